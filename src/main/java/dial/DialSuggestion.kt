package dial

import android.net.Uri
import androidx.compose.ui.graphics.Color

/**
 * One row of the dialer's suggestions: a contact's name, the number to call, the initial shown in
 * the coloured badge and the badge colour.
 */
data class DialSuggestion(
    val name: String,
    val phoneNumber: String,
    val initial: String,
    val color: Color,
    val photoUri: Uri?
)
