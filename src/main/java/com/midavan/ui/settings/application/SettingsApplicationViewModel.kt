package com.midavan.ui.settings.application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datastore.DatastoreWrapper
import settings.SettingsApplicationState
import settings.SettingsApplicationLoadCoroutine
import settings.SettingsApplicationSaveCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SettingsApplicationViewModel(
    val preferences: DatastoreWrapper
) : ViewModel() {
    val mutableState = MutableStateFlow(SettingsApplicationState())

    /**
     * Load and save run as separate coroutines on viewModelScope, and neither awaits the other.
     */
    init {
        viewModelScope.launch(block = SettingsApplicationLoadCoroutine(this))
        viewModelScope.launch(block = SettingsApplicationSaveCoroutine(this))
    }

    /**
     * Only the dialog flag is reset; copy keeps every other field of the state.
     */
    fun resetState() {
        mutableState.update { state -> state.copy(dismiss = false) }
    }

    /** Support mode off: incoming calls are no longer identified. */
    suspend fun disableSupport() {
        preferences.setEnabled(false)
    }
}
