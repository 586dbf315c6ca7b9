/*
 * Renders a button label in upper case with the buttonLabel style. Content needs a RowScope
 * receiver, such as a TextButton's content.
 */
package app.calllog.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.ui.theme.buttonLabel

class TextButtonLabel(private val label: String) {

	@Composable
	fun RowScope.Content() {
		Text(
			text = label.uppercase(),
			style = MaterialTheme.typography.buttonLabel
		)
	}
}
