package style

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/** The contact's name on the call screen. */
val Typography.callerNameStyle: TextStyle get() = h4.copy(fontWeight = FontWeight.Bold)

/** The number and last-call lines under it. */
val Typography.callDetailStyle: TextStyle get() = body1

/** The typed DTMF digits. */
val Typography.textLineStyle: TextStyle get() = h4
