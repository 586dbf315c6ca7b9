/*
 * Starts a call to the given number, then finishes the end-call activity.
 */
package com.midavan.ui.call.end

import extension.startCall

class StartCallHandler(
    private val activity: EndCallActivity
) : ((String) -> Unit) {

    override fun invoke(phoneNumber: String) {
        startCall(
            activity,
            phoneNumber
        )

        activity.finish()

    }

}
