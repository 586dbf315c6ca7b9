package com.midavan.ui.call.end

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.data.CallRepository
import app.data.ReportSource
import app.endcall.DelayFinishCoroutine
import app.endcall.EndCallViewState
import app.endcall.LoadDataCoroutine
import c0.j2_2
import ch.i0_2
import ch.j0_2
import ch.p0_2
import da.r1_2
import ui.call.EndCallState

class EndCallViewModel(
    val callRepository: CallRepository,
    val settings: j2_2,
    val updatePhoneNumber: ReportSource,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    val _events: i0_2<Unit> = p0_2.c(0, 0, null, 7)

    val _viewState: j0_2<EndCallViewState>

    init {
        // Throws IllegalArgumentException when the screen opens without the extra_call_state
        // argument, so the state below is never built from missing data.
        val state: EndCallState = requireNotNull(savedStateHandle["extra_call_state"]) {
            "Call state arg is null"
        }

        _viewState = t9.a_2.c(
            EndCallViewState(
                callTime = state.time,
                endedCall = state.endedCall,
                endedPhoneNumber = state.phoneNumber,
            )
        )

        // Data loading starts only when another call is still ongoing; the delayed finish below
        // starts in every case.
        state.ongoingPhoneNumber?.let {
            r1_2.a0(d.f_2.C(this), null, 0, LoadDataCoroutine(this, it, null), 3, null)
        }

        r1_2.a0(d.f_2.C(this), null, 0, DelayFinishCoroutine(this, null), 3, null)
    }
}
