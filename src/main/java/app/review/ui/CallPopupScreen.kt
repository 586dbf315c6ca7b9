package app.review.ui

import android.view.MotionEvent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import app.theme.AppTheme
import callpopup.CallPopupViewModel

object CallPopupScreen {
    /**
     * The caller-ID overlay: the looked-up number's review card in the call screen's colours,
     * dragged by the overlay's touch listener. Nothing shows until the lookup has found the number.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun ViewModelScreen(viewModel: CallPopupViewModel, onTouch: (MotionEvent) -> Boolean) {
        val state by viewModel.viewState.collectAsState()
        state.phoneNumber?.let {
            AppTheme.callScreenTheme { ReviewCard(it, Modifier.pointerInteropFilter(onTouchEvent = onTouch)) }
        }
    }
}
