/*
 * Holds reusable composable lambdas for a lookup screen's top bar and overflow menu: a back icon,
 * a menu icon, three menu item labels and a thin progress bar. Because they are vals of one
 * object, every caller passes the same shared lambda instance. Icons are tinted with the theme's
 * onPrimary color from LocalColors.
 */
package app.calllog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalColors
import app.theme.menuItem
import com.midavan.R

object LookupComposableSingletons {
    val drawerIconLambda: @Composable() () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_back_24),
            contentDescription = stringResource(id = R.string.drawer_icon),
            tint = LocalColors.current.onPrimary
        )
    }

    /**
     * The AnimatedVisibilityScope receiver lets this be passed straight in as AnimatedVisibility
     * content. No progress value is given, so the bar is indeterminate, 2 dp high and full width.
     */
    val animatedDividerLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        LinearProgressIndicator(
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp),
            color = LocalColors.current.secondary,
            backgroundColor = LocalColors.current.white
        )
    }

    val menuIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_dots_vertical_24),
            contentDescription = stringResource(id = R.string.menu),
            tint = LocalColors.current.onPrimary
        )
    }

    /**
     * The three item lambdas take a RowScope receiver to fit a row-shaped menu item slot, and
     * differ only in their string resource.
     */
    val showOnWebItemLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.show_on_web), style = MaterialTheme.typography.menuItem)
    }

    val searchOnGoogleItemLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.search_on_google), style = MaterialTheme.typography.menuItem)
    }

    val copyNumberItemLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.copy_number), style = MaterialTheme.typography.menuItem)
    }
}
