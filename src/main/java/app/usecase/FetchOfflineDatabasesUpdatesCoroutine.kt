package app.usecase

import ai.a_2
import app.comment.validation.ValidationResult
import app.functional.Either
import app.model.UpdateOfflineDatabase
import com.midavan.data.entity.UpdateOfflineDatabaseRequestEntity

internal suspend operator fun FetchOfflineDatabasesUpdatesImpl.invoke(): Either<ValidationResult, List<UpdateOfflineDatabase>> {
    return try {
        val list = downloadOfflineDatabaseDao.getDownloaded()

        // With no downloaded databases there is nothing to check, so the server is not called.
        if (list.isEmpty()) {
            Either.Right(listOf())
        } else {
            val updates = phoneNumberApi.getOfflineUpdates(list.map {
                UpdateOfflineDatabaseRequestEntity(
                    isoCountry = it.isoCountry,
                    lastModified = it.lastModified
                )
            })

            Either.Right(updates.map {
                UpdateOfflineDatabase(
                    isoCountry = it.isoCountry,
                    state = if (it.updateType == "update") {
                        1
                    } else 2
                )
            })
        }
    } catch (throwable: Throwable) {
        // Errors from the DAO and from the API both end up as Left.
        a_2.a.c(throwable)
        Either.Left(errorDelegate.map(throwable))
    }
}
