/*
 * Drawable host that also exposes its Android view, typed by T.
 */
package ui.drawable

import android.view.View

interface ViewDrawableHost<T : View> : DrawableHost {
  val view: T
}
