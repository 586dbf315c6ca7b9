/*
 * Replaces the view state with a new one wrapping each emitted lookup result, null included.
 */
package callpopup

import app.model.PhoneNumber
import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberCollector(private val viewModel: CallPopupViewModel) :
    FlowCollector<PhoneNumber?> {
    override suspend fun emit(value: PhoneNumber?) {
        viewModel.viewState.value = CallPopupViewState(value)
    }
}
