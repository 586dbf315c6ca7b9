/*
 * Exposes the injected DatastoreWrapper as a public preferences property.
 */
package com.midavan.ui.wizard.setup

import androidx.lifecycle.ViewModel
import app.datastore.DatastoreWrapper

class AppTypeSelectViewModel(
    val preferences: DatastoreWrapper
) : ViewModel() {
}
