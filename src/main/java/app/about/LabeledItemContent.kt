package app.about

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.Function2
import kotlin.Unit

class LabeledItemContent(
    private val label: String,
    private val actions: SupportActions,
    private val modifier: Modifier,
    private val changedFlags: Int
) {

    @Composable
    operator fun invoke() {
        // Renders the about content, which ends in the version row, through logoAndItems.
        logoAndItems(
            label,
            actions,
            modifier
        )
    }
}
