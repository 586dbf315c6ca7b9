/*
 * Shows the read-call-log card, whose close button invokes onDismiss.
 */
package app.calllog.ui

import androidx.compose.runtime.Composable

@Composable
fun DismissableContent(onDismiss: () -> Unit) {
    ReadCallLogItemContent(onDismiss)
}
