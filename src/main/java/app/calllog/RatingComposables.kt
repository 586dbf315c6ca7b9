/*
 * Keeps the rating sheet's shared content as lambda values: a hint at 70% opacity, the send button
 * label and a progress spinner.
 */
package app.calllog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import app.theme.buttonTextStyle
import com.midavan.R

object RatingComposables {

  val phoneRatingHintContent: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.phone_rating_hint),
      modifier = Modifier.alpha(0.7f),
      style = MaterialTheme.typography.body1
    )
  }

  /**
   * The RowScope receiver matches a Button's content slot, and uppercase() applies
   * locale-invariant rules.
   */
  val sendButtonContent: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.send).uppercase(), style = MaterialTheme.typography.buttonTextStyle) }

  /**
   * The AnimatedVisibilityScope receiver lets this serve as AnimatedVisibility content.
   */
  val progressIndicatorContent: @Composable AnimatedVisibilityScope.() -> Unit =
    { CircularProgressIndicator() }
}
