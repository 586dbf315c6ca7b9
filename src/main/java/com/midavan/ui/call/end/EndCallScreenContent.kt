/*
 * Connects EndCallScreen to the activity's viewModel and four callbacks (show contact, start call,
 * write message, finish), each bound to the activity.
 */
package com.midavan.ui.call.end

import androidx.compose.runtime.Composable
import app.call.detail.EndCallScreen

class EndCallScreenContent(
    private val activity: EndCallActivity
) {

    @Composable
    operator fun invoke() {
        EndCallScreen(
            activity.viewModel,
            ShowContactHandler(activity),
            StartCallHandler(activity),
            WriteMessageHandler(activity),
            FinishHandler(activity),
        )
    }

}
