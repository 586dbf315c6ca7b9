package app.support

import android.content.Context
import androidx.appcompat.widget.r_2
import app.phone.ReviewFieldSource
import app.types.TypeClassifier

/**
 * Holds three values, filled by one of two constructors: either a context, a widget
 * and the phone number utility, or a classifier, its arguments and an outer instance.
 */
class ServiceDependencies {
	/**
	 * Typed Any? so each constructor can store its own kind of value in the same three slots.
	 */
	val context: Any?
	val widget: Any?
	val phoneNumberUtility: Any?

	constructor(context: Context?, widget: r_2?, phoneNumberUtility: ReviewFieldSource) {
		this.context = context
		this.widget = widget
		this.phoneNumberUtility = phoneNumberUtility
	}

	constructor(classifier: TypeClassifier?, arguments: List<*>, outer: ServiceDependencies?) {
		// In this form the properties hold the classifier, the argument list and the outer
		// instance, not what their names say.
		context = classifier
		widget = arguments
		phoneNumberUtility = outer
	}
}
