package app.about

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlin.Function2
import kotlin.Unit

class ActionButtonContent(
    private val iconId: Int,
    private val tint: Long,
    private val label: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int
) {

    /**
     * Forwards the captured arguments to showActionItem.
     */
    @Composable
    operator fun invoke() {
        showActionItem(
            iconId,
            Color(tint),
            label,
            onClick,
            modifier
        )
    }
}
