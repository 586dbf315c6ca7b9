package app.calllog

import androidx.compose.runtime.Composable

class RatingPanelUpdater(
    private val label: String,
    private val onClick: () -> Unit
) {

    /**
     * Each invocation renders the same button from the captured label and onClick.
     */
    @Composable
    operator fun invoke() {
        CallLogActionButton(label, onClick)
    }

}
