/*
 * Shows the no-permission card, ignoring the animated visibility scope it runs in.
 */
package app.calllog.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

@Composable
fun AnimatedVisibilityScope.AnimatedDataStateButtonContent(dataState: CallLogDataState) {
    NoPermissionCard(dataState)
}
