/*
 * Passes a checkable and its enabled flag unchanged to DefaultAppCallLogContent.
 */
package app.calllog.ui

import androidx.compose.runtime.Composable
import app.model.Checkable

@Composable
fun CheckableItemContent(checkable: Checkable, isEnabled: Boolean) {
    DefaultAppCallLogContent(checkable, isEnabled)
}
