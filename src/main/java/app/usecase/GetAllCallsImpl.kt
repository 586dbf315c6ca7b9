/*
 * Exposes the call log as a flow that re-runs the join extension whenever the calls, the stored
 * numbers or the name entries emit. combine emits only after each source has emitted at least
 * once. flowOn(Dispatchers.IO) moves the upstream work onto IO, including the join and its
 * blocking offline DAO lookups.
 */
package app.usecase

import app.data.GetAllCalls
import app.model.CallLogItem
import app.offline.DownloadedOfflineDatabaseDao
import app.offline.OfflinePhoneNumberDaoContract
import app.repository.PhoneNumberRepository
import domain.repository.CallRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

class GetAllCallsImpl constructor(
    private val callRepository: CallRepository,
    private val phoneNumberRepository: PhoneNumberRepository,
    val offlinePhoneNumberDao: OfflinePhoneNumberDaoContract,
    private val phoneNumberNameDao: DownloadedOfflineDatabaseDao
) :
    GetAllCalls
{

    // Any change of the call log, the stored numbers or the user's names rebuilds the list.
    override fun invoke(): Flow<List<CallLogItem>> = combine(
        callRepository.getAllCalls(),
        phoneNumberRepository.phoneNumbers,
        phoneNumberNameDao.getPhoneNumberNames()
    ) { calls, phoneNumbers, names -> invoke(calls, phoneNumbers, names) }
        .flowOn(Dispatchers.IO)
}
