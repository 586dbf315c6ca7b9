/*
 * Lays out the default-app content and the inconsistency content side by side, 16dp apart. Both
 * are enabled only when isActive is true and state.isRoleHeld() returns true.
 */
package app.calllog.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.CallLogState

@Composable
fun RowScope.SelectableTextButtonContent(state: CallLogState, isActive: Boolean) {
    Row(modifier = Modifier.fillMaxWidth()) {
        DefaultAppCallLogContent(state.checkable, isActive && state.isRoleHeld())

        Spacer(modifier = Modifier.width(16.dp))

        // It gets the same combined flag as the first child, so the two are always enabled or
        // disabled together.
        DefaultAppInconsistencyCallLogContent(state, isActive && state.isRoleHeld())
    }
}
