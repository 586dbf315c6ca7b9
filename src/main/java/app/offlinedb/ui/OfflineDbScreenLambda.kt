package app.offlinedb.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

/**
 * Composable lambda that renders the list UI for the offline database screen.
 *
 * This is a composable lambda that wraps the [LanguageList].
 *
 * @property viewStateHolder The state holding the current view state
 * @property callbacks The actions that can be performed on the offline database screen
 * @property modifier The modifier applied to the list
 */
class OfflineDbScreenLambda(
    private val viewStateHolder: State<OfflineDBViewState>,
    private val callbacks: OfflineDbActions,
    private val modifier: Modifier
) {
  /**
   * Invokes the composable lambda to render the list UI.
   *
   * This method renders the complete list using the [LanguageList]
   * composable lambda.
   */
  @Composable
  operator fun invoke() = LanguageList(
      viewStateHolder = viewStateHolder,
      callbacks = callbacks,
      modifier = modifier
  )
}
