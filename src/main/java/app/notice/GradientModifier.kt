package app.notice

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

// Shadow, horizontal gradient background, full width and inset padding.
fun Modifier.gradientBackground(): Modifier =
    this.composed(factory = GradientLambda)
