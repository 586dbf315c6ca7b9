/*
 * Builds the end-call screen state from the EndCallState saved under "extra_call_state", throwing
 * IllegalArgumentException when it is absent. Time, ended call and phone number seed state;
 * LoadDataCoroutine runs only for a non-null ongoing phone number, while DelayFinishCoroutine
 * always starts, both in viewModelScope so clearing the ViewModel cancels them.
 */
package com.midavan.ui.call.end

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.ReportSource
import app.endcall.DelayFinishCoroutine
import app.endcall.EndCallViewState
import app.endcall.LoadDataCoroutine
import app.usecase.GetOngoingCallUseCase
import app.usecase.NullablePhoneNumberLookup
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ui.call.EndCallState

class EndCallViewModel(
    val phoneNumberLookup: NullablePhoneNumberLookup,
    val getOngoingCall: GetOngoingCallUseCase,
    val updatePhoneNumber: ReportSource,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val events: MutableSharedFlow<Unit> = MutableSharedFlow()

    val state: MutableStateFlow<EndCallViewState>

    init {
        // This local shadows the state property, so the reads below use the saved EndCallState.
        val state: EndCallState = requireNotNull(savedStateHandle["extra_call_state"]) {
            "Call state arg is null"
        }

        this.state = MutableStateFlow(
            EndCallViewState(
                callTime = state.time,
                endedCall = state.endedCall,
                phoneNumber = state.phoneNumber,
            )
        )

        state.ongoingPhoneNumber?.let {
            viewModelScope.launch { LoadDataCoroutine(this@EndCallViewModel, it)() }
        }

        viewModelScope.launch { DelayFinishCoroutine(this@EndCallViewModel)() }
    }
}
