/*
 * Holds one complete set of named theme colors as an immutable data class, and exposes a few of
 * them through companion getters that read from the current composition. midaVanColors builds the
 * instances. The getters keep no copy; each read looks up whatever instance LocalMidaVanColors
 * currently holds. Because it is a data class, two instances with identical colors compare equal,
 * and copy can replace single fields.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color as r_2

/**
 * Only the first twelve fields come from the material colors passed to midaVanColors. The
 * remaining fields are filled from fixed top-level values, and every on* extra is set to Color.LightGray.
 * Adding a field here means adding a matching named argument in midaVanColors.
 */
data class MidaVanColors(
    val primary: r_2,
    val primaryVariant: r_2,
    val secondary: r_2,
    val secondaryVariant: r_2,
    val background: r_2,
    val surface: r_2,
    val error: r_2,
    val onPrimary: r_2,
    val onSecondary: r_2,
    val onBackground: r_2,
    val onSurface: r_2,
    val onError: r_2,
    val purple: r_2,
    val purpleTransparent12: r_2,
    val darkPurple: r_2,
    val darkPurpleTransparent24: r_2,
    val ultraLightPurple: r_2,
    val gray: r_2,
    val lightGray: r_2,
    val mediumGray: r_2,
    val ultraLightGray: r_2,
    val grayBlue: r_2,
    val grayBlueTransparent40: r_2,
    val ultraLightGrayBlue: r_2,
    val black: r_2,
    val white: r_2,
    val whiteTransparent32: r_2,
    val whiteTransparent08: r_2,
    val whiteTransparent100: r_2,
    val magenta: r_2,
    val darkMagenta: r_2,
    val ultraLightMagenta: r_2,
    val pink: r_2,
    val darkGreen: r_2,
    val cyan: r_2,
    val lightBlue: r_2,
    val ultraLightBlue: r_2,
    val lightYellow: r_2,
    val darkYellow: r_2,
    val blueGreen: r_2,
    val green: r_2,
    val yellow: r_2,
    val orange: r_2,
    val red: r_2,
    val semiPurple: r_2,
    val semiGreen: r_2,
    val semiOrange: r_2,
    val semiDarkGreen: r_2,
    val semiLightBlue: r_2,
    val semiRed: r_2,
    val semiMagenta: r_2,
    val semiYellow: r_2,
    val semiCyan: r_2,
    val semiBlue: r_2,
    val onBlueGray: r_2,
    val onBlueGreen: r_2,
    val onGreen: r_2,
    val onYellow: r_2,
    val onOrange: r_2,
    val onRed: r_2,
    val onCyan: r_2,
    val accent: r_2,
    val secondaryText: r_2,
    val callButtonBackground: r_2,
    val screenBackground: r_2,
    val inputText: r_2,
    val keyboardButton: r_2,
    val iconBackground: r_2,
    val iconTint: r_2,
    val answerTint: r_2,
    val rejectTint: r_2,
    val avatarBackground: r_2,
    val backgroundDivider: r_2,
    val badgeBackground: r_2,
    val badgeContent: r_2,
    val callAction: r_2,
    val contactAction: r_2,
    val messageAction: r_2,
    val onAction: r_2,
    val current: r_2,
    val cardBackground: r_2,
    val controlBackground: r_2,
    val controlSurface: r_2,
    val divider: r_2,
    val dragIndicator: r_2,
    val headerColor: r_2,
    val highlight: r_2,
    val indicator: r_2,
    val logoBackground: r_2,
    val ratingText: r_2,
    val textPrimaryHighEmphasis: r_2,
    val textSecondary: r_2,
    val toggleOn: r_2,
    val warning: r_2,
    val whiteText: r_2,
    val fieldBorder: r_2,
    val positiveBackground: r_2,
    val negativeBackground: r_2,
    val surfaceContainer: r_2,
    val onSurfaceVariant: r_2,
) {
    /**
     * The colours of the theme in use, for composables that read them by name
     * (MidaVanColors.primary, or AppColors.primary through the alias).
     */
    companion object {
        /**
         * Each getter reads LocalMidaVanColors.current on every access, so the value follows the
         * nearest provider above the caller and can only be read from composable code.
         * ReadOnlyComposable fits because the getter only reads a composition local. Only six
         * fields have such getters; any other color must be read from LocalMidaVanColors.current
         * directly.
         */
        val primary: r_2 @Composable @ReadOnlyComposable get() = LocalMidaVanColors.current.primary
        val onPrimary: r_2 @Composable @ReadOnlyComposable get() = LocalMidaVanColors.current.onPrimary
        val onBackground: r_2 @Composable @ReadOnlyComposable get() = LocalMidaVanColors.current.onBackground
        val mediumGray: r_2 @Composable @ReadOnlyComposable get() = LocalMidaVanColors.current.mediumGray
        val white: r_2 @Composable @ReadOnlyComposable get() = LocalMidaVanColors.current.white
        /**
         * A new getter here needs a matching constructor field, which it reads from the current
         * instance.
         */
        val fieldBorder: r_2 @Composable @ReadOnlyComposable get() = LocalMidaVanColors.current.fieldBorder
    }
}
