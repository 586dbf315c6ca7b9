package app.transition

import android.graphics.drawable.Drawable
import ui.drawable.DrawableHost

/**
 * Hosts drawables; transitions read the current one as the cross-fade start.
 */
interface ImageTarget : DrawableHost {

    /**
     * The drawable that the target currently shows.
     */
    fun getDrawable(): Drawable?
}
