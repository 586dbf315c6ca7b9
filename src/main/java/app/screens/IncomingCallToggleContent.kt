/*
 * Renders an explanation paragraph followed by a row that pairs a label with a switch for incoming
 * call identification. The switch is controlled: it shows enabled.value and reports taps through
 * onToggle without changing any state itself, so the caller must update that State for the switch
 * to move. As an AnimatedVisibilityScope extension, it is meant to sit inside AnimatedVisibility
 * content.
 */
package app.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.MidaVanColors
import app.theme.bodyStyle
import com.midavan.R

@Composable
internal fun AnimatedVisibilityScope.IncomingCallToggleContent(enabled: State<Boolean>, onToggle: (Boolean) -> Unit) {
    Column {
        Text(
            text = stringResource(R.string.support_application_info),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = MaterialTheme.typography.bodyStyle,
        )
        Spacer(Modifier.height(16.dp))

        // The end padding is 8 dp plus the 4 dp trailing spacer, so the switch sits 12 dp from the
        // edge while the label starts 16 dp in.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.incoming_call_identification),
                color = MidaVanColors.onBackground,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyStyle.copy(fontSize = 14.sp),
            )
            Spacer(Modifier.width(16.dp))

            // Passing onToggle directly means every tap reports the new checked value to the
            // caller unchanged.
            Switch(
                checked = enabled.value,
                onCheckedChange = onToggle,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = MidaVanColors.primary,
                ),
            )
            Spacer(Modifier.width(4.dp))
        }
        Spacer(Modifier.height(16.dp))
    }
}
