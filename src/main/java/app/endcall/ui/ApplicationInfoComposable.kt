/*
 * Holds one composable lambda, usable as AnimatedVisibility content, that shows the default
 * application info string in the infoText style.
 */
package app.endcall.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.infoText
import com.midavan.R

@Suppress("ObjectPropertyName")
internal object ApplicationInfoComposable {

  /**
   * Padding is 16dp on the sides and bottom but zero on top, so no gap is added above the text.
   */
  val instance: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
      text = stringResource(id = R.string.default_application_info),
      modifier = Modifier
        .padding(
          start = 16.dp,
          top = 0.dp,
          end = 16.dp,
          bottom = 16.dp
        ),
      style = MaterialTheme.typography.infoText
    )
  }
}
