/*
 * Sets the activity's preferences to enabled; it is run by ReviewLaunchHandler.
 */
package com.midavan.ui

class IdentificationCoroutine(
    private val activity: MainActivity,
) {
    suspend fun run() {
        activity.preferences.setEnabled(
            true
        )
    }
}
