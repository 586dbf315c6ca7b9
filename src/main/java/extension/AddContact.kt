package extension

import android.content.Context
import android.content.Intent
import android.provider.ContactsContract

/**
 * Opens the contacts app's new-contact screen with the number filled in.
 */
fun Context.addContact(phoneNumber: String) {
    val intent = Intent(ContactsContract.Intents.Insert.ACTION).apply {
        type = ContactsContract.Contacts.CONTENT_TYPE
        putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber)
    }
    startActivity(intent)
}
