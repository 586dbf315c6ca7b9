/*
 * Wraps EndCallScreenWrapper in the end-call screen theme, passing false as the theme's first
 * argument.
 */
package com.midavan.ui.call.end

import androidx.compose.runtime.Composable
import app.theme.AppTheme

class EndCallOuterContent(
    private val activity: EndCallActivity
) {

    @Composable
    operator fun invoke() {
        AppTheme.endCallScreenTheme(
            false,
        ) {
            EndCallScreenWrapper(activity)()
        }
    }

}
