package com.midavan.ui.call.end

import app.call.detail.EndCallScreen

class EndCallScreenContent(
    private val activity: EndCallActivity
) : (c0.g_2, Int) -> Unit {

    override fun invoke(
        composer: c0.g_2,
        i: Int
    ) {
        // Skip when the composer reports nothing changed since the last pass
        if ((i and 0xb) == 2 && composer.z()) {
            composer.f()
        } else {
            // All four callbacks finish the activity, so any action taken on EndCallScreen also
            // closes this screen.
            EndCallScreen(
                activity.viewModel,
                ShowContactHandler(activity),
                StartCallHandler(activity),
                WriteMessageHandler(activity),
                FinishHandler(activity),
                composer,
                8
            )
        }
    }

}
