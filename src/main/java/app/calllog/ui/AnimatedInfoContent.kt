/*
 * Renders the incoming-call identification card for the given permission listener.
 */
package app.calllog.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

@Composable
fun AnimatedVisibilityScope.AnimatedInfoContent(item: PermissionListener) {
    IncomingCallIdentification(item)
}
