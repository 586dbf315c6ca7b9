/*
 * Draws the call screen for a caller who has a saved contact. CallScreen stacks the name and
 * formatted number from CallerHeader in a centered column. It adds the contact photo when one
 * exists, then the last call time, but only while the call is ringing. Each optional part brings
 * its own spacer, so missing data leaves no gap. ProfilePicture loads the photo asynchronously
 * through Coil, cropped to a circle over a white disc.
 */
package app.call.ui2

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.call.CallData
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.midavan.R
import app.model.CallState
import app.model.OngoingCall
import style.callDetailStyle
import style.callerNameStyle
import theme.LocalCallInsiderColors
import app.transform.CircleCropTransformation

@Composable
fun CallScreen(callData: CallData, ongoingCall: OngoingCall) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.space_large)))
        CallerHeader(ongoingCall)
        ongoingCall.contact?.photoUri?.let {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.space_profile)))
            ProfilePicture(it)
        }
        // The previous call time is shown only for ringing calls. In any other state, or when
        // lastCallDateTime is null, the label and its spacer are both left out.
        if (callData.callState == CallState.RINGING) {
            ongoingCall.lastCallDateTime?.let { lastCall ->
                Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.space_small)))
                CallStatusLabel(lastCall)
            }
        }
    }
}

@Composable
fun CallerHeader(ongoingCall: OngoingCall) {
    // This throws when contact is null, so the caller must check it first, as CallContent does
    // before choosing CallScreen.
    val name = ongoingCall.contact!!.name

    Text(
        text = name,
        style = MaterialTheme.typography.callerNameStyle,
        color = LocalCallInsiderColors.current.onSurface,
        textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.height(4.dp))
    // The number is drawn at 16sp and 70% opacity so it reads as secondary to the name above it.
    Text(
        text = ongoingCall.formattedNumber,
        style = MaterialTheme.typography.callDetailStyle.copy(fontSize = 16.sp),
        color = LocalCallInsiderColors.current.onSurface,
        modifier = Modifier.alpha(0.7f)
    )
}

/**
 * Shows a fixed last-call caption above the given value, both in the detail style at 70% opacity.
 */
@Composable
fun CallStatusLabel(callStringValue: String) {
    Text(
        text = stringResource(id = R.string.last_call),
        style = MaterialTheme.typography.callDetailStyle,
        color = LocalCallInsiderColors.current.onSurface,
        modifier = Modifier.alpha(0.7f)
    )
    Spacer(modifier = Modifier.height(4.dp))
    Text(
        text = callStringValue,
        style = MaterialTheme.typography.callDetailStyle,
        color = LocalCallInsiderColors.current.onSurface,
        modifier = Modifier.alpha(0.7f)
    )
}

@Composable
fun ProfilePicture(photo: Uri) {
    // The white circle shows behind the placeholder and behind any transparent corners of the
    // cropped photo.
    Box(
        modifier = Modifier
            .size(120.dp)
            .background(
                color = LocalCallInsiderColors.current.white,
                shape = CircleShape
            )
    ) {
        // The request circle-crops the decoded bitmap, fades it in and shows the contact icon
        // until loading finishes. ContentScale.Crop then fills the 120dp box without distortion.
        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(photo)
                    .transformations(CircleCropTransformation())
                    .crossfade(true)
                    .placeholder(R.drawable.ic_contact_24)
                    .build()
            ),
            contentDescription = stringResource(id = R.string.profile_picture),
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
