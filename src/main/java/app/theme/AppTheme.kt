package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The one colours local; the other names below all point at it. */
val LocalMidaVanColors: ProvidableCompositionLocal<MidaVanColors> =
    staticCompositionLocalOf { error("No MidaVanColors provided: wrap the content in AppTheme") }
val LocalAppColors = LocalMidaVanColors
val LocalColors = LocalMidaVanColors

typealias AppColors = MidaVanColors

val AppShapes = shapes

object ColorLocals {
    val LocalAppColors = LocalMidaVanColors
}

object MidaVanShapes {
    val shapes = app.theme.shapes
}

@Composable
fun AppTheme(darkTheme: Boolean = false, content: @Composable () -> Unit) {
    val materialColors = if (darkTheme) {
        darkColors(primary = purple, primaryVariant = darkPurple, secondary = magenta, onPrimary = white)
    } else {
        lightColors(
            primary = purple,
            primaryVariant = darkPurple,
            secondary = magenta,
            secondaryVariant = darkMagenta,
            background = white,
            surface = white,
            error = red,
            onPrimary = white,
            onSecondary = white,
            onBackground = black,
            onSurface = black,
        )
    }
    AppTheme(materialColors, content)
}

@Composable
private fun AppTheme(materialColors: Colors, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalMidaVanColors provides midaVanColors(materialColors)) {
        MaterialTheme(colors = materialColors, shapes = shapes, content = content)
    }
}

/**
 * The call screens' colours: white content, a transparent background so that the call gradient
 * shows behind it, dark surfaces, and a light primary for text buttons on them.
 */
private val callColors = darkColors(
    primary = ultraLightPurple,
    primaryVariant = darkPurple,
    secondary = magenta,
    secondaryVariant = darkMagenta,
    background = Color.Transparent,
    surface = darkPurple,
    error = red,
    onPrimary = white,
    onSecondary = white,
)

object AppTheme {
    val colors: MidaVanColors
        @Composable @ReadOnlyComposable get() = LocalMidaVanColors.current

    /** The call screen and the caller overlay, drawn in white on the call gradient or a dark card. */
    @Composable
    fun callScreenTheme(darkTheme: Boolean = false, content: @Composable () -> Unit) =
        AppTheme(callColors, content)

    @Composable
    fun endCallScreenTheme(darkTheme: Boolean = false, content: @Composable () -> Unit) =
        AppTheme(darkTheme, content)
}

typealias MidaVanTheme = AppTheme

@Composable
fun MidaVanTheme(content: @Composable () -> Unit) = AppTheme(content = content)
