package app.offlinedb.ui

import androidx.compose.runtime.Composable
import n.z_2

/**
 * Composable lambda that displays the content of the offline database screen.
 *
 * This is a composable lambda that wraps the [OfflineDbContentLambda] for displaying
 * the main content of the offline database screen.
 *
 * @property viewState The current state of the view
 * @property callbacks The actions that can be performed on the offline database screen
 * @property sourceFlags Flags passed on to [OfflineDbContentLambda]
 */
class OfflineDbScreenContentLambda(
    private val viewState: OfflineDBViewState,
    private val callbacks: OfflineDbActions,
    private val sourceFlags: Int
) {
  /**
   * Invokes the composable lambda to display the offline database screen content.
   *
   * This method renders the content of the offline database screen using the
   * [OfflineDbContentLambda] composable lambda, keyed on the current content state.
   */
  @Composable
  operator fun invoke() {
    // Only viewState.state goes to z_2.a. Changes to the other fields reach the content through
    // the captured viewState.
    z_2.a(viewState.state) {
      // The content lambda is rebuilt on each call, with sourceFlags passed through unchanged.
      OfflineDbContentLambda(
          viewState = viewState,
          callbacks = callbacks,
          sourceFlags = sourceFlags
      )()
    }
  }
}
