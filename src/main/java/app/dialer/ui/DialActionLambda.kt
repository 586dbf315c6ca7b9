/*
 * A composable function object that, when invoked, draws AddContactButton with the stored click
 * callback and modifier.
 */
package app.dialer.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class DialActionLambda(
    private val onHideKeyboardClick: () -> Unit,
    private val modifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AddContactButton(
            onClick = onHideKeyboardClick,
            modifier = modifier
        )
    }
}
