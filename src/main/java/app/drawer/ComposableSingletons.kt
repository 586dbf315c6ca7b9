/*
 * Holds a reusable composable lambda that draws the drawer menu icon from a drawable resource,
 * with a localized content description and the theme's onPrimary tint. Because it lives in an
 * object, every caller shares one lambda instance.
 */
package app.drawer

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.LocalColors
import com.midavan.R

object ComposableSingletons {
    /**
     * Drawer menu icon, tinted with the current theme colors.
     */
    val drawerIconComposable: @Composable () -> Unit =
        {
            val painter: Painter = painterResource(id = R.drawable.ic_menu_24)
            val description: String = stringResource(id = R.string.drawer_icon)
            val colors = LocalColors.current
            Icon(painter = painter, contentDescription = description, tint = colors.onPrimary)
        }
}
