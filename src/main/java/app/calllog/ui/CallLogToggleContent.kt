/*
 * Draws a call-log state's default-app inconsistency content, passing both arguments straight
 * through.
 */
package app.calllog.ui

import androidx.compose.runtime.Composable
import app.model.CallLogState

@Composable
private fun CallLogToggleContent(checkable: CallLogState, isEnabled: Boolean) {
    DefaultAppInconsistencyCallLogContent(checkable, isEnabled)
}
