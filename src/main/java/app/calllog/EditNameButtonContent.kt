/*
 * Lays out one row of an edit-name button: an edit icon and a message, both tinted with the
 * theme's primary color and centered vertically.
 */
package app.calllog

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.LocalMidaVanColors
import app.theme.menuItem
import com.midavan.R

@Composable
fun EditNameButtonContent(message: String) {
    val colors = LocalMidaVanColors.current
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 5.dp, bottom = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An 8 dp leading gap and a 16 dp gap between icon and text set the horizontal indents.
        Spacer(modifier = Modifier.size(8.dp))
        // The icon has no content description, so accessibility relies on the message text beside
        // it.
        Icon(
            painter = painterResource(id = R.drawable.ic_edit_24),
            contentDescription = null,
            tint = colors.primary
        )
        Spacer(modifier = Modifier.size(16.dp))
        Text(text = message, color = colors.primary, style = MaterialTheme.typography.menuItem)
    }
}
