/*
 * Connects CallScreen to its host CallActivity. The screen reads state from the activity's view
 * model, and every user action is passed as a reference to an activity method. Navigation and
 * wake-lock handling therefore stay in the activity.
 */
package com.midavan.ui.call

import androidx.compose.runtime.Composable
import com.midavan.ui.call.screen.CallScreen
import extension.showToast

@Composable
fun CallScreenContent(activity: CallActivity) {
    CallScreen(
        viewModel = activity.viewModel,
        onInitWakeLock = activity::onInitWakeLock,
        onReleaseWakeLock = activity::onReleaseWakeLock,
        onEndCall = activity::onEndCall,
        onShowToast = activity::showToast,
        onWriteMessage = activity::onWriteMessage,
        onSendMessage = activity::onSendMessage,
        onShowContact = activity::onShowContact,
        onAddCall = activity::onAddCall
    )
}
