/*
 * Keeps the call log screen's reusable composable content as lambda values on a singleton, created
 * once and shared by every caller. The content is a background for animated visibility, an
 * invalid-number warning row, and icons for the call, message, add-contact and share actions.
 * Every action icon is tinted dark purple from LocalMidaVanColors, while the warning's icon and
 * text share dark yellow. Each icon takes its content description from a string resource.
 */
package app.calllog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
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
import app.theme.body
import com.midavan.R

object CallLogComposables {

  /**
   * The AnimatedVisibilityScope receiver lets this be passed straight in as AnimatedVisibility
   * content; the scope itself is not used.
   */
  val animatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit =
    { CallLogBackground() }
  /**
   * Icon and text both read LocalMidaVanColors, so this must run inside a composition that
   * provides it.
   */
  val invalidNumberWarningContent: @Composable () -> Unit = {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      Icon(
        painter = painterResource(R.drawable.ic_warning_24),
        contentDescription = stringResource(R.string.icon),
        tint = LocalMidaVanColors.current.darkYellow
      )
      // A 12 dp gap separates the icon from the text, and the whole row is inset 16 dp from the
      // start and centred vertically.
      Spacer(Modifier.width(12.dp))
      Text(
        text = stringResource(R.string.invalid_phone_number),
        style = MaterialTheme.typography.body.copy(fontWeight = FontWeight.SemiBold),
        color = LocalMidaVanColors.current.darkYellow
      )
    }
  }
  /**
   * The four action icons differ only in drawable and description, so they all share the same dark
   * purple tint.
   */
  val callActionContent: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_phone_24),
      contentDescription = stringResource(R.string.call),
      tint = LocalMidaVanColors.current.darkPurple
    )
  }
  val messageActionContent: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_message_24),
      contentDescription = stringResource(R.string.send_message),
      tint = LocalMidaVanColors.current.darkPurple
    )
  }

  val addContactActionContent: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.id_add_contact_24),
      contentDescription = stringResource(R.string.add_contact),
      tint = LocalMidaVanColors.current.darkPurple
    )
  }

  val shareActionContent: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_share_24),
      contentDescription = stringResource(R.string.share),
      tint = LocalMidaVanColors.current.darkPurple
    )
  }
}
