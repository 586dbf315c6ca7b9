/*
 * Provides two ready-made composable slot lambdas for call action buttons, each typed as a
 * RowScope extension so it can be passed where row-shaped button content is expected. Both read
 * their text from string resources and their tints from the LocalMidaVanColors composition local
 * when they compose, so they follow the current theme and locale. Neither takes a click handler,
 * so whatever hosts the lambda supplies the behavior.
 */
package app.call.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.LocalMidaVanColors
import app.theme.actionButtonLabel
import app.theme.callButtonLabel
import com.midavan.R

object CallActions {
    /**
     * Shows an uppercased label followed by an end-call icon, both tinted with the primary color.
     * The inner Row centers them vertically inside the receiver row.
     */
    val rejectButton: @Composable RowScope.() -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The label is uppercased after lookup, so the same resource still serves unchanged as
            // the icon's content description below.
            val text = stringResource(R.string.reject).uppercase()
            Text(
                text = text,
                color = LocalMidaVanColors.current.primary,
                style = MaterialTheme.typography.callButtonLabel
            )
            Spacer(Modifier.width(8.dp))
            Icon(
                painter = painterResource(R.drawable.ic_call_end_24),
                contentDescription = stringResource(R.string.reject),
                tint = LocalMidaVanColors.current.primary
            )
        }
    }

    /**
     * Places the icon first and the label second, the reverse of the reject button. The row fills
     * the available width, with an 8dp start inset and a 12dp end inset.
     */
    val addMessageButton: @Composable RowScope.() -> Unit = {
        val padding = 8.dp
        Row(
            modifier = Modifier.padding(start = padding, end = 12.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_add_24),
                contentDescription = stringResource(R.string.icon),
                tint = LocalMidaVanColors.current.onPrimary
            )
            // Reuses the start padding value so the gap between the icon and the label matches the
            // leading inset, 8dp each.
            Spacer(Modifier.width(padding))
            Text(
                text = stringResource(R.string.write_new_message),
                color = LocalMidaVanColors.current.onBlueGray,
                style = MaterialTheme.typography.actionButtonLabel.copy(fontWeight = FontWeight.Medium)
            )
        }
    }

}
