/*
 * Delegates to SelectableCallLogButton, passing the enabled flag first, then the state and change
 * callback.
 */
package app.calllog.ui

import androidx.compose.runtime.Composable
import app.model.CallLogState

@Composable
fun CheckableRowContent(isEnabled: Boolean, checkable: CallLogState, onCheckedChange: (CallLogState) -> Unit) {
    SelectableCallLogButton(isEnabled, checkable, onCheckedChange)
}
