/*
 * A lazy-list item that animates AnimatedDataStateButtonContent in and out across the full width,
 * driven by one CallLogViewState flag, with the same centre-anchored fade and expand or shrink
 * pair as ConsentToggleItem.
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

/**
 * Content is shown or hidden by theme.defaultAppPermissionsRequestVisible; listener is
 * passed to the shown content unchanged.
 */
@Composable
internal fun LazyItemScope.DefaultAppPermissionsItem(
    theme: CallLogViewState,
    listener: CallLogDataState,
) {
    // When this flag flips to false, AnimatedVisibility plays the exit transition before dropping
    // the content, so it does not vanish at once.
    val visible = theme.defaultAppPermissionsRequestVisible
    val enter = fadeIn() + expandIn(expandFrom = Alignment.Center)
    val exit = shrinkOut(shrinkTowards = Alignment.Center) + fadeOut()
    AnimatedVisibility(
        visible,
        Modifier.fillMaxWidth(),
        enter,
        exit,
    ) {
        AnimatedDataStateButtonContent(listener)
    }
}
