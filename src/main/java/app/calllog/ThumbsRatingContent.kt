/*
 * Draws a rating question above two side-by-side cards, thumbs up and thumbs down, and wires each
 * card to its own click callback and selection flag. The caller owns the selection state and
 * passes it in. Nothing here keeps the two flags exclusive, so both cards can show as selected at
 * once.
 */
package app.calllog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalMidaVanColors
import com.midavan.R

class ThumbsRatingContent(
    private val onPositiveClick: () -> Unit,
    private val isPositiveSelected: Boolean,
    private val onNegativeClick: () -> Unit,
    private val isNegativeSelected: Boolean
) {

    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Text(
                text = stringResource(R.string.phone_rating_question),
                style = MaterialTheme.typography.subtitle1
            )
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                CallLogCard(
                    onClick = onPositiveClick,
                    icon = painterResource(R.drawable.ic_thumb_up_24),
                    text = stringResource(R.string.phone_rating_positive),
                    color = LocalMidaVanColors.current.blueGreen,
                    isSelected = isPositiveSelected,
                    modifier = Modifier.weight(1f)
                )
                Spacer(modifier = Modifier.width(16.dp))
                CallLogCard(
                    onClick = onNegativeClick,
                    icon = painterResource(R.drawable.ic_thumb_down_24),
                    text = stringResource(R.string.phone_rating_negative),
                    color = LocalMidaVanColors.current.red,
                    isSelected = isNegativeSelected,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }

}
