/*
 * Wraps CallLogDismissCard and hands it the dismiss callback unchanged.
 */
package app.calllog.ui

import androidx.compose.runtime.Composable

@Composable
private fun DismissableItemContent(onDismiss: () -> Unit) {
    CallLogDismissCard(onDismiss)
}
