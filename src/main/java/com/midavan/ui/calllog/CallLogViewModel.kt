/*
 * Builds the call log's initial view state once, at construction, from stored settings plus
 * default-dialer and overlay-permission checks on the held Context; nothing in this class
 * refreshes it afterwards. Review info is published through a shared flow that is exposed
 * read-only as items.
 */
package com.midavan.ui.calllog

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ViewModel
import app.calllog.viewmodel.CallLogViewState
import app.data.FetchPhoneNumbers
import app.data.GetAllCalls
import app.datastore.DatastoreWrapper
import app.model.ApplicationType
import app.usecase.ApplicationRatingCheck
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import extension.canDrawOverlays
import util.isDefaultDialer

/**
 * The lint check is silenced because this ViewModel keeps a Context field.
 */
@SuppressLint("StaticFieldLeak")
class CallLogViewModel(
    val getAllCalls: GetAllCalls,
    val fetchPhoneNumbers: FetchPhoneNumbers,
    val preferences: DatastoreWrapper,
    val reviewManager: ReviewManager,
    val appSettings: ApplicationRatingCheck,
    val context: Context,
) : ViewModel() {

    var loaded = false

    val uiState: MutableStateFlow<CallLogViewState>

    init {
        val isDefaultAppConfigured = preferences.settings == ApplicationType.DEFAULT
        val isSupportAppConfigured = preferences.settings == ApplicationType.SUPPORT
        val isIncomingCallIdentificationEnabled = preferences.isEnabled
        // Negated: isReady false means consent is missing, so this flag becomes true.
        val isApiConsentMissing = !preferences.isReady
        val hasShownDefaultScreen = preferences.isClosed
        val defaultDialer = isDefaultDialer(context)
        val overlaysAllowed = canDrawOverlays(context)
        // Arguments are positional, so their order must match CallLogViewState's constructor
        // exactly.
        uiState = MutableStateFlow(
            CallLogViewState(
                isDefaultAppConfigured,
                isSupportAppConfigured,
                isIncomingCallIdentificationEnabled,
                defaultDialer,
                overlaysAllowed,
                false,
                false,
                false,
                isApiConsentMissing,
                hasShownDefaultScreen,
                true,
                false,
                null
            )
        )
    }

    /**
     * Without replay, a ReviewInfo emitted while items has no collector is dropped.
     */
    val mutableRequestReview = MutableSharedFlow<ReviewInfo>()
    val items: SharedFlow<ReviewInfo> = mutableRequestReview.asSharedFlow()

    /**
     * Resets loaded as the ViewModel is destroyed.
     */
    override fun onCleared() {
        loaded = false
    }

}
