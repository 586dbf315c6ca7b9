/*
 * Composable entry for the overlay: renders the call popup screen in the app theme, passing the
 * overlay's drag listener.
 */
package callpopup

import androidx.compose.runtime.Composable
import app.review.ui.CallPopupScreen
import app.theme.AppTheme

class PopupRootLambda(
    private val viewModel: CallPopupViewModel,
    private val overlay: CallPopupOverlay,
) {
    @Composable
    operator fun invoke() {
        AppTheme {
            CallPopupScreen.ViewModelScreen(viewModel, overlay.touchListener)
        }
    }
}
