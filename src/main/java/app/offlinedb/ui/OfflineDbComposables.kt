/*
 * Holds ready-made composable lambdas for the offline database screen: a list spacer, three gray
 * icons and the update button label. As properties of a single object, each lambda is created once
 * and can be handed to lists, buttons and rows by reference. Every icon passes a null
 * contentDescription, so accessibility services treat it as decorative, and each reads its tint
 * from LocalAppColors at composition time, so a theme change recolours it.
 */
package app.offlinedb.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import app.theme.textButtonStyle
import com.midavan.R
import java.util.Locale

internal object OfflineDbComposables {
    /**
     * Gives a fixed 16 dp vertical gap between lazy-list entries.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(16.dp))
    }

    /**
     * Download action icon, tinted light gray from the current app colours.
     */
    val downloadIconLambda: @Composable () -> Unit = {
        val icon = painterResource(id = R.drawable.ic_download_24)
        Icon(
            painter = icon,
            contentDescription = null,
            tint = LocalAppColors.current.lightGray,
        )
    }

    val deleteIconLambda: @Composable () -> Unit = {
        val icon = painterResource(id = R.drawable.ic_delete_24)
        Icon(
            painter = icon,
            contentDescription = null,
            tint = LocalAppColors.current.lightGray,
        )
    }

    val errorIconLambda: @Composable () -> Unit = {
        val icon = painterResource(id = R.drawable.ic_error_24)
        Icon(
            painter = icon,
            contentDescription = null,
            tint = LocalAppColors.current.lightGray,
        )
    }

    /**
     * Draws the same ic_error_24 drawable as errorIconLambda, with the same tint.
     */
    val retryIconLambda: @Composable () -> Unit = {
        val icon = painterResource(id = R.drawable.ic_error_24)
        Icon(
            painter = icon,
            contentDescription = null,
            tint = LocalAppColors.current.lightGray,
        )
    }

    /**
     * Uppercases with Locale.ROOT so the label does not change with the device locale; for example
     * "update" becomes "UPDATE".
     */
    val updateButtonLambda: @Composable RowScope.() -> Unit = {
        val raw = stringResource(id = R.string.update)
        Text(
            text = raw.uppercase(Locale.ROOT),
            style = textButtonStyle(MaterialTheme.typography),
        )
    }
}
