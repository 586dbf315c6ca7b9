/*
 * Supplies the full contact list through a suspending load.
 */
package app.repository

import app.model.Contact

interface ContactSource {
    suspend fun getContacts(): List<Contact>
}
