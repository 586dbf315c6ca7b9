/*
 * Wraps the app.call.ui popup composable in the app theme, forwarding the view model and callbacks
 * unchanged.
 */
package ui.popup.incoming

import androidx.compose.runtime.Composable
import app.call.ui.IncomingCallPopup
import app.theme.AppTheme

@Composable
fun IncomingCallPopupWrapper(
    viewModel: IncomingCallPopupViewModel,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    onEnd: () -> Unit,
    onSendText: (phoneNumber: String, text: String) -> Unit,
    onPhoneNumberEdit: (phoneNumber: String) -> Unit
) {
    AppTheme {
        // The import makes this the app.call.ui composable, not the overlay window class.
        IncomingCallPopup(viewModel, onAccept, onDecline, onEnd, onSendText, onPhoneNumberEdit)
    }
}
