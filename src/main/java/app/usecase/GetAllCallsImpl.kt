package app.usecase

import app.data.GetAllCalls
import app.offline.DownloadedOfflineDatabaseDao
import app.offline.OfflinePhoneNumberDaoContract
import app.repository.CallRepository
import app.repository.PhoneNumberRepository

/**
 * offlinePhoneNumberDao is public because the invoke extension in GetAllCallsCoroutine.kt queries
 * it for names.
 */
class GetAllCallsImpl constructor(
    private val callRepository: CallRepository,
    private val phoneNumberRepository: PhoneNumberRepository,
    val offlinePhoneNumberDao: OfflinePhoneNumberDaoContract,
    private val phoneNumberNameDao: DownloadedOfflineDatabaseDao
) :
    GetAllCalls
