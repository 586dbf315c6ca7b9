/*
 * Exposes editPhoneNumberName as a PhoneNumberNameRepository, holding the API, DAO and error
 * mapper that the function reads through this instance.
 */
package app.usecase

import app.api.CommentApi
import app.data.PhoneNumberNameRepository
import app.errors.ErrorMapper
import app.offline.DownloadedOfflineDatabaseDao

class PhoneNumberNameRepositoryImpl(
    val errorDelegate: ErrorMapper,
    val api: CommentApi,
    val phoneNumberNameDao: DownloadedOfflineDatabaseDao
) : PhoneNumberNameRepository
{

    // Arguments are reordered into the function's name-first order.
    override suspend fun invoke(isoCountry: String, numberNationalUri: String, name: String) =
        editPhoneNumberName(this, name, isoCountry, numberNationalUri)
}
