package app.data

import app.model.CallLogContact

/**
 * Fetches each number of the given calls from the server and stores it.
 */
interface FetchPhoneNumbers {
    suspend operator fun invoke(phoneNumbers: List<CallLogContact>)
}
