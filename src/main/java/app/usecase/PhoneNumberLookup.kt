/*
 * Produces a live phone-number record for a country and national number by combining the
 * repository flow with the offline company-number flow and the downloaded-name flow. On each
 * emission, PhoneNumberMerger picks the name.
 */
package app.usecase

import app.data.PhoneNumberSource
import app.model.PhoneNumber
import app.offline.DownloadedOfflineDatabaseDao
import app.offline.OfflinePhoneNumberDaoContract
import app.repository.PhoneNumberRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class PhoneNumberLookup(
    val phoneNumberRepository: PhoneNumberRepository,
    val offlinePhoneNumberDao: OfflinePhoneNumberDaoContract,
    val phoneNumberNameDao: DownloadedOfflineDatabaseDao
) : PhoneNumberSource
{

    // The merger has no fields, so one instance serves every emission of every flow that this
    // lookup returns.
    private val phoneNumberMerger = PhoneNumberMerger()

    override fun invoke(isoCountry: String, numberNationalUri: String): Flow<PhoneNumber> {
        return combine(
            phoneNumberRepository.getPhoneNumber(isoCountry, numberNationalUri),
            offlinePhoneNumberDao.offlinePhoneNumberFlow(isoCountry, numberNationalUri),
            phoneNumberNameDao.getPhoneNumberName(isoCountry, numberNationalUri)
        ) { phoneNumber, offlinePhoneNumber, phoneNumberName ->
            phoneNumberMerger(phoneNumber, offlinePhoneNumber, phoneNumberName)
        }
    }
}
