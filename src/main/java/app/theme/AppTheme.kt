package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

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
    CompositionLocalProvider(LocalMidaVanColors provides midaVanColors(materialColors)) {
        MaterialTheme(colors = materialColors, shapes = shapes, content = content)
    }
}

object AppTheme {
    val colors: MidaVanColors
        @Composable @ReadOnlyComposable get() = LocalMidaVanColors.current

    @Composable
    fun callScreenTheme(darkTheme: Boolean = false, content: @Composable () -> Unit) =
        AppTheme(darkTheme, content)

    @Composable
    fun endCallScreenTheme(darkTheme: Boolean = false, content: @Composable () -> Unit) =
        AppTheme(darkTheme, content)
}

typealias MidaVanTheme = AppTheme

@Composable
fun MidaVanTheme(content: @Composable () -> Unit) = AppTheme(content = content)
