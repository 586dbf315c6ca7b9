package app.usecase

import app.comment.validation.ValidationResult
import app.entity.OfflineDatabaseEntity
import app.result.Outcome
import timber.log.Timber

/**
 * Stores the server's offline database list. Any failure is returned as Failure rather than thrown.
 */
internal suspend operator fun FetchOfflineDatabasesUseCase.invoke(): Outcome<ValidationResult, Unit> {
    return try {
        offlineDatabaseDao.replaceOfflineDatabases(phoneNumberApi.getOfflineList().map {
            OfflineDatabaseEntity(
                isoCountry = it.isoCountry,
                countNumbers = it.countNumbers,
                fileSize = it.fileSize
            )
        })
        Outcome.Success(Unit)
    } catch (throwable: Throwable) {
        Timber.e(throwable)
        Outcome.Failure(errorDelegate.map(throwable))
    }
}
