/*
 * Fetches the available database updates off the main thread and stores them in the view model's
 * state. The use case runs on Dispatchers.IO, and a failure yields an empty list, so earlier
 * updates are cleared rather than kept. The write is a compare-and-set loop that retries until no
 * other writer changed the state in between.
 */
package app.offlinedb.ui

import app.comment.validation.ValidationResult
import app.model.UpdateOfflineDatabase
import app.result.Outcome
import app.usecase.FetchOfflineDatabasesUpdatesUseCase
import app.usecase.invoke
import com.midavan.ui.offlinedb.OfflineDBViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadUpdatesCoroutine(viewModel: OfflineDBViewModel) {
    val useCase = viewModel.fetchOfflineDatabasesUpdatesUseCase as FetchOfflineDatabasesUpdatesUseCase
    val result = withContext(Dispatchers.IO) { useCase() }
    val updates: List<UpdateOfflineDatabase> = when (result) {
        is Outcome.Success -> result.value
        is Outcome.Failure -> {
            val error = result.error as ValidationResult
            emptyList()
        }
    }

    val state = viewModel.mutableState
    while (true) {
        val currentState = state.value
        // copy keeps every other field, so a concurrent change to the lists or mode survives; only
        // availableUpdates is replaced.
        if (state.compareAndSet(currentState, currentState.copy(availableUpdates = updates))) {
            break
        }
    }
}

/**
 * The view model's launch block for loadUpdatesCoroutine.
 */
internal class LoadUpdatesCoroutine(private val viewModel: OfflineDBViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadUpdatesCoroutine(viewModel)
}
