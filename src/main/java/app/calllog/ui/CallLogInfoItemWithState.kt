/*
 * Shows the default-dialer card as one lazy list item, but only while the view state's
 * defaultAppInactiveRequestVisible flag is true. The card animates in and out with the same
 * transitions as the identification card.
 */
package app.calllog.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.calllog.viewmodel.CallLogViewState

@Composable
fun LazyItemScope.CallLogInfoItemWithState(
    callState: CallLogViewState,
    downloadDataState: CallLogDataState
) {
    // Same animation as CallLogInfoItem, but for the default-dialer card. The two items can
    // show independently.
    AnimatedVisibility(
        visible = callState.defaultAppInactiveRequestVisible,
        modifier = Modifier.fillMaxWidth(),
        enter = fadeIn() + expandIn(expandFrom = Alignment.Center),
        exit = shrinkOut(shrinkTowards = Alignment.Center) + fadeOut()
    ) {
        // The data state is handed on unchanged. AnimatedDataStateContent then draws
        // DefaultAppInconsistencyCard from it, so this content leaves composition once the exit
        // animation ends.
        AnimatedDataStateContent(downloadDataState)
    }
}
