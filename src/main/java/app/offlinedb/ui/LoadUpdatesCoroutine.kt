package app.offlinedb.ui

import app.comment.validation.ValidationResult
import app.model.OfflineDatabase
import app.result.FetchResult
import app.usecase.FetchOfflineDatabasesUpdatesUseCase
import com.midavan.ui.offlinedb.OfflineDBViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A failed fetch stores an empty list, which clears any updates found earlier.
 */
internal suspend fun loadUpdatesCoroutine(viewModel: OfflineDBViewModel) {
    val useCase = viewModel.deleteOfflineDatabaseUseCase as FetchOfflineDatabasesUpdatesUseCase
    val result = withContext(Dispatchers.IO) { fetchOfflineDatabasesUpdatesCoroutine(useCase) }
    val updates: List<OfflineDatabase> = when (result) {
        is FetchResult.Success -> result.value as List<OfflineDatabase>
        is FetchResult.Failure -> {
            val error = result.error as ValidationResult
            emptyList()
        }
    }

    val state = viewModel.mutableState
    // Compare-and-set retry, so a field changed by another coroutine between reading and writing
    // is not overwritten.
    while (true) {
        val currentState = state.value
        if (state.compareAndSet(currentState, currentState.copy(availableUpdates = updates))) {
            break
        }
    }
}
