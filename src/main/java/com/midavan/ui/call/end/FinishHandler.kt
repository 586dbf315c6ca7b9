/*
 * Callback that finishes the end-call activity when invoked.
 */
package com.midavan.ui.call.end

class FinishHandler(
    private val activity: EndCallActivity
): (() -> Unit) {

    override fun invoke() {
        activity.finish()
    }

}
