/*
 * Builds a live phone-number record that may be null by combining the repository entry with two
 * offline sources, and recomputes it whenever any of the three flows emits. A downloaded name
 * takes priority, and an offline company name is used only when the name is missing. If the
 * repository entry is null, the result stays null in every branch.
 */
package app.usecase

import app.data.NullablePhoneNumberSource
import app.model.PhoneNumber
import app.offline.DownloadedOfflineDatabaseDao
import app.offline.OfflinePhoneNumberDaoContract
import app.repository.PhoneNumberRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class NullablePhoneNumberLookup(
    val phoneNumberRepository: PhoneNumberRepository,
    val offlinePhoneNumberDao: OfflinePhoneNumberDaoContract,
    val phoneNumberNameDao: DownloadedOfflineDatabaseDao
) : NullablePhoneNumberSource {

    override suspend fun getPhoneNumber(
        isoCountry: String,
        phoneNumber: String
    ): Flow<PhoneNumber?> {
        // combine emits nothing until each of the three flows has emitted at least once, and after
        // that it emits on every new value from any of them.
        return combine(
            phoneNumberRepository.getPhoneNumberNullable(isoCountry, phoneNumber),
            offlinePhoneNumberDao.offlinePhoneNumberFlow(isoCountry, phoneNumber),
            phoneNumberNameDao.getPhoneNumberName(isoCountry, phoneNumber)
        ) { phoneNumberDatabase, offlinePhoneNumberDatabase, phoneNumberNameDatabase ->
            when {
                phoneNumberNameDatabase != null -> phoneNumberDatabase?.copy(name = phoneNumberNameDatabase.name)
                phoneNumberDatabase?.name == null && offlinePhoneNumberDatabase != null -> phoneNumberDatabase?.copy(
                    name = offlinePhoneNumberDatabase.companyName
                )
                else -> phoneNumberDatabase
            }
        }
    }
}
