package app.crossfade

import coil.ImageLoader

/**
 * Default factory for LocalImageLoader; it always yields null.
 */
object NullValueProvider : () -> ImageLoader? {
    override fun invoke(): ImageLoader? {
        return null
    }
}
