package app.calllog

import androidx.compose.runtime.Composable

class RatingButtonsWrapper(
    private val enabled: Boolean,
    private val selected: Boolean,
    private val onPositiveClick: () -> Unit,
    private val onNegativeClick: () -> Unit
) {

    /**
     * One selected flag and one enabled flag are handed to CallLogToggleButtons for both buttons.
     */
    @Composable
    operator fun invoke() {
        CallLogToggleButtons(enabled, selected, onPositiveClick, onNegativeClick)
    }

}
