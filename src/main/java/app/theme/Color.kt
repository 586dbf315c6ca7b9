/*
 * Defines the app's fixed colors as top-level ARGB literals and combines them with a
 * caller-supplied material Colors into one MidaVanColors instance. Every literal goes through the
 * private helper, which wraps the Long in a Compose Color: the top byte is alpha and the lower
 * three bytes are red, green and blue. midaVanColors reads the named values, and several of them
 * appear twice in its result, once under their own name and once under a role name such as accent
 * or divider.
 */
package app.theme

import androidx.compose.runtime.Composable

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color as r_2

/** The color constructors of the literals below, from an ARGB value. */
private object e_2 {
    /**
     * Passes the Long straight to the Color(Long) constructor, so every literal must spell out its
     * alpha byte. For example, 0x663EF5 without the leading FF would get alpha 0 and be fully
     * transparent.
     */
    fun e(argb: Long): r_2 = r_2(argb)
    /**
     * Has the same body as e, so it makes no difference to the resulting color whether a literal
     * uses e or d.
     */
    fun d(argb: Long): r_2 = r_2(argb)
}

/**
 * Opaque values use alpha 0xFF. Each translucent value below keeps the RGB of a base color and
 * lowers only the alpha byte; for example, 0x1F663EF5 keeps purple's 663EF5.
 */
val purple: r_2 = e_2.e(0xFF663EF5)
/**
 * Alpha 0x1F is 31 of 255, about 12 percent opacity.
 */
val purpleTransparent12: r_2 = e_2.d(0x1F663EF5)
val darkPurple: r_2 = e_2.e(0xFF343750)
/**
 * Alpha 0x3D is 61 of 255, about 24 percent opacity, over darkPurple's RGB.
 */
val darkPurpleTransparent24: r_2 = e_2.d(0x3D343750)
val ultraLightPurple: r_2 = e_2.e(0xFFC1B1FA)
val gray: r_2 = e_2.e(0xFF7D7F8F)
val lightGray: r_2 = e_2.e(0xFFA7AAB6)
val mediumGray: r_2 = e_2.e(0xFFE0E6F0)
val ultraLightGray: r_2 = e_2.e(0xFFEEF2F7)
val grayBlue: r_2 = e_2.e(0xFFCED8E8)
/**
 * Alpha 0x66 is 102 of 255, exactly 40 percent opacity, over grayBlue's RGB.
 */
val grayBlueTransparent40: r_2 = e_2.d(0x66CED8E8)
val ultraLightGrayBlue: r_2 = e_2.e(0xFFF4F7FA)
/**
 * 0xFF2E3145 is not 0xFF000000, so this value differs from Color.Black.
 */
val black: r_2 = e_2.e(0xFF2E3145)
val white: r_2 = e_2.e(0xFFFFFFFF)
/**
 * Alpha 0x52 is 82 of 255, about 32 percent opacity.
 */
val whiteTransparent32: r_2 = e_2.d(0x52FFFFFF)
/**
 * Alpha 0x14 is 20 of 255, about 8 percent opacity.
 */
val whiteTransparent08: r_2 = e_2.d(0x14FFFFFF)
/**
 * Alpha 0x00 makes this color fully transparent, whatever its white RGB bytes.
 */
val whiteTransparent100: r_2 = e_2.d(0x00FFFFFF)
val magenta: r_2 = e_2.e(0xFFFF23FA)
val darkMagenta: r_2 = e_2.e(0xFFB342F3)
val ultraLightMagenta: r_2 = e_2.e(0xFFD5B2FA)
val pink: r_2 = e_2.e(0xFFF884FF)
val darkGreen: r_2 = e_2.e(0xFF23B267)
val cyan: r_2 = e_2.e(0xFF569ED8)
val lightBlue: r_2 = e_2.e(0xFFA0D5FF)
val ultraLightBlue: r_2 = e_2.e(0xFFE6F4FF)
val lightYellow: r_2 = e_2.e(0xFFFFF0CF)
val darkYellow: r_2 = e_2.e(0xFF866A21)
val blueGreen: r_2 = e_2.e(0xFF39CC7F)
val green: r_2 = e_2.e(0xFFA6D441)
val yellow: r_2 = e_2.e(0xFFF8CC45)
val orange: r_2 = e_2.e(0xFFF59438)
val red: r_2 = e_2.e(0xFFE53D28)
// The same colors as the semi* values below, as a list.
val palette: List<Color> = listOf(
    e_2.e(0xFF9D8BF5),
    e_2.e(0xFFBEDE75),
    e_2.e(0xFFFEB473),
    e_2.e(0xFF67B38B),
    e_2.e(0xFF7DD0EE),
    e_2.e(0xFFFD8788),
    e_2.e(0xFFDA97AD),
    e_2.e(0xFFDCD18D),
    e_2.e(0xFF6ABDC7),
    e_2.e(0xFF6992D2),
)
/**
 * These repeat the palette literals in the same order: palette index 0 is semiPurple and index 9
 * is semiBlue. The list builds its own Color values, though, so changing a literal here leaves
 * palette unchanged, and both places must be edited together.
 */
val semiPurple: r_2 = e_2.e(0xFF9D8BF5)
val semiGreen: r_2 = e_2.e(0xFFBEDE75)
val semiOrange: r_2 = e_2.e(0xFFFEB473)
val semiDarkGreen: r_2 = e_2.e(0xFF67B38B)
val semiLightBlue: r_2 = e_2.e(0xFF7DD0EE)
val semiRed: r_2 = e_2.e(0xFFFD8788)
val semiMagenta: r_2 = e_2.e(0xFFDA97AD)
val semiYellow: r_2 = e_2.e(0xFFDCD18D)
val semiCyan: r_2 = e_2.e(0xFF6ABDC7)
val semiBlue: r_2 = e_2.e(0xFF6992D2)
/**
 * Every value except the first twelve ignores materialColors, so only those twelve follow the
 * caller's material colors. The on* extras are not derived from their named colors; they all share
 * Color.LightGray.
 */
@Composable
fun midaVanColors(materialColors: Colors): MidaVanColors {
    // Every argument is named, so their order here need not match the constructor. Role fields
    // reuse the top-level values (accent is magenta, callButtonBackground is blueGreen), so
    // editing one top-level literal changes every field assigned from it.
    return MidaVanColors(
        primary = materialColors.primary,
        primaryVariant = materialColors.primaryVariant,
        secondary = materialColors.secondary,
        secondaryVariant = materialColors.secondaryVariant,
        background = materialColors.background,
        surface = materialColors.surface,
        error = materialColors.error,
        onPrimary = materialColors.onPrimary,
        onSecondary = materialColors.onSecondary,
        onBackground = materialColors.onBackground,
        onSurface = materialColors.onSurface,
        onError = materialColors.onError,
        purple = purple,
        purpleTransparent12 = purpleTransparent12,
        darkPurple = darkPurple,
        darkPurpleTransparent24 = darkPurpleTransparent24,
        ultraLightPurple = ultraLightPurple,
        gray = gray,
        lightGray = lightGray,
        mediumGray = mediumGray,
        ultraLightGray = ultraLightGray,
        grayBlue = grayBlue,
        grayBlueTransparent40 = grayBlueTransparent40,
        ultraLightGrayBlue = ultraLightGrayBlue,
        black = black,
        white = white,
        whiteTransparent32 = whiteTransparent32,
        whiteTransparent08 = whiteTransparent08,
        whiteTransparent100 = whiteTransparent100,
        magenta = magenta,
        darkMagenta = darkMagenta,
        ultraLightMagenta = ultraLightMagenta,
        pink = pink,
        darkGreen = darkGreen,
        cyan = cyan,
        lightBlue = lightBlue,
        ultraLightBlue = ultraLightBlue,
        lightYellow = lightYellow,
        darkYellow = darkYellow,
        blueGreen = blueGreen,
        green = green,
        yellow = yellow,
        orange = orange,
        red = red,
        semiPurple = semiPurple,
        semiGreen = semiGreen,
        semiOrange = semiOrange,
        semiDarkGreen = semiDarkGreen,
        semiLightBlue = semiLightBlue,
        semiRed = semiRed,
        semiMagenta = semiMagenta,
        semiYellow = semiYellow,
        semiCyan = semiCyan,
        semiBlue = semiBlue,
        onBlueGray = Color.LightGray,
        onBlueGreen = Color.LightGray,
        onGreen = Color.LightGray,
        onYellow = Color.LightGray,
        onOrange = Color.LightGray,
        onRed = Color.LightGray,
        onCyan = Color.LightGray,
        accent = magenta,
        secondaryText = gray,
        callButtonBackground = blueGreen,
        screenBackground = white,
        inputText = black,
        keyboardButton = ultraLightGray,
        iconBackground = ultraLightGray,
        iconTint = gray,
        answerTint = darkGreen,
        rejectTint = red,
        avatarBackground = purpleTransparent12,
        backgroundDivider = mediumGray,
        badgeBackground = purple,
        badgeContent = white,
        callAction = darkGreen,
        contactAction = purple,
        messageAction = cyan,
        onAction = white,
        current = black,
        cardBackground = white,
        controlBackground = whiteTransparent08,
        controlSurface = whiteTransparent32,
        divider = mediumGray,
        dragIndicator = whiteTransparent32,
        headerColor = gray,
        highlight = purple,
        indicator = purple,
        logoBackground = ultraLightGrayBlue,
        ratingText = darkYellow,
        textPrimaryHighEmphasis = black,
        textSecondary = gray,
        toggleOn = purple,
        warning = orange,
        whiteText = white,
        fieldBorder = lightGray,
        positiveBackground = darkGreen,
        negativeBackground = red,
        surfaceContainer = ultraLightGray,
        onSurfaceVariant = darkPurple,
    )
}
