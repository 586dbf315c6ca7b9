/*
 * Composition local for a Coil ImageLoader that defaults to null.
 */
package app.crossfade

import androidx.compose.runtime.staticCompositionLocalOf
import coil.ImageLoader

val LocalImageLoader = staticCompositionLocalOf<ImageLoader?>(NullValueProvider)
