package com.midavan.ui.call.end

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

class EndCallScreenWrapper(
    private val activity: EndCallActivity
) {

    @Composable
    operator fun invoke() {
        // Same layout as CallScreenSurface, but EndCallScreenContent is the inner content, on the
        // theme's background colour.
        Surface(color = MaterialTheme.colors.background) {
            EndCallScreenContent(activity)()
        }
    }

}
