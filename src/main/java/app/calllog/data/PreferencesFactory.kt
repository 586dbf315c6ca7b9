/*
 * Reads every phone row from the contacts provider, sorted by display name, and merges the rows
 * that share a contact id into one Contact. A null cursor gives an empty list.
 */
package app.calllog.data

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import app.model.Contact
import app.repository.ContactSource

/**
 * Reads the address book: each contact with all of its phone numbers, sorted by name.
 */
class PreferencesFactory(private val context: Context) : ContactSource {

    override suspend fun getContacts(): List<Contact> {
        val cursor = context.contentResolver.query(
            Phone.CONTENT_URI,
            arrayOf(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.PHOTO_URI, Phone.LOOKUP_KEY, Phone.NUMBER),
            null,
            null,
            "${Phone.DISPLAY_NAME} ASC",
        ) ?: return emptyList()
        // LinkedHashMap keeps insertion order, so contacts stay in the name order of the sort.
        val contacts = LinkedHashMap<Long, Contact>()
        cursor.use {
            while (it.moveToNext()) {
                val id = it.getLong(0)
                // A row with no number is skipped, so a contact whose rows all lack one is left
                // out.
                val number = it.getString(4) ?: continue
                val contact = contacts[id]
                // Later rows for the same id only add their number; name, photo and key come from
                // the first row. For example, rows (7, "111") and (7, "222") give one contact with
                // ["111", "222"]. A repeated number is kept twice.
                contacts[id] = contact?.copy(phoneNumbers = contact.phoneNumbers + number)
                    ?: Contact(
                        id = id,
                        name = it.getString(1) ?: number,
                        photoUri = it.getString(2)?.let(Uri::parse),
                        lookupKey = it.getString(3) ?: "",
                        phoneNumbers = listOf(number),
                    )
            }
        }
        return contacts.values.toList()
    }
}
