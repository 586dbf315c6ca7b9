/*
 * Renders CallLogConsent with the state's isFirstDownload flag and a callback that forwards to the
 * owner's onDownloadClick.
 */
package app.calllog.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.calllog.viewmodel.CallLogViewState

@Composable
internal fun AnimatedVisibilityScope.DownloadVisibility(
    state: CallLogViewState,
    owner: CallLogItemListener,
) {
  CallLogConsent(state.isFirstDownload, DownloadClickFunction(owner))
}
