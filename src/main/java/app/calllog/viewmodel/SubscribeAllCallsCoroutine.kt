package app.calllog.viewmodel

import app.usecase.GetAllCallsCoroutine
import com.midavan.ui.calllog.CallLogViewModel

suspend fun CallLogViewModel.SubscribeAllCallsCoroutine() {
    // CallsCollector gets this view model so it can write uiState.
    app.usecase.GetAllCallsCoroutine().a(
        CallsCollector(this)
    )
}
