/*
 * Draws a full-width card with a background picture under an optional suggestion text and an
 * action button. The suggestion decides both the picture's left inset and the button label.
 */
package app.calllog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalMidaVanColors
import app.theme.description
import com.midavan.R

@Composable
fun CompanyProfileContent(modifier: Modifier, suggestion: String?, onClick: () -> Unit) {
    // The background image offset depends on the length of the suggestion
    val startPadding = if (suggestion == null) 90f else if (suggestion.length > 45) 0f else 60f
    val colors = LocalMidaVanColors.current

    Box(modifier = modifier.fillMaxWidth()) {
        // The image is drawn first, so the Column below is stacked on top of it inside the Box.
        Image(
            painter = painterResource(id = R.drawable.ic_company_profile_bg_small),
            contentDescription = stringResource(id = R.string.background),
            modifier = Modifier.padding(start = startPadding.dp).fillMaxWidth()
        )
        Column {
            // Both spacers and the 1 dp divider appear only with a suggestion, so without one the
            // button sits at the top of the card.
            if (suggestion != null) {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = suggestion,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.description
                )
                Spacer(modifier = Modifier.height(16.dp))
                Spacer(
                    modifier = Modifier
                        .background(colors.divider)
                        .fillMaxWidth()
                        .height(1.dp)
                )
            }

            CallLogActionButton(
                stringResource(if (suggestion == null) R.string.suggest_name else R.string.suggest_better_name),
                onClick
            )
        }
    }
}
