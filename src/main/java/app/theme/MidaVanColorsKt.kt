package app.theme

import androidx.compose.runtime.Composable

import a0.p_2

import d.e_2

import da.d0_2

import s0.r_2

/**
 * Solid colors go through e_2.e and the *Transparent* variants through e_2.d. Each transparent
 * literal shares its last six hex digits with its base color, so both must change together.
 */
val purple: r_2 = e_2.e(0xFF663EF5)
val purpleTransparent12: r_2 = e_2.d(0x1F663EF5)
val darkPurple: r_2 = e_2.e(0xFF343750)
val darkPurpleTransparent24: r_2 = e_2.d(0x3D343750)
val ultraLightPurple: r_2 = e_2.e(0xFFC1B1FA)
val gray: r_2 = e_2.e(0xFF7D7F8F)
val lightGray: r_2 = e_2.e(0xFFA7AAB6)
val mediumGray: r_2 = e_2.e(0xFFE0E6F0)
val ultraLightGray: r_2 = e_2.e(0xFFEEF2F7)
val grayBlue: r_2 = e_2.e(0xFFCED8E8)
val grayBlueTransparent40: r_2 = e_2.d(0x66CED8E8)
val ultraLightGrayBlue: r_2 = e_2.e(0xFFF4F7FA)
val black: r_2 = e_2.e(0xFF2E3145)
val white: r_2 = e_2.e(0xFFFFFFFF)
val whiteTransparent32: r_2 = e_2.d(0x52FFFFFF)
val whiteTransparent08: r_2 = e_2.d(0x14FFFFFF)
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
val palette: List<r_2> = d0_2.F(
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
 * palette repeats these literals rather than referencing these vals, in the same order. Editing,
 * adding or reordering one here must be repeated in palette, or the two drift apart.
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
 * r_2.d_4.
 */
@Composable
fun midaVanColors(materialColors: p_2): MidaVanColors {
    // Named arguments keep this call correct if the constructor's fields are reordered. A missing
    // one fails to compile, since no field has a default.
    return MidaVanColors(
        primary = materialColors.i(),
        primaryVariant = materialColors.j(),
        secondary = materialColors.k(),
        secondaryVariant = materialColors.l(),
        background = materialColors.b(),
        surface = materialColors.m(),
        error = materialColors.c(),
        onPrimary = materialColors.f(),
        onSecondary = materialColors.g(),
        onBackground = materialColors.d(),
        onSurface = materialColors.h(),
        onError = materialColors.e(),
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
        onBlueGray = r_2.d_4,
        onBlueGreen = r_2.d_4,
        onGreen = r_2.d_4,
        onYellow = r_2.d_4,
        onOrange = r_2.d_4,
        onRed = r_2.d_4,
        onCyan = r_2.d_4,
    )
}
