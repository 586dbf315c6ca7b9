/*
 * Renders the support-application settings from a SupportSettingsState snapshot and hands both
 * switch changes to a SupportSettingsListener without changing any state itself. Each checked
 * value comes only from viewState, so the parent must update the state and recompose for a switch
 * to move. supportApplicationChecked controls the title color and whether the lower section is
 * shown.
 */
package app.endcall.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.notice.toggleSwitch
import app.theme.LocalMidaVanColors
import com.midavan.R
import settings.SupportSettingsListener
import settings.SupportSettingsState

/**
 * Compose content for the "support application" block: a title row with its toggle,
 * and, while the toggle is on, the explanation text and the
 * incoming-call-identification switch.
 */
@Composable
fun SupportApplicationContent(
  viewState: SupportSettingsState,
  listener: SupportSettingsListener,
  modifier: Modifier = Modifier,
) {
  // Read once so every child below uses the same palette, provided by an enclosing theme.
  val colors = LocalMidaVanColors.current
  Surface {
    Column(modifier = modifier.fillMaxWidth().padding(vertical = 4.dp)) {
      Row(modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically) {
        Text(text = stringResource(R.string.support_application),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = if (viewState.supportApplicationChecked) {
              colors.primary
            } else {
              colors.gray
            },
            style = MaterialTheme.typography.body1)
        // The method reference passes the new checked value straight to the listener.
        toggleSwitch(
            viewState.supportApplicationChecked,
            listener::onSupportApplicationCheckedChange,
            modifier = Modifier.padding(end = 8.dp),
            checkedColor = colors.toggleOn)
      }
      // When the flag turns false, the section animates out rather than vanishing at once, and it
      // stays composed until the exit animation ends.
      AnimatedVisibility(visible = viewState.supportApplicationChecked) {
        Column(content = {
          Text(stringResource(R.string.support_application_info),
              modifier = Modifier.padding(horizontal = 16.dp),
              style = MaterialTheme.typography.body1)

          Spacer(modifier = Modifier.height(16.dp))

          Row(modifier = Modifier
                  .fillMaxWidth()
                  .padding(start = 16.dp, end = 8.dp),
              horizontalArrangement = Arrangement.SpaceBetween,
              verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the label all the width left over after the spacers and switch, so
            // long text wraps instead of pushing the switch off the row.
            Text(text = stringResource(R.string.incoming_call_identification),
                modifier = Modifier.weight(1f),
                color = colors.onSurface,
                style = MaterialTheme.typography.body1.copy(fontSize = 14.sp))

            Spacer(modifier = Modifier.width(16.dp))

            // The stock Material Switch is used here, with only the checked thumb recolored.
            Switch(
                viewState.incomingCallIdentificationChecked,
                listener::onIncomingCallIdentificationCheckedChange,
                colors = SwitchDefaults.colors(checkedThumbColor = colors.primary))

            // Together with the row's 8.dp end padding, this leaves 12.dp between the switch and
            // the edge.
            Spacer(modifier = Modifier.width(4.dp))
          }

          Spacer(modifier = Modifier.height(16.dp))
        })
      }
    }
  }
}
