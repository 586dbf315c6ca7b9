/*
 * Keeps popup state in a state flow that coroutines in the supplied scope update. An audio-route
 * collector sets the Bluetooth flag, and loadIncomingCall loads the call and, when it has no
 * contact, submits a report and streams number details. Every collector runs until that scope is
 * cancelled.
 */
package ui.popup.incoming

import android.content.Context
import app.data.ReportSource
import app.result.Outcome
import app.telecom.AudioRoute
import app.telecom.AudioRouteManager
import app.usecase.GetOngoingCallUseCase
import app.usecase.NullablePhoneNumberLookup
import extension.getCountryFlagResId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class IncomingCallPopupViewModel(
    private val context: Context,
    private val viewModelScope: CoroutineScope,
    private val callStateRepository: GetOngoingCallUseCase,
    private val callRepository: NullablePhoneNumberLookup,
    private val phoneNumberRepository: ReportSource,
    private val audioRouteManager: AudioRouteManager
) {
    val uiState = MutableStateFlow(IncomingCallPopupViewState())

    /**
     * Started at construction, so the Bluetooth flag tracks the audio route even before any call
     * is loaded.
     */
    init {
        viewModelScope.launch {
            audioRouteManager.audioRoute.collect { audioRoute ->
                uiState.update { it.copy(isBluetoothOn = audioRoute == AudioRoute.BLUETOOTH) }
            }
        }
    }

    /**
     * Each call launches fresh coroutines, so calling it twice leaves two lookup collectors
     * writing phoneNumber until the scope ends.
     */
    fun loadIncomingCall(callId: String) {
        viewModelScope.launch {
            val ongoingCall = callStateRepository.getOngoingCall(callId)

            // Copies the current state, so isBluetoothOn and the other fields are kept while the
            // call and flag change.
            uiState.value = uiState.value.copy(
                ongoingCall = ongoingCall,
                flagResId = context.getCountryFlagResId(ongoingCall.isoCountry)
            )

            // Only numbers without a matching contact get a report and a lookup.
            if (ongoingCall.contact == null) {
                val isoCountry = ongoingCall.isoCountry
                val numberNationalUri = ongoingCall.numberNationalUri

                // These are launched as separate children, so the report and the lookup run
                // concurrently and neither waits on the other.
                viewModelScope.launch {
                    when (val foundPhoneNumberDetails = phoneNumberRepository.submitReport(
                        isoCountry,
                        numberNationalUri
                    )) {
                        is Outcome.Failure -> {
                            val error = foundPhoneNumberDetails.error
                        }

                        is Outcome.Success -> {
                            val phoneNumber = foundPhoneNumberDetails.value
                        }
                    }
                }

                viewModelScope.launch {
                    callRepository.getPhoneNumber(isoCountry, numberNationalUri)
                        .collect { phoneNumber ->
                            uiState.update { it.copy(phoneNumber = phoneNumber) }
                        }
                }
            }
        }
    }
}
