/*
 * Contract for components that accept optional start, top and end drawables.
 */
package ui.drawable

import android.graphics.drawable.Drawable

interface DrawableHost {
  fun setStartDrawable(d: Drawable?)

  fun setTopDrawable(d: Drawable?)

  fun setEndDrawable(d: Drawable?)
}
