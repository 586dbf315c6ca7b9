/*
 * Immutable state for the call log screen, built from permission, consent, download and progress
 * flags plus the loaded calls. It is updated through copy, which reruns the constructor, so
 * phoneNumbers is recomputed from calls every time.
 */
package app.calllog.viewmodel

import app.model.CallLogContact
import app.model.CallLogItem

data class CallLogViewState(
    val isDefaultApp: Boolean,
    val isSupportApp: Boolean,
    val isIncomingCallIdentificationEnabled: Boolean,
    val isDefaultDialer: Boolean,
    val canDrawOverlays: Boolean,
    val incomingCallIdentificationPermissionsRequestVisible: Boolean,
    val defaultAppInactiveRequestVisible: Boolean,
    val defaultAppPermissionsRequestVisible: Boolean,
    val apiConsentDisclosureVisible: Boolean,
    val isFirstDownload: Boolean,
    val showDownload: Boolean,
    val progress: Boolean,
    val calls: List<CallLogItem>?,
) {
    /**
     * Keeps calls with no phoneNumber, or with disabledNumber equal to 1, and does not remove
     * duplicate contacts. For example, three calls with phoneNumber null, disabledNumber 1 and
     * disabledNumber 0 give two contacts. A null calls list gives an empty list.
     */
    val phoneNumbers: List<CallLogContact> = calls?.filter {
        it.phoneNumber == null || it.phoneNumber?.disabledNumber == 1
    }?.map {
        it.contact
    } ?: emptyList()
}
