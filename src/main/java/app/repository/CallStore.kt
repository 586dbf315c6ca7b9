/*
 * Gives access to the call log: list all calls, find one by id, check blocking, and look up names.
 */
package app.repository

import app.model.CallDetails
import app.model.CallLogContact

interface CallStore {
    suspend fun getAllCalls(): List<CallLogContact>
    suspend fun findCallById(id: Long): CallDetails?
    fun isBlocked(contactNumber: String): Boolean
    suspend fun findName(phoneNumber: String): String?
}
