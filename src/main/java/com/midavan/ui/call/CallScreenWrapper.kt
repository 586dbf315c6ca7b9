package com.midavan.ui.call

import androidx.compose.runtime.Composable
import app.theme.AppTheme

/**
 * Puts the call screen theme around CallScreenSurface, with false as the theme's first argument.
 */
class CallScreenWrapper(private val callActivity: CallActivity) {
    @Composable
    operator fun invoke() {
        AppTheme.callScreenTheme(
            false,
        ) {
            CallScreenSurface(callActivity)()
        }
    }
}
