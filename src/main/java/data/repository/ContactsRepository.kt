package data.repository

import app.comment.validation.ValidationResult
import app.model.Contact
import app.model.ContactSearch
import app.result.Outcome

/**
 * The address book, and searches over a loaded list of its contacts.
 */
interface ContactsRepository {
  suspend fun fetchContacts(): Outcome<ValidationResult, List<Contact>>
  suspend fun searchContactsByName(contacts: List<Contact>, query: Regex): List<ContactSearch>
  suspend fun searchContactsByPhoneNumber(contacts: List<Contact>, query: Regex): List<ContactSearch>
}
