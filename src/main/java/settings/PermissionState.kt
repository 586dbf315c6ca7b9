package settings

import app.datastore.DatastoreWrapper

/** Whether the user was asked for, and gave, the consent to send numbers to the API. */
enum class PermissionState { NOT_REQUESTED, GRANTED, DENIED }

/** The stored setup answers the permission steps of the wizard read. */
class PermissionSettings(private val preferences: DatastoreWrapper) {
    fun currentState(): PermissionState =
        if (preferences.isReady) PermissionState.GRANTED else PermissionState.NOT_REQUESTED

    suspend fun acceptApiConsent() = preferences.setReady(true)

    /** The phone state and overlay steps serve incoming-call identification only. */
    fun shouldContinueSetup(): Boolean = preferences.isEnabled
}
