/*
 * Asks the server which downloaded country databases have newer data. It sends each downloaded
 * country with its last-modified date and maps every reply to a country and a numeric state.
 */
package app.usecase

import app.comment.validation.ValidationResult
import app.result.Outcome
import timber.log.Timber
import app.model.UpdateOfflineDatabase
import com.midavan.data.entity.UpdateOfflineDatabaseRequestEntity

internal suspend operator fun FetchOfflineDatabasesUpdatesUseCase.invoke(): Outcome<ValidationResult, List<UpdateOfflineDatabase>> {
    return try {
        val list = downloadOfflineDatabaseDao.getAllDownloadedDatabases()

        // With nothing downloaded, an empty list is returned without calling the API.
        if (list.isEmpty()) {
            Outcome.Success(listOf())
        } else {
            val updates = phoneNumberApi.getOfflineUpdates(list.map {
                UpdateOfflineDatabaseRequestEntity(
                    isoCountry = it.isoCountry,
                    lastUpdateDate = it.lastModified
                )
            })

            Outcome.Success(updates.map {
                UpdateOfflineDatabase(
                    isoCountry = it.isoCountry,
                    state = if (it.updateType == "update") {
                        1
                    } else 2
                )
            })
        }
    } catch (throwable: Throwable) {
        // Errors from the DAO and from the API both end up as Failure.
        Timber.e(throwable)
        Outcome.Failure(errorDelegate.map(throwable))
    }
}
