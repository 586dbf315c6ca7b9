/*
 * Draws a vertical-dots icon and, while visible is true, a dropdown menu in the same Box with two
 * actions. The menu keeps no open state of its own: taps on the icon go to listener.onShow and
 * dismissals to listener.onDismiss, so the caller must change visible to open or close it.
 */
package app.call.ui2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.model.Contact2
import app.theme.MidaVanTheme
import app.theme.LocalMidaVanColors
import com.midavan.R

@Composable
fun CallMenu(
    visible: Boolean,
    contact: Contact2,
    phoneNumber: String,
    listener: CallItemListener,
    modifier: Modifier
) {
    val colors = LocalMidaVanColors.current
    // The 16dp end padding is added after whatever the caller's modifier already holds.
    Box(modifier = modifier.padding(end = 16.dp)) {

        val interactionSource = remember { MutableInteractionSource() }
        // The unbounded ripple with a 24dp radius lets the tap feedback spread beyond the icon's
        // own bounds.
        Icon(
            painter = painterResource(id = R.drawable.ic_dots_vertical_24),
            contentDescription = stringResource(id = R.string.call_menu),
            modifier = Modifier.clickable(interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = 24.dp),
                role = Role.Button,
                onClick = listener::onShow),
            tint = colors.onPrimary
        )

        AnimatedVisibility(visible = visible) {
            showDropdownMenu(visible, contact, phoneNumber, listener)
        }
    }
}

@Composable
fun showDropdownMenu(
    visible: Boolean,
    contact: Contact2,
    phoneNumber: String,
    listener: CallItemListener
) {
    MidaVanTheme {
        // Visible drives both expanded and the AnimatedVisibility around this call, so setting it
        // false hides the whole menu.
        DropdownMenu(expanded = visible,
            onDismissRequest = listener::onDismiss) {

            // Selecting an item only calls the listener and does not close the menu here.
            DropdownMenuItem(onClick = { listener.onContact(contact) },
                content = CallMenuItems.showContactItemContent
            )

            DropdownMenuItem(onClick = { listener.onNumber(phoneNumber) },
                content = CallMenuItems.sendMessageItemContent
            )
        }
    }
}
