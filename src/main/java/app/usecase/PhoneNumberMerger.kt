/*
 * Picks the display name for a phone number. A downloaded name always wins, an offline company
 * name is used only when the record has no name, and otherwise the record is returned unchanged.
 * Changes are made through copy, so the incoming record is not modified.
 */
package app.usecase

import app.entity.OfflinePhoneNumberEntity
import app.entity.PhoneNumberName
import app.model.PhoneNumber

class PhoneNumberMerger : suspend (PhoneNumber, OfflinePhoneNumberEntity?, PhoneNumberName?) -> PhoneNumber {

    override suspend operator fun invoke(
        phoneNumber: PhoneNumber,
        offlinePhoneNumber: OfflinePhoneNumberEntity?,
        phoneNumberName: PhoneNumberName?
    ): PhoneNumber {
        return when {
            phoneNumberName != null -> phoneNumber.copy(name = phoneNumberName.name)
            phoneNumber.name == null && offlinePhoneNumber != null -> phoneNumber.copy(name = offlinePhoneNumber.companyName)
            else -> phoneNumber
        }
    }
}
