/*
 * Aliases and forwarders onto app.theme. Both colour locals point to the same LocalMidaVanColors,
 * so providing one also provides the other. AppTheme, palette, DividerColor and disclosureStyle
 * delegate directly.
 */
package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.MidaVanColors

// Names under which parts of the app read the theme of app.theme.

val LocalAppColors = app.theme.LocalMidaVanColors
val LocalCallInsiderColors = app.theme.LocalMidaVanColors

val MaterialTheme.callInsiderColors: MidaVanColors
    /**
     * The getter only reads the composition local, so it is marked ReadOnlyComposable and adds no
     * group of its own.
     */
    @Composable @ReadOnlyComposable get() = app.theme.LocalMidaVanColors.current

/**
 * These are getters, so each read fetches app.theme's current value instead of a copy taken at
 * start-up.
 */
val palette: List<Color> get() = app.theme.palette
val DividerColor: Color get() = app.theme.mediumGray

@Composable
fun AppTheme(content: @Composable () -> Unit) = app.theme.AppTheme(content = content)

fun disclosureStyle(typography: Typography): TextStyle = app.theme.disclosureStyle(typography)
