/*
 * Drives the offline database screen by keeping its view state in one MutableStateFlow and
 * exposing it read-only as state. The show methods set the dialog fields by copying the state, and
 * resetState clears them. The download, delete and update methods hand the real work to
 * WorkManager as one-time requests that carry the country code. Three coroutines built from this
 * view model start at construction, and refresh starts two of them again.
 */
package com.midavan.ui.offlinedb

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import data.OfflineDatabaseDeleter
import data.OfflineDatabaseSettings
import data.OfflineDatabaseUseCase
import app.offlinedb.ui.OfflineDbViewState
import app.offlinedb.ui.RefreshTicketsCoroutine
import app.offlinedb.ui.LoadUpdatesCoroutine
import app.offlinedb.ui.SubscribeOfflineDatabasesCoroutine
import app.model.OfflineDatabase
import com.midavan.worker.DeleteOfflineDatabaseWorker
import com.midavan.worker.FetchOfflineDatabaseWorker
import com.midavan.worker.UpdateOfflineDatabaseWorker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OfflineDBViewModel(
    internal val offlineDatabaseUseCase: OfflineDatabaseUseCase,
    internal val offlineDatabaseSettings: OfflineDatabaseSettings,
    internal val fetchOfflineDatabasesUpdatesUseCase: OfflineDatabaseDeleter,
    private val workManager: WorkManager
) : ViewModel() {

    /**
     * All writes go through mutableState, and state is a read-only view of the same flow, so the
     * two always hold the same value.
     */
    internal val mutableState = MutableStateFlow(OfflineDbViewState())
    val state: StateFlow<OfflineDbViewState> = mutableState.asStateFlow()

    init {
        // Each coroutine gets this view model; RefreshTicketsCoroutine gets false here, while
        // refresh passes true.
        viewModelScope.launch(block = SubscribeOfflineDatabasesCoroutine(this))
        viewModelScope.launch(block = RefreshTicketsCoroutine(this, false))
        viewModelScope.launch(block = LoadUpdatesCoroutine(this))
    }

    fun resetState() {
        // Clears all three dialog fields in one atomic update; other fields, such as
        // availableUpdates, keep their values.
        mutableState.update {
            it.copy(
                downloadOfflineDatabase = null,
                deleteOfflineDatabase = null,
                updateOfflineDatabases = false
            )
        }
    }

    /**
     * Pull to refresh: the server's list (shown as refreshing) and its updates again.
     */
    fun refresh() {
        // Both launches run at the same time, with no order between them.
        viewModelScope.launch(block = RefreshTicketsCoroutine(this, true))
        viewModelScope.launch(block = LoadUpdatesCoroutine(this))
    }

    fun showDownloadDialog(offlineDatabase: OfflineDatabase) {
        // Sets only its own field, so a dialog field set earlier stays set until resetState runs.
        mutableState.update { it.copy(downloadOfflineDatabase = offlineDatabase) }
    }

    fun showDeleteDialog(offlineDatabase: OfflineDatabase) {
        mutableState.update { it.copy(deleteOfflineDatabase = offlineDatabase) }
    }

    fun showUpdateDialog() {
        mutableState.update { it.copy(updateOfflineDatabases = true) }
    }

    fun dismissDialog() = resetState()

    fun downloadDatabase(offlineDatabase: OfflineDatabase) {
        // The key "param_iso_country" must match the key each worker reads, or the worker throws
        // for a missing country.
        workManager.enqueue(
            OneTimeWorkRequestBuilder<FetchOfflineDatabaseWorker>()
                .setInputData(workDataOf("param_iso_country" to offlineDatabase.isoCountry)).build()
        )
        // The dialog closes as soon as the work is queued; it does not wait for the work to
        // finish.
        resetState()
    }

    fun deleteDatabase(isoCountry: String) {
        workManager.enqueue(
            OneTimeWorkRequestBuilder<DeleteOfflineDatabaseWorker>()
                .setInputData(workDataOf("param_iso_country" to isoCountry)).build()
        )
        resetState()
    }

    /**
     * An update of state 1 is applied from the country's update file; any other is downloaded
     * again whole.
     */
    fun updateDatabases() {
        // For example, updates FR with state 1 and DE with state 2 queue an
        // UpdateOfflineDatabaseWorker for FR and a FetchOfflineDatabaseWorker for DE; an empty
        // list queues nothing.
        state.value.availableUpdates.forEach { update ->
            val request = if (update.state == 1) {
                OneTimeWorkRequestBuilder<UpdateOfflineDatabaseWorker>()
            } else {
                OneTimeWorkRequestBuilder<FetchOfflineDatabaseWorker>()
            }
            workManager.enqueue(
                request.setInputData(workDataOf("param_iso_country" to update.isoCountry)).build()
            )
        }
        // Clearing the list after queuing means a second call queues no duplicate work.
        mutableState.update { it.copy(availableUpdates = emptyList()) }
        resetState()
    }
}
