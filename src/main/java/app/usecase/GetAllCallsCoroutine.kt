/*
 * Builds the call log rows by matching each call to a stored phone number and a name entry on ISO
 * country and national number. It then picks the name to show and the label for that row.
 */
package app.usecase

import app.entity.PhoneNumberName
import app.model.CallLogItem
import app.model.CallLogContact
import app.model.Label
import app.model.PhoneNumber

internal suspend fun GetAllCallsImpl.invoke(
    calls: List<CallLogContact>,
    phoneNumbers: List<PhoneNumber>,
    names: List<PhoneNumberName>
): List<CallLogItem> {

    // One item per call in the same order; each call does a linear search of both lists.
    return calls.map { call ->
        val phoneNumber =
            phoneNumbers.firstOrNull { it.isoCountry == call.isoCountry && it.nationalNumber == call.nationalNumber }

        val nameEntity =
            names.firstOrNull { it.isoCountry == call.isoCountry && it.numberNationalUri == call.nationalNumber }

        // Precedence: name entry, then stored number's name, then offline company name, which is
        // only queried when both are null, then the call's own name.
        val name = nameEntity?.name ?: phoneNumber?.name ?: offlinePhoneNumberDao.getOfflinePhoneNumber(
            call.isoCountry, call.nationalNumber
        )?.companyName ?: call.name

        // The order of checks matters: a missing or disabled number is hidden even if it has a
        // label, and labels 1 and 2 win over any name.
        val phoneLabel =
            if (phoneNumber == null || phoneNumber.disabledNumber == 1) {
                Label.Hidden
            } else if (phoneNumber.label == 1) {
                Label.First
            } else if (phoneNumber.label == 2) {
                Label.Second
            } else if (name != call.name) {
                // A name other than the call's own is shown by its first letter
                Label.Initial(name.first().toString())
            } else if (phoneNumber.ratingCount > 0) {
                // Reached only with no label and the call's own name, e.g. label 0, name
                // unchanged, ratingCount 3.
                Label.Rated
            } else {
                Label.Plain
            }

        CallLogItem(
            id = call.id,
            isoCountry = call.isoCountry,
            nationalNumber = call.nationalNumber,
            name = name,
            type = call.type,
            date = call.date,
            firstComment = phoneNumber?.firstComment,
            label = phoneLabel,
            contact = call,
            phoneNumber = phoneNumber
        )
    }
}
