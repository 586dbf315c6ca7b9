package app.calllog.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

@Composable
fun AnimatedVisibilityScope.AnimatedDataStateContent(callDataState: CallLogDataState) {
    // Ignores the visibility scope and shows the default-app card.
    DefaultAppInconsistencyCard(callDataState)
}
