/*
 * Chooses which call screen to draw from CallData. Nothing is drawn unless both callState and
 * ongoingCall are set. A call with a known contact then goes to CallScreen. One without a contact
 * goes to NoContactCallScreen, which also gets the raw phone number.
 */
package app.call.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ui.call.CallData

@Composable
fun CallContent(callData: CallData, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (callData.callState != null) {
            callData.ongoingCall?.let {
                // Callers with a known contact get the full screen
                if (it.contact != null) {
                    CallScreen(callData, it)
                } else {
                    NoContactCallScreen(callData.callState, it, callData.phoneNumber, modifier.fillMaxWidth())
                }
            }
        }
    }
}
