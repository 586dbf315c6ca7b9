package search

import data.repository.ContactsRepository

/**
 * Finds contacts whose name matches the dialer's search.
 */
class PhoneSearchUseCase(val repository: ContactsRepository)
