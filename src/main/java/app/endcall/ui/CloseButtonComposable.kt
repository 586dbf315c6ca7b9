/*
 * Supplies a close button's label as RowScope content: the close string, uppercased, in the
 * buttonLabel style.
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
internal object CloseButtonComposable {

  /**
   * Locale.ROOT keeps uppercasing independent of the device locale; under Turkish rules, for
   * example, i would become a dotted capital.
   */
  val instance: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = R.string.close).uppercase(Locale.ROOT),
      style = MaterialTheme.typography.buttonLabel
    )
  }
}
