/*
 * Renders the default-application settings section: a title whose color follows
 * viewState.isDefault, a switch that reports each change to listener.onCheckedChange, and a
 * description that is shown only while isDefault is true. The composable holds no state of its
 * own. Everything it shows comes from the ApplicationSettingsState passed in, so a tap only
 * changes the screen once the listener's owner supplies new state and the section recomposes.
 */
package app.endcall.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.midavan.R
import app.notice.toggleSwitch
import settings.ApplicationSettingsListener
import settings.ApplicationSettingsState
import theme.LocalCallInsiderColors

@Composable
fun renderApplication(
    viewState: ApplicationSettingsState, listener: ApplicationSettingsListener, modifier: Modifier = Modifier
) {
    Surface {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title uses the primary theme color while the app is default and light gray
                // otherwise, so the title's color gives the current status.
                Text(
                    text = stringResource(R.string.default_application),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = if (viewState.isDefault) LocalCallInsiderColors.current.primary else LocalCallInsiderColors.current.lightGray,
                    style = MaterialTheme.typography.h6,
                )
                // The checked value comes only from viewState.isDefault. The new value goes out
                // through the listener, and the switch follows once new state arrives.
                toggleSwitch(
                    checked = viewState.isDefault, onCheckedChange = { listener.onCheckedChange(it) },
                    modifier = Modifier.padding(end = 8.dp),
                )
            }
            // The description fades and expands in only while isDefault is true, and collapses
            // again when it turns false.
            AnimatedVisibility(visible = viewState.isDefault) {
                Text(text = stringResource(R.string.default_application_description))
            }
        }
    }
}
