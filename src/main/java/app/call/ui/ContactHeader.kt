/*
 * Draws a contact row made of a 44dp circular avatar followed by the contact's name. When the
 * contact has a photo URI, Coil loads it asynchronously, crops it to a circle and crossfades it in
 * over a placeholder icon. Otherwise the name's first letter is drawn on a filled circle, colored
 * by the ongoing call when one exists. The name wraps to at most two lines and is ellipsized
 * beyond that.
 */
package app.call.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Contact2
import app.model.OngoingCall
import app.theme.LocalMidaVanColors
import app.theme.avatarLetter
import app.theme.callColor
import app.theme.callerTitle
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import app.transform.CircleCropTransformation
import com.midavan.R

@Composable
fun ContactHeader(
    ongoingCall: OngoingCall?,
    contact: Contact2
) {
    Row(
        modifier = Modifier.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // CircleCropTransformation shapes the loaded bitmap itself, so no clip modifier is needed.
        // ContentScale.Crop fills the 44dp square without leaving empty bands.
        if (contact.photoUri != null) Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(contact.photoUri)
                    .transformations(CircleCropTransformation())
                    .crossfade(true)
                    .placeholder(R.drawable.ic_contact_24)
                    .build()
            ),
            contentDescription = stringResource(R.string.profile_picture),
            modifier = Modifier.size(44.dp),
            contentScale = ContentScale.Crop
        ) else {
            // Without a photo, show the contact's initial on a colored circle
            val avatarModifier = Modifier.size(44.dp)
            // callColor is consulted only when a call exists. With no call the tint stays null,
            // and the next line falls back to onBlueGray.
            val tint: Color? = if (ongoingCall != null) callColor(ongoingCall) else null
            val avatarColor = tint ?: LocalMidaVanColors.current.onBlueGray
            Box(
                modifier = avatarModifier.background(avatarColor, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // Takes the name's first character and uppercases it. For example, a name starting
                // with a lowercase d shows D on the circle.
                Text(
                    text = contact.name[0].toString().uppercase(),
                    color = LocalMidaVanColors.current.white,
                    style = MaterialTheme.typography.avatarLetter.copy(fontSize = 24.sp)
                )
            }
        }
        // A 16dp gap separates the avatar from the name.
        Spacer(Modifier.width(16.dp))
        // The name has no weight modifier, so long names are held in check only by the two-line
        // limit and the trailing ellipsis.
        Text(
            contact.name,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.callerTitle.copy(fontSize = 22.sp)
        )
    }
}
