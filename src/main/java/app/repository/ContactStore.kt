/*
 * Looks up one contact by phone number, returning null when none matches.
 */
package app.repository

import app.model.Contact

interface ContactStore {
    suspend fun findContact(number: String): Contact?
}
