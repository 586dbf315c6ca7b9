/*
 * Renders the caller's number with an optional flag image to its left and a fixed incoming-call
 * subtitle below it. Both inputs are nullable: a null flag id drops the image and its spacer, and
 * a null call shows a localized unknown label in place of the number.
 */
package app.call.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.OngoingCall
import app.theme.LocalMidaVanColors
import app.theme.callerSubtitle
import app.theme.callerTitle
import com.midavan.R

@Composable
fun CallerInfo(
    ongoingCall: OngoingCall?,
    flagResId: Int?,
    modifier: Modifier = Modifier
) {
    Row(modifier = modifier.padding(horizontal = 16.dp)) {
        // The 8dp spacer sits inside this branch, so without a flag the text column starts
        // directly at the row's 16dp horizontal padding.
        if (flagResId != null) {
            // The 20dp flag is pushed 4dp down from the row's top edge.
            Image(
                painter = painterResource(flagResId),
                contentDescription = stringResource(R.string.flag),
                modifier = Modifier.padding(top = 4.dp).size(20.dp)
            )
            Spacer(Modifier.width(8.dp))
        }
        Column {
            // The explicit 20sp fontSize takes precedence over any size set in callerTitle.
            Text(
                ongoingCall?.formattedNumber ?: stringResource(R.string.unknown),
                fontSize = 20.sp,
                style = MaterialTheme.typography.callerTitle
            )
            Spacer(Modifier.height(4.dp))
            // The subtitle is constant and does not depend on ongoingCall.
            Text(
                stringResource(R.string.incoming_call),
                color = LocalMidaVanColors.current.onBlueGray,
                style = MaterialTheme.typography.callerSubtitle.copy(fontWeight = FontWeight.SemiBold)
            )
        }
    }
}
