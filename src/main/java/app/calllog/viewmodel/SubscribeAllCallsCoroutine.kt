/*
 * Collects getAllCalls into a CallsCollector and suspends until the flow completes.
 */
package app.calllog.viewmodel

import com.midavan.ui.calllog.CallLogViewModel

suspend fun subscribeAllCalls(viewModel: CallLogViewModel) {
    viewModel.getAllCalls().collect(
        CallsCollector(viewModel)
    )
}
