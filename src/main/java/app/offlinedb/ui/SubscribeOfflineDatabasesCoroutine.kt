/*
 * Keeps the view model's state in step with the offline database tables by combining the offline
 * and downloaded database flows through a list builder and collecting the merged list. Each
 * emission is split by download state into downloaded and available items, and both are written to
 * the state in one update. invokeSuspend returns only when the combined flow completes.
 */
package app.offlinedb.ui

import app.model.DownloadState
import app.model.OfflineDatabase
import app.usecase.OfflineDatabaseListBuilder
import app.usecase.OfflineDatabaseRepository
import com.midavan.ui.offlinedb.OfflineDBViewModel
import java.text.Collator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update

/**
 * Subscribes to offline database flows and keeps the view state updated with
 * available and downloaded offline databases.
 */
class SubscribeOfflineDatabasesCoroutine(
    private val viewModel: OfflineDBViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        // The cast throws ClassCastException unless the use case is an OfflineDatabaseRepository.
        val repository = viewModel.offlineDatabaseUseCase as OfflineDatabaseRepository
        val collator = Collator.getInstance()
        val country = repository.countryIsoProvider.get()
        val offlineFlow = repository.offlineDatabaseDao.offlineDatabasesFlow()
        val downloadFlow = repository.downloadOfflineDatabaseDao.downloadedDatabasesFlow()
        val listBuilder = OfflineDatabaseListBuilder(collator, repository, country)
        // flowOn runs the upstream flows and the list building on IO, while collection stays in
        // the caller's context.
        val combinedFlow = combine(offlineFlow, downloadFlow, listBuilder).flowOn(Dispatchers.IO)
        combinedFlow.collect(
            OfflineDbListCollector(
                viewModel
            )
        )
    }

    /**
     * Receives combined offline database information and updates the state with
     * available and downloaded offline databases.
     */
    class OfflineDbListCollector(
        private val viewModel: OfflineDBViewModel
    ) : FlowCollector<List<OfflineDatabase>> {
        /**
         * Collects the latest list of offline databases and updates the [OfflineDBViewState].
         */
        override suspend fun emit(value: List<OfflineDatabase>) {
            val downloaded = mutableListOf<OfflineDatabase>()
            for (item in value) {
                // Updating and deleting items count as downloaded, so they stay in that section
                // while the operation runs.
                if (item.state == DownloadState.DOWNLOADED || item.state == DownloadState.UPDATING || item.state == DownloadState.DELETING) {
                    downloaded.add(item)
                }
            }
            val downloadedSet = downloaded.toSet()
            val available =
                if (downloadedSet.isEmpty()) {
                    value.toList()
                } else {
                    value.filter { it !in downloadedSet }
                }
            // update swaps in the copy atomically and leaves the other state fields untouched.
            viewModel.mutableState.update {
                it.copy(
                    downloadedItems = downloaded,
                    availableItems = available
                )
            }
        }
    }
}
