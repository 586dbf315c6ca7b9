package app.transition

import android.graphics.drawable.Drawable
import coil.transition.TransitionTarget

/**
 * DrawableHost's slot names on coil's target: the top slot takes a success, the end slot an error.
 */
fun TransitionTarget.getDrawable(): Drawable? = drawable

fun TransitionTarget.setTopDrawable(d: Drawable) = onSuccess(d)

fun TransitionTarget.setEndDrawable(d: Drawable?) = onError(d)
