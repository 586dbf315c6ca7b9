/*
 * Holds two composable lambdas that draw dialpad icons. The first centers the show-dialpad icon in
 * a Box and tints it with the theme's onSecondary color. The second draws a 30 dp backspace icon
 * tinted gray. Because they are vals on an object, every caller reuses the same lambda instances,
 * and each reads the theme colors when it composes.
 */
package app.dialer.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors
import com.midavan.R

object DialpadComposables {
    val showDialpadLambda =
        @Composable {
            // The Box centers the icon only when the caller's layout gives it more room than the
            // icon needs.
            Box(contentAlignment = Alignment.Center) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_dialpad_24),
                    contentDescription = stringResource(id = R.string.show_dialpad),
                    tint = LocalAppColors.current.onSecondary,
                )
            }
        }

    val deleteLambda = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_backspace_24),
            contentDescription = stringResource(id = R.string.delete),
            modifier = Modifier.size(30.dp),
            tint = LocalAppColors.current.gray,
        )
    }
}
