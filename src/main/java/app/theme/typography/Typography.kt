/*
 * Exposes app.theme's bodyStyle() and titleStyle() in this package. The aliased imports make each
 * call reach app.theme's function and not this wrapper.
 */
package app.theme.typography

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import app.theme.bodyStyle as appBodyStyle
import app.theme.titleStyle as appTitleStyle

fun Typography.bodyStyle(): TextStyle = appBodyStyle()
fun Typography.titleStyle(): TextStyle = appTitleStyle()
