package com.midavan.ui.offlinedb

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import data.OfflineDatabaseDeleter
import data.OfflineDatabaseSettings
import data.OfflineDatabaseUseCase
import app.offlinedb.ui.OfflineDbViewState
import app.offlinedb.ui.RefreshTicketsCoroutine
import app.offlinedb.ui.LoadUpdatesCoroutine
import app.offlinedb.ui.SubscribeOfflineDatabasesCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OfflineDBViewModel(
    private val offlineDatabaseUseCase: OfflineDatabaseUseCase,
    private val offlineDatabaseSettings: OfflineDatabaseSettings,
    private val deleteOfflineDatabaseUseCase: OfflineDatabaseDeleter,
    private val workManager: WorkManager
) : ViewModel() {

    /**
     * Only this class writes mutableState; state exposes it read-only.
     */
    private val mutableState = MutableStateFlow(OfflineDbViewState())
    val state: StateFlow<OfflineDbViewState> = mutableState.asStateFlow()

    /**
     * Three independent coroutines are launched on viewModelScope, so all are cancelled when the
     * ViewModel is cleared. None waits for another, and each is handed this ViewModel.
     */
    init {
        viewModelScope.launch(block = SubscribeOfflineDatabasesCoroutine(this))
        viewModelScope.launch(block = RefreshTicketsCoroutine(this, false))
        viewModelScope.launch(block = LoadUpdatesCoroutine(this))
    }

    /**
     * Clears the pending download, delete and update requests in one atomic update and keeps every
     * other field.
     */
    fun resetState() {
        mutableState.update {
            it.copy(
                downloadOfflineDatabase = null,
                deleteOfflineDatabase = null,
                updateOfflineDatabases = false
            )
        }
    }
}
