/*
 * Wraps the toggle-button arguments in an object of the (Composer, Int) function type, and calling
 * it draws the call-log toggle buttons with the values captured at construction.
 */
package app.calllog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class RatingButtonsWrapper(
    private val enabled: Boolean,
    private val selected: Boolean,
    private val onPositiveClick: () -> Unit,
    private val onNegativeClick: () -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {

    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        CallLogToggleButtons(enabled, selected, onPositiveClick, onNegativeClick)
    }

}
