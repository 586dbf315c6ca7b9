/*
 * Loads contacts on the IO dispatcher and filters a list of contacts by a regex on the name or on
 * the phone numbers. fetchContacts turns any error thrown by the source into an Outcome.Failure
 * through the error mapper. The two search methods do not call the source. They filter whatever
 * list the caller passes in and reduce each hit to a single display number.
 */
package data.repository

import app.errors.ErrorMapper
import app.model.Contact
import app.model.ContactSearch
import app.repository.ContactSource
import app.comment.validation.ValidationResult
import app.result.Outcome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ContactsRepositoryImpl(
  private val contactsDataSource: ContactSource,
  private val errorDelegate: ErrorMapper,
) : ContactsRepository {
  override suspend fun fetchContacts(): Outcome<ValidationResult, List<Contact>> {
    return withContext(Dispatchers.IO) {
      try {
        val contacts = contactsDataSource.getContacts()
        Outcome.Success(contacts)
      } catch (e: Throwable) {
        // Throwable is caught, not only Exception, so any error from the source comes back as a
        // mapped failure value.
        Outcome.Failure(errorDelegate.map(e))
      }
    }
  }

  override suspend fun searchContactsByName(
    contacts: List<Contact>,
    query: Regex,
  ): List<ContactSearch> {
    return withContext(Dispatchers.IO) {
      contacts
        .filter {
          // containsMatchIn matches anywhere in the name, so the regex "an" matches "Dana" but not
          // "Anna", since matching is case-sensitive.
          query.containsMatchIn(it.name)
        }
        .map {
          // A contact with no numbers gets an empty phoneNumber.
          ContactSearch(
            id = it.id,
            name = it.name,
            phoneNumber = it.phoneNumbers.firstOrNull().orEmpty()
          )
        }
    }
  }

  override suspend fun searchContactsByPhoneNumber(
    contacts: List<Contact>,
    query: Regex
  ): List<ContactSearch> {
    return withContext(Dispatchers.IO) {
      contacts
        .filter {
          // Spaces are removed before matching, so "555 12" is tested as "55512". The map below
          // repeats the same test, so first returns the first matching number. It cannot throw,
          // because the filter kept only contacts with such a number.
          it.phoneNumbers.any { contactNumber ->
            query.containsMatchIn(contactNumber.replace(" ", ""))
          }
        }
        .map {
          ContactSearch(
            id = it.id,
            name = it.name,
            phoneNumber = it.phoneNumbers.first { contactNumber ->
              query.containsMatchIn(contactNumber.replace(" ", ""))
            }
          )
        }
    }
  }
}
