/*
 * Mirrors the bridge's can-add-call flag into the add-call control, rewriting the call controls in
 * the view model's state flow on each emission until collection stops.
 */
package app.call.container

import com.midavan.ui.call.CallViewModel

class CanAddCallSubscriber(private val viewModel: CallViewModel) {

    suspend operator fun invoke() {
        viewModel.canAddCallBridge
            .canAddCall
            .collect { state ->
                val callControlsViewState = viewModel
                    .stateFlow
                    .value
                    .callControlsViewState
                    .copy(isAddCallEnabled = state)
                viewModel.stateFlow.value = viewModel.stateFlow.value.copy(
                    callControlsViewState = callControlsViewState
                )
            }
    }
}
