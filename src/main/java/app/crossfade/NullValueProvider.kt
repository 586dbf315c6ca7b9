package app.crossfade

import coil.ImageLoader

/**
 * Default factory for LocalSpacing; it always yields null.
 */
object NullValueProvider : () -> ImageLoader? {
    override fun invoke(): ImageLoader? {
        return null
    }
}
