/*
 * Shows a centered call-end icon above a line of text, both built from one formatted string
 * resource that takes the given time, and both tinted with the theme's header color.
 */
package app.call.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalMidaVanColors
import app.theme.headerTitle
import com.midavan.R

@Composable
fun CallTimeHeader(time: String) {
    // The colors come from a composition local, so the header follows whichever scheme is provided
    // higher in the tree.
    val scheme = LocalMidaVanColors.current
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(
            painter = painterResource(id = R.drawable.ic_call_end_24),
            contentDescription = stringResource(id = R.string.call_end, time),
            modifier = Modifier.size(20.dp),
            tint = scheme.headerColor
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.call_end, time),
            color = scheme.headerColor,
            style = MaterialTheme.typography.headerTitle
        )
    }
}
