/*
 * Stores the incoming-call identification flag through preferences in a viewModelScope coroutine,
 * without waiting for the write.
 */
package app.screens

import androidx.lifecycle.viewModelScope
import com.midavan.ui.wizard.setup.AppTypeSelectViewModel
import kotlinx.coroutines.launch

fun AppTypeSelectViewModel.setIncomingCallIdentificationEnabled(enabled: Boolean) {
    viewModelScope.launch {
        preferences.setEnabled(enabled)
    }
}
