/*
 * Shows one line of text in a centered row that scrolls sideways when the text is too wide.
 */
package app.call.ui2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import style.textLineStyle
import theme.LocalCallInsiderColors

@Composable
fun TextLine(text: String) {
    val scrollState: ScrollState = rememberScrollState()

    // With reverseScrolling, scroll position zero shows the end of the content, so an overflowing
    // line first shows its last characters. Text that fits stays centered.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(scrollState, reverseScrolling = true),
        horizontalArrangement = Arrangement.Center,
    ) {
        Text(
            text,
            style = MaterialTheme.typography.textLineStyle,
            color = LocalCallInsiderColors.current.onSurface
        )
    }
}
