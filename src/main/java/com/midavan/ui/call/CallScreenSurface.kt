package com.midavan.ui.call

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/**
 * Draws the call screen body by passing CallScreenContent for this activity as the inner content
 * lambda to a surface in the theme's background colour.
 */
class CallScreenSurface(private val callActivity: CallActivity) {
    @Composable
    operator fun invoke() {
        Surface(color = MaterialTheme.colors.background) {
            CallScreenContent(callActivity)
        }
    }
}
