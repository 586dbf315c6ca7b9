/*
 * Renders the summary of a finished call: the contact's name, the call's formatted number and,
 * only when the contact has a photo URI, a circular avatar below them. showEndedCall builds a
 * centered column by calling showContactName and then showProfilePicture. The two helpers emit
 * their children straight into whatever layout calls them, so they rely on that caller's Column to
 * stack vertically.
 */
package app.call.detail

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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.model.Contact
import app.model.OngoingCall
import app.theme.LocalMidaVanColors
import app.theme.bodyStyle
import app.theme.headlineStyle
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import app.transform.CircleCropTransformation
import com.midavan.R

/**
 * Ended call screen showing contact and call details
 */
@Composable
fun showEndedCall(
    endedCall: OngoingCall,
    contact: Contact,
) {
    // Horizontal centering lines up the name, number and avatar, even though they differ in width.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Contact name
        showContactName(endedCall, contact)

        // Display profile picture if available
        contact.photoUri?.let { photoUri ->
            Spacer(modifier = Modifier.height(dimensionResource(2131099734)))
            // The spacer and the picture sit inside the same let, so a null photoUri removes the
            // gap as well as the image.
            showProfilePicture(photoUri)
        }
    }
}

/**
 * Show contact name and formatted phone number
 */
@Composable
fun showContactName(
    endedCall: OngoingCall,
    contact: Contact
) {
    // TextAlign.Center only matters when a long name wraps. A single line is centered by the
    // parent Column's alignment.
    Text(
        text = contact.name,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineStyle()
    )

    // A fixed 4dp gap keeps the number visually tied to the name above it.
    Spacer(modifier = Modifier.height(4.dp))

    Text(
        text = endedCall.formattedNumber,
        style = MaterialTheme.typography.bodyStyle()
    )
}

/**
 * Show contact's profile picture
 */
@Composable
fun showProfilePicture(photoUri: Uri?) {
    // The 120dp circle shows the theme's avatar background while the image is loading or where it
    // is transparent.
    Box(
        modifier = Modifier
            .size(120.dp)
            .background(
                color = LocalMidaVanColors.current.avatarBackground,
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // Coil loads the URI asynchronously, crossfades it in and crops it to a circle. It shows
        // ic_contact_24 when the URI is null, and ContentScale.Crop fills the box without
        // distortion.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(photoUri)
                    .crossfade(true)
                    .transformations(CircleCropTransformation())
                    .fallback(R.drawable.ic_contact_24)
                    .build()
            ),
            contentDescription = stringResource(R.string.profile_picture),
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
