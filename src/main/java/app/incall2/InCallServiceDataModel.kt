package app.incall2

import app.incall.InCallServiceData
import app.model.CallState
import app.telecom.CallsState
import app.usecase.GetOngoingCallUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * This models the entire in-call experience. It keeps a [CallServiceDataModel] for every call
 * reported by the call bridge and exposes the call to display as [activeCall].
 */
class InCallServiceDataModel (
    private val dataModelScope: CoroutineScope,
    private val getOngoingCall: GetOngoingCallUseCase,
    private val callBridge: CallsState
) {

    val calls: MutableMap<String, CallServiceDataModel> = mutableMapOf()

    val activeCall: MutableStateFlow<InCallServiceData?> = MutableStateFlow(null)

    init {
        dataModelScope.launch {
            // New models are created when the bridge reports a call that is not tracked yet.
            // Calls leave the map only through their own DISCONNECTED state.
            callBridge.calls.collect { calls ->
                if(calls.any { it.callId !in this@InCallServiceDataModel.calls }) {
                    for (call in calls) {
                        if(!this@InCallServiceDataModel.calls.keys.contains(call.callId)) {
                            call.apply {
                                val model = CallServiceDataModel(dataModelScope, this, getOngoingCall)

                                dataModelScope.launch {
                                    model.state.collect { callData ->
                                        if (callData.callState == CallState.DISCONNECTED) {
                                            this@InCallServiceDataModel.calls.remove(call.callId)
                                        }

                                        activeCall.value = this@InCallServiceDataModel.calls.values.toList().map {
                                            it.state.value
                                        }.let {
                                            // With no calls the result is null. A single call is
                                            // shown whatever its state. With several calls the
                                            // first ACTIVE one is shown, or null if none is
                                            // active.
                                            when (it.size) {
                                                0 -> null
                                                1 -> it[0]
                                                else -> it.firstOrNull { call -> call.callState == CallState.ACTIVE }
                                            }
                                        }
                                    }
                                }

                                this@InCallServiceDataModel.calls[call.callId] = model
                            }
                        }
                    }
                }
            }
        }
    }
}
