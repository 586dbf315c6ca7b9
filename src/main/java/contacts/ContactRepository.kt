package contacts

import app.model.Contact
import app.result.Outcome
import data.repository.ContactsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The phone's contacts for the dialer. A failed read, such as one without READ_CONTACTS, gives an
 * empty list.
 */
class ContactRepository(private val repository: ContactsRepository) {
    fun getContacts(): Flow<List<Contact>> = flow {
        when (val result = repository.fetchContacts()) {
            is Outcome.Success -> emit(result.value)
            is Outcome.Failure -> emit(emptyList())
        }
    }
}
