/*
 * Saves the chosen application type through the view model's preferences in a viewModelScope
 * coroutine, returning immediately.
 */
package app.screens

import androidx.lifecycle.viewModelScope
import app.model.ApplicationType
import com.midavan.ui.wizard.setup.AppTypeSelectViewModel
import kotlinx.coroutines.launch

fun AppTypeSelectViewModel.setApplicationType(applicationType: ApplicationType) {
    viewModelScope.launch {
        preferences.setSettings(applicationType)
    }
}
