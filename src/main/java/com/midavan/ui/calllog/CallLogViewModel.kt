package com.midavan.ui.calllog

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.ViewModel
import app.calllog.model.CallLogItem
import app.calllog.model.PermissionChecker
import app.calllog.viewmodel.CallLogViewState
import app.data.AppSettings
import app.data.CallLogRepository
import app.data.ContactsRepository
import app.datastore.DatastoreWrapper
import app.model.ApplicationType
import ch.i0_2
import ch.j0_2
import ch.n0_2
import ch.p0_2
import da.r1_2
import extension.canDrawOverlays
import extension.isDefaultDialer

/**
 * Holds a Context, so this lint check is suppressed; the context is used in init for the dialer
 * and overlay checks.
 */
@SuppressLint("StaticFieldLeak")
class CallLogViewModel(
    private val repository: CallLogRepository,
    private val contactsRepository: ContactsRepository,
    private val preferences: DatastoreWrapper,
    private val permissionChecker: PermissionChecker,
    private val appSettings: AppSettings,
    private val context: Context,
) : ViewModel() {

    private var loaded = false

    val _uiState: j0_2<CallLogViewState>

    init {
        // Each flag compares against a different ApplicationType, so at most one of the two is
        // true for a given setting.
        val isDefaultAppConfigured = preferences.getSettings() == ApplicationType.DEFAULT
        val isSupportAppConfigured = preferences.getSettings() == ApplicationType.SUPPORT
        val isIncomingCallIdentificationEnabled = preferences.isReady
        // Inverted: true when the preference is off.
        val isIncomingCallIdentificationDisabled = !preferences.isEnabled
        val hasShownDefaultScreen = preferences.isClosed
        val defaultDialer = isDefaultDialer(context)
        val overlaysAllowed = canDrawOverlays(context)
        // Arguments are positional, so reordering CallLogViewState's constructor parameters would
        // silently swap these booleans without a compile error.
        _uiState = t9.a_2.c(
            CallLogViewState(
                isDefaultAppConfigured,
                isSupportAppConfigured,
                isIncomingCallIdentificationEnabled,
                defaultDialer,
                overlaysAllowed,
                false,
                false,
                false,
                isIncomingCallIdentificationDisabled,
                hasShownDefaultScreen,
                true,
                false,
                null
            )
        )
    }

    val _items: i0_2<CallLogItem> = p0_2.c(0, 0, null, 7)
    val items: n0_2<CallLogItem> = r1_2.i(_items)

    override fun onCleared() {
        loaded = false
    }

}
