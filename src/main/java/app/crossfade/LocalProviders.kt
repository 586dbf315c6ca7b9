package app.crossfade

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Reads null unless a provider above supplies a value.
 */
val LocalSpacing = staticCompositionLocalOf<z4.f_2?>(NullValueProvider)
