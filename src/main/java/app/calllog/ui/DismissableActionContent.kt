/*
 * Renders a CallLogButton that receives the dismiss callback as it is.
 */
package app.calllog.ui

import androidx.compose.runtime.Composable

@Composable
fun DismissableActionContent(onDismiss: () -> Unit) {
    CallLogButton(onDismiss)
}
