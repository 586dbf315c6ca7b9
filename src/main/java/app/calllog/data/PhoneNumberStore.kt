/*
 * Finds the contact for one phone number through the contacts provider's phone lookup and builds a
 * Contact from the first match, or returns null.
 */
package app.calllog.data

import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import app.model.Contact
import app.repository.ContactStore

/**
 * Finds the address-book contact that holds a phone number.
 */
class PhoneNumberStore(private val context: Context) : ContactStore {

    override suspend fun findContact(number: String): Contact? {
        // Uri.encode keeps characters such as + or # inside one path segment.
        val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
        val cursor = context.contentResolver.query(
            uri,
            arrayOf(
                ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup.PHOTO_URI,
                ContactsContract.PhoneLookup.LOOKUP_KEY,
            ),
            null,
            null,
            null,
        ) ?: return null
        return cursor.use {
            // This return leaves the function, and use still closes the cursor.
            if (!it.moveToFirst()) return null
            // A missing display name falls back to the number and a missing lookup key to an empty
            // string. phoneNumbers holds only the searched number.
            Contact(
                id = it.getLong(0),
                name = it.getString(1) ?: number,
                photoUri = it.getString(2)?.let(Uri::parse),
                lookupKey = it.getString(3) ?: "",
                phoneNumbers = listOf(number),
            )
        }
    }
}
