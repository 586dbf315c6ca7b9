/*
 * A callable that animates the controls away, then answers the call for its number.
 */
package app.call.container

import com.midavan.ui.call.CallViewModel

class CallRetryAction(private val viewModel: CallViewModel, private val number: String) : () -> Unit {

    override fun invoke() {
        viewModel.animateHideControls()
        viewModel.answerCall(number)
    }
}
