package app.usecase

import ai.a_2
import app.comment.validation.ValidationResult
import app.entity.OfflineDatabaseEntity
import app.functional.Either

/**
 * Stores the server's offline database list. Any failure is returned as Left rather than thrown.
 */
internal suspend operator fun FetchOfflineDatabasesImpl.invoke(): Either<ValidationResult, Unit> {
    return try {
        offlineDatabaseDao.insertDatabases(phoneNumberApi.getOfflineDatabases().map {
            OfflineDatabaseEntity(
                isoCountry = it.isoCountry,
                countNumbers = it.countNumbers,
                fileSize = it.fileSize
            )
        })
        Either.Right(Unit)
    } catch (throwable: Throwable) {
        a_2.a.c(throwable)
        Either.Left(errorDelegate.map(throwable))
    }
}
