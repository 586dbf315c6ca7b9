package app.repository

import model.ContactInfo

interface ContactSource {
    /**
     * The list may be empty when this source has no contacts.
     */
    suspend fun getContacts(): List<ContactInfo>
}
