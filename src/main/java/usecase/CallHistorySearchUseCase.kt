package usecase

import data.repository.ContactsRepository

/**
 * Finds contacts whose phone numbers match the dialer's search.
 */
class CallHistorySearchUseCase(val repository: ContactsRepository)
