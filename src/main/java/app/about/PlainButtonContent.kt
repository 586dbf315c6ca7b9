package app.about

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.Function2
import kotlin.Unit

class PlainButtonContent(
    private val changedFlags: Int
) {

    @Composable
    operator fun invoke() {
        // Draws only a divider.
        showDivider()
    }
}
