package app.repository

import model.ContactInfo

interface ContactStore {
    /**
     * The result is nullable, so callers must handle numbers with no matching contact.
     */
    suspend fun findContact(number: String): ContactInfo?
}
