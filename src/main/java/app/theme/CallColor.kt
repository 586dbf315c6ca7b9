package app.theme

import androidx.compose.ui.graphics.Color
import app.model.OngoingCall

/** The avatar colour of a call: the palette entry of the number's last digit, none without a digit. */
fun callColor(call: OngoingCall): Color? =
    call.numberNationalUri.lastOrNull()?.digitToIntOrNull()?.let { palette[it] }
