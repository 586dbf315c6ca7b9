/*
 * Opens messaging for the given number, passing the sms_not_supported string id, then finishes the
 * end-call activity.
 */
package com.midavan.ui.call.end

import extension.writeMessage

class WriteMessageHandler(
    private val activity: EndCallActivity
) : ((String) -> Unit) {

    override fun invoke(phoneNumber: String) {
        writeMessage(
            activity,
            phoneNumber,
            com.midavan.R.string.sms_not_supported
        )

        activity.finish()
    }

}
