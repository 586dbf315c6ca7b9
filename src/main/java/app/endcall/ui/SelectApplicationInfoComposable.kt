/*
 * Shows the select-application explanation as secondary-colored description text with medium
 * weight.
 */
package app.endcall.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.theme.LocalAppColors
import app.ui.theme.descriptionText
import com.midavan.R

@Suppress("ObjectPropertyName")
internal object SelectApplicationInfoComposable {

  /**
   * The style starts from descriptionText with only its weight overridden to Medium. The color is
   * read from LocalAppColors during composition, so the text follows whichever app colors the
   * surrounding theme provides.
   */
  val instance: @Composable () -> Unit = {
    Text(
      text = stringResource(id = R.string.select_application_info),
      style = MaterialTheme.typography.descriptionText.copy(fontWeight = FontWeight.Medium),
      color = LocalAppColors.current.textSecondary
    )
  }
}
