package app.offlinedb.ui

import androidx.compose.runtime.Composable
import androidx.compose.animation.Crossfade

/**
 * Composable lambda that displays the content of the offline database screen.
 *
 * This is a composable lambda that wraps the [OfflineDbContentLambda] for displaying
 * the main content of the offline database screen.
 *
 * @property viewState The current state of the view
 * @property callbacks The actions that can be performed on the offline database screen
 * @property sourceFlags Compose flags of the decompiled call; unused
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
    // Only viewState.state goes to Crossfade. Changes to the other fields reach the content through
    // the captured viewState.
    Crossfade(viewState.state) {
      // The content lambda is rebuilt on each call.
      OfflineDbContentLambda(
          state = viewState,
          actions = callbacks,
      )(it)
    }
  }
}
