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
    private val preferences: DatastoreWrapper
) : ViewModel() {
    private val mutableState = MutableStateFlow(SettingsApplicationState())

    /**
     * Load and save run as separate coroutines on viewModelScope, and neither awaits the other.
     */
    init {
        viewModelScope.launch(block = SettingsApplicationLoadCoroutine(this))
        viewModelScope.launch(block = SettingsApplicationSaveCoroutine(this))
    }

    /**
     * Only isRefreshing is reset; copy keeps every other field of the state.
     */
    fun resetState() {
        mutableState.update { state -> state.copy(isRefreshing = false) }
    }
}
