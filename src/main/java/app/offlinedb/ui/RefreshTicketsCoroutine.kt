/*
 * Reloads the offline database list and moves the screen state through its loading and result
 * phases. Each state change is a compare-and-set loop on the view model's mutable state that
 * retries until it wins, so only the named fields are replaced even if another writer changes the
 * state in between. The fetch runs on Dispatchers.IO between the first write and the last one.
 * Success always ends in CONTENT; failure ends in CONTENT or ERROR depending on the cached lists;
 * both outcomes clear isRefreshing.
 */
package app.offlinedb.ui

import app.comment.validation.ValidationResult
import app.result.Outcome
import app.usecase.FetchOfflineDatabasesUseCase
import app.usecase.invoke
import com.midavan.ui.offlinedb.OfflineDBViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun refreshTicketsCoroutine(viewModel: OfflineDBViewModel, showLoading: Boolean) {
    val state = viewModel.mutableState

    while (true) {
        val currentState = state.value
        // With showLoading true, only isRefreshing is raised and the current screen stays; with
        // false, the whole screen switches to PROGRESS.
        val nextState = if (showLoading) {
            currentState.copy(isRefreshing = true)
        } else {
            currentState.copy(state = ContentState.PROGRESS)
        }
        if (state.compareAndSet(currentState, nextState)) break
    }

    val useCase = viewModel.offlineDatabaseSettings as FetchOfflineDatabasesUseCase
    // The fetch leaves the main thread here; the state writes before and after it run on the
    // caller's dispatcher.
    val result = withContext(Dispatchers.IO) { useCase() }

    when (result) {
        is Outcome.Success -> {
            while (true) {
                val currentState = state.value
                // Only the mode and the refresh flag change; the item lists in the state are left
                // as they are.
                val nextState = currentState.copy(
                    state = ContentState.CONTENT,
                    isRefreshing = false,
                )
                if (state.compareAndSet(currentState, nextState)) break
            }
        }

        is Outcome.Failure -> {
            // The cast throws ClassCastException if the error is not a ValidationResult.
            val throwable = result.error as ValidationResult
            while (true) {
                val currentState = state.value
                // Content is kept while either list has items; only with both empty does the screen
                // fall back to ERROR.
                val hasCachedData = currentState.availableItems.isNotEmpty() || currentState.downloadedItems.isNotEmpty()
                val errorState = if (hasCachedData) ContentState.CONTENT else ContentState.ERROR
                val nextState = currentState.copy(
                    state = errorState,
                    isRefreshing = false,
                )
                if (state.compareAndSet(currentState, nextState)) break
            }
        }
    }
}

/**
 * The view model's launch block for refreshTicketsCoroutine.
 */
internal class RefreshTicketsCoroutine(
    private val viewModel: OfflineDBViewModel,
    private val showLoading: Boolean
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the refresh runs directly in the calling coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = refreshTicketsCoroutine(viewModel, showLoading)
}
