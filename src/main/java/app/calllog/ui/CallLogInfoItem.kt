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
fun LazyItemScope.CallLogInfoItem(
    callLogViewState: CallLogViewState,
    requestState: PermissionListener
) {
    // Shown only while the identification card is requested. It fades in while growing from the centre and shrinks
    // to the centre while fading out. The content leaves composition once the exit ends.
    AnimatedVisibility(
        visible = callLogViewState.incomingCallIdentificationPermissionsRequestVisible,
        modifier = Modifier.fillMaxWidth(),
        enter = fadeIn() + expandIn(expandFrom = Alignment.Center),
        exit = shrinkOut(shrinkTowards = Alignment.Center) + fadeOut()
    ) {
        AnimatedInfoContent(requestState)
    }
}
