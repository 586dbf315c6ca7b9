package com.midavan.ui.wizard.setup

import androidx.lifecycle.ViewModel
import app.datastore.DatastoreWrapper
import settings.PermissionSettings

/**
 * Holds the DatastoreWrapper and the setup answers read from it.
 */
class PermissionViewModel(
    val preferences: DatastoreWrapper
) : ViewModel() {
    val settings = PermissionSettings(preferences)
}
