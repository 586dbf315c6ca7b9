package app.usecase

import app.data.PhoneNumberSource
import app.offline.DownloadedOfflineDatabaseDao
import app.offline.OfflinePhoneNumberDaoContract
import app.repository.PhoneNumberRepository

/**
 * Holds the online repository and both offline DAOs used for number lookups.
 */
class PhoneNumberLookup(
    val phoneNumberRepository: PhoneNumberRepository,
    val offlinePhoneNumberDao: OfflinePhoneNumberDaoContract,
    val phoneNumberNameDao: DownloadedOfflineDatabaseDao
) : PhoneNumberSource
