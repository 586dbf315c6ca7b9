/*
 * Captures a label and a click callback so that calling it as a (Composer, Int) function draws one
 * call-log action button.
 */
package app.calllog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class RatingPanelUpdater(
    private val label: String,
    private val onClick: () -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {

    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        CallLogActionButton(label, onClick)
    }

}
