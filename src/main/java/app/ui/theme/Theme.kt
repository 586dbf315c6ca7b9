package app.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

// Names under which parts of the app read the theme of app.theme.

val LocalAppColors = app.theme.LocalMidaVanColors

val Typography.buttonLabel: TextStyle get() = button
val Typography.infoText: TextStyle get() = body2
val Typography.descriptionText: TextStyle get() = body2
val Typography.cardTitle: TextStyle get() = subtitle1.copy(fontWeight = FontWeight.SemiBold)
val Typography.cardSubtitle: TextStyle get() = body2
