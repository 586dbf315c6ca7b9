package com.midavan.ui.calllog.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.calllog.detail.CallLogDetailViewState
import app.model.Comment
import data.Repositories
import app.datastore.DatastoreWrapper
import domain.CallRepository
import domain.PhoneRepository
import app.data.ReportSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.text.CountryIsoProvider
import app.text.NameSupplier
import provider.NetworkIsoProvider
import app.calllog.nav.CallLogRoutes
import usecase.DetailUseCase
import java.util.Locale

class CallLogDetailViewModel(
    val clock: DetailUseCase,
    val phoneRepository: PhoneRepository,
    val repositories: Repositories,
    val updatePhoneNumber: ReportSource,
    val callRepository: CallRepository,
    val localeLangProvider: NameSupplier,
    val logger: DetailUseCase,
    val preferences: DatastoreWrapper,
    networkIsoProvider: NetworkIsoProvider,
    countryIsoProvider: CountryIsoProvider,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    val uiState = MutableStateFlow(CallLogDetailViewState())
    val refreshEvents = MutableSharedFlow<Unit>()
    val retryEvents = MutableSharedFlow<Int>()

    val state: StateFlow<CallLogDetailViewState> = uiState.asStateFlow()
    val events: Flow<Unit> = refreshEvents.asSharedFlow()
    val counts: Flow<Int> = retryEvents.asSharedFlow()

    val isoCountry: String
    val nationalNumberUri: String
    val contactsFlow: Flow<PagingData<Comment>>

    /**
     * All three route arguments are required; a missing one throws IllegalArgumentException, so
     * the screen cannot be built without call id, country and national number.
     */
    init {
        val callId: Long =
            savedStateHandle[CallLogRoutes.callLogRoute.arguments[0].name]
                ?: throw IllegalArgumentException("Call id arg is null")
        isoCountry =
            savedStateHandle[CallLogRoutes.callLogRoute.arguments[1].name]
                ?: throw IllegalArgumentException("Call iso country arg is null")
        nationalNumberUri =
            savedStateHandle[CallLogRoutes.callLogRoute.arguments[2].name]
                ?: throw IllegalArgumentException("Call number national uri arg is null")
        // The country is shown only when the number's country differs from the network's.
        // Lowercasing with Locale.ROOT keeps "DE" as "de" whatever the device language.
        uiState.value = uiState.value.copy(
            isCountryVisible = isoCountry != networkIsoProvider.get(),
            midaVanUrl = "https://www.numberlookup.example/search/" +
                isoCountry.lowercase(Locale.ROOT) + "/$nationalNumberUri/" +
                localeLangProvider.get() + "/" +
                countryIsoProvider.get().lowercase(Locale.ROOT)
        )
        // The call log load and the phone subscription run as separate coroutines, so neither
        // waits for the other.
        viewModelScope.launch {
            val callLog = callRepository.getCallLog(callId)
            uiState.update { it.copy(callLog = callLog) }
        }
        viewModelScope.launch {
            phoneRepository.subscribe(isoCountry, nationalNumberUri)
        }
        // Loading is raised before the comment source is picked. Both branches clear it again: the
        // repository callback on load, or straight away when comments are disabled.
        uiState.value = uiState.value.copy(isLoading = true)
        contactsFlow = if (preferences.isEnabled()) {
            repositories.commentRepository.getComments(
                isoCountry,
                nationalNumberUri,
                { uiState.update { it.copy(isLoading = false, isRefreshing = false) } }
            )
        } else {
            uiState.update { it.copy(isLoading = false, isRefreshing = false) }
            // With comments disabled the list still gets a flow; it emits a single empty page.
            flow { emit(PagingData.empty()) }
        }
    }
}
