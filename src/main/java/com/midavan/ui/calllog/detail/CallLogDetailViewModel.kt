/*
 * Drives the call-log detail screen for one number, taking a call id, a country code and a
 * national number from the navigation arguments in SavedStateHandle. The init block fills the view
 * state and starts loading the call and a subscription for the number. It then builds a paged
 * comment flow cached in viewModelScope, or an empty flow when the preference flag is off. The UI
 * reads state, events and toastEvents, and each user action either edits uiState through update or
 * launches one of the imported coroutine helpers.
 */
package com.midavan.ui.calllog.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.calllog.detail.CallLogDetailRatingViewState
import app.calllog.detail.CallLogDetailViewState
import app.calllog.detail.CommentsFlowCallback
import app.calllog.detail.createCommentCoroutine
import app.calllog.detail.loadCallCoroutine
import app.calllog.detail.refreshPhoneNumberCoroutine
import app.calllog.detail.submitPhoneNameCoroutine
import app.calllog.detail.subscribePhoneNumberCoroutine
import app.calllog.detail.swipeRefreshCoroutine
import app.model.Comment
import app.datastore.DatastoreWrapper
import app.data.PhoneNumberNameRepository
import app.data.PhoneNumberSource
import app.data.ReportSource
import app.repository.PhoneCommentRepository
import domain.repository.CallRepository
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
import app.text.SimCountryIsoProvider
import app.text.NameSupplier
import app.calllog.nav.CallLogRoutes
import java.util.Locale

class CallLogDetailViewModel(
    val callRepository: CallRepository,
    val phoneNumberLookup: PhoneNumberSource,
    val commentPagingRepository: PhoneCommentRepository,
    val reportSource: ReportSource,
    val editPhoneNumberNameUseCase: PhoneNumberNameRepository,
    val languageProvider: NameSupplier,
    val commentRepository: PhoneCommentRepository,
    val preferences: DatastoreWrapper,
    networkIsoProvider: SimCountryIsoProvider,
    countryIsoProvider: CountryIsoProvider,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * All screen state lives in this one immutable value, so each change is a copy, and update
     * retries its lambda if another writer changed the value in between.
     */
    val uiState = MutableStateFlow(CallLogDetailViewState())
    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and
     * values sent while nothing collects are lost.
     */
    val refreshEvents = MutableSharedFlow<Unit>()
    val retryEvents = MutableSharedFlow<Int>()

    val state: StateFlow<CallLogDetailViewState> = uiState.asStateFlow()
    val events: Flow<Unit> = refreshEvents.asSharedFlow()
    val toastEvents: Flow<Int> = retryEvents.asSharedFlow()

    val isoCountry: String
    val nationalNumberUri: String
    val callLogs: Flow<PagingData<Comment>>

    init {
        // The route arguments are read by position 0, 1 and 2, so their order in the route must
        // match; a missing one throws and the ViewModel is never built.
        val callId: Long =
            savedStateHandle[CallLogRoutes.callLogRoute.arguments[0].name]
                ?: throw IllegalArgumentException("Call id arg is null")
        isoCountry =
            savedStateHandle[CallLogRoutes.callLogRoute.arguments[1].name]
                ?: throw IllegalArgumentException("Call iso country arg is null")
        nationalNumberUri =
            savedStateHandle[CallLogRoutes.callLogRoute.arguments[2].name]
                ?: throw IllegalArgumentException("Call number national uri arg is null")
        // The country row shows only when the number's country differs from the SIM network's. The
        // search link joins the lowercased country, the national number, the language and the
        // lowercased device country, so "DE", "301234", "en" and "US" give the path
        // "de/301234/en/us".
        uiState.value = uiState.value.copy(
            isCountryVisible = isoCountry != networkIsoProvider.get(),
            midaVanUrl = "https://www.numberlookup.example/search/" +
                isoCountry.lowercase(Locale.ROOT) + "/$nationalNumberUri/" +
                languageProvider.get() + "/" +
                countryIsoProvider.get().lowercase(Locale.ROOT)
        )
        // The two launches run side by side in no set order, and viewModelScope starts on the main
        // thread immediately, so each body runs up to its first suspension before the next line.
        viewModelScope.launch {
            loadCallCoroutine(callId)
        }
        viewModelScope.launch {
            subscribePhoneNumberCoroutine(isoCountry, nationalNumberUri)
        }
        // Loading is set before the comment flow is chosen; the disabled branch clears it at once,
        // while nothing here clears it in the enabled branch.
        uiState.value = uiState.value.copy(isLoading = true)
        callLogs = if (preferences.isEnabled) {
            // cachedIn keeps loaded pages in viewModelScope so later collectors get them without a
            // new load.
            commentPagingRepository.getCommentsPaging(
                isoCountry,
                nationalNumberUri,
                CommentsFlowCallback(this)
            ).cachedIn(viewModelScope)
        } else {
            uiState.update { it.copy(isLoading = false, isRefreshing = false) }
            flow { emit(PagingData.empty()) }
        }
    }

    fun onToastShown() {
        uiState.update { it.copy(showCommentCreated = null) }
    }

    /**
     * Uses the given country and number rather than the ones read from the route, so a caller may
     * pass others.
     */
    fun requestRefresh(isoCountry: String, numberNationalUri: String) {
        viewModelScope.launch { refreshPhoneNumberCoroutine(isoCountry, numberNationalUri) }
    }

    fun loadCallDetail(isoCountry: String, numberNationalUri: String) {
        viewModelScope.launch { swipeRefreshCoroutine(isoCountry, numberNationalUri) }
    }

    /**
     * The sheets have been hidden, so the request to hide them is cleared.
     */
    fun consumeRetry() {
        uiState.update { it.copy(hideBottomSheet = false) }
    }

    fun clearFeedback() {
        // Resets the whole rating state, dropping both the chosen side and the typed comment.
        uiState.update { it.copy(callLogDetailRatingViewState = CallLogDetailRatingViewState()) }
    }

    fun submitPositiveFeedback() {
        // Only records the choice in state; nothing is launched here.
        uiState.update {
            it.copy(callLogDetailRatingViewState = it.callLogDetailRatingViewState.copy(isPositive = true))
        }
    }

    fun submitNegativeFeedback() {
        uiState.update {
            it.copy(callLogDetailRatingViewState = it.callLogDetailRatingViewState.copy(isPositive = false))
        }
    }

    fun onNameChange(name: String) {
        uiState.update {
            it.copy(editPhoneNumberNameViewState = it.editPhoneNumberNameViewState.copy(editable = name))
        }
    }

    fun onCommentChange(comment: String) {
        uiState.update {
            it.copy(callLogDetailRatingViewState = it.callLogDetailRatingViewState.copy(editable = comment))
        }
    }

    /**
     * Unlike the refresh calls, this always uses the route's country and number.
     */
    fun submitName(name: String) {
        viewModelScope.launch { submitPhoneNameCoroutine(isoCountry, nationalNumberUri, name) }
    }

    /**
     * Only the comment text is passed on; the chosen rating is not an argument.
     */
    fun submitRating(comment: String) {
        viewModelScope.launch { createCommentCoroutine(comment) }
    }
}
