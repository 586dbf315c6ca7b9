/*
 * Supplies the select-application button's label as RowScope content: the string uppercased and
 * styled as buttonLabel.
 */
package app.endcall.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.buttonLabel
import com.midavan.R
import java.util.Locale

@Suppress("ObjectPropertyName")
internal object SelectApplicationButtonComposable {

  /**
   * Uppercasing with Locale.ROOT gives the same letters on every device, whatever its language
   * setting.
   */
  val instance: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = R.string.select_application).uppercase(Locale.ROOT),
      style = MaterialTheme.typography.buttonLabel
    )
  }
}
