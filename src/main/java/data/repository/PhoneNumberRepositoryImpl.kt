/*
 * Resolves phone numbers for the repository interface by reading them from the local database and,
 * when the preference flag is on, refreshing them from the comment API first. Each observing
 * method maps stored entities to the domain model on the IO dispatcher. Both fetch methods follow
 * the same path: build or download an entity, write it through the DAO, map it, and wrap it in an
 * Outcome. On a non-cancellation failure they insert a blank row for the number, log the error,
 * and return the mapped failure.
 */
package data.repository

import mapper.NumberResponseMapper
import app.api.CommentApi
import app.comment.validation.ValidationResult
import app.datastore.DatastoreWrapper
import app.entity.CommentEntity
import app.entity.PhoneNumberEntity
import app.errors.ErrorMapper
import app.model.PhoneNumber
import app.offline.CommentDao
import app.offline.PhoneNumberDao
import app.text.NameSupplier
import com.midavan.data.entity.NumberRequestEntity
import app.repository.PhoneNumberRepository
import app.result.Outcome
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import mapper.PhoneNumberMapper
import timber.log.Timber

/**
 * The DAOs are the shared state: fetch methods write rows that the observing flows then emit.
 */
internal class PhoneNumberRepositoryImpl(
    private val errorDelegate: ErrorMapper,
    private val api: CommentApi,
    private val phoneNumberDao: PhoneNumberDao,
    private val commentDao: CommentDao,
    private val localeLangProvider: NameSupplier,
    private val responseMapper: NumberResponseMapper,
    private val phoneNumberMapper: PhoneNumberMapper,
    private val preferences: DatastoreWrapper
) : PhoneNumberRepository {

    /**
     * The null filter means this flow stays silent until a row exists, so requireNotNull cannot
     * throw on the values that reach the map.
     */
    override fun getPhoneNumber(isoCountry: String, numberNationalUri: String): Flow<PhoneNumber> {
        return phoneNumberDao.observeByCountryAndNumber(isoCountry, numberNationalUri)
            .filter { it != null }
            .map { phoneNumberMapper.map(requireNotNull(it)) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Each database emission is mapped as a whole list; an empty table yields an empty list.
     */
    override val phoneNumbers: Flow<List<PhoneNumber>>
        get() = phoneNumberDao.observeAll()
            .map { entities -> entities.map { phoneNumberMapper.map(it) } }
            .flowOn(Dispatchers.IO)

    /**
     * Unlike getPhoneNumber, a missing row is emitted as null, so callers can tell that nothing is
     * stored.
     */
    override fun getPhoneNumberNullable(
        isoCountry: String,
        numberNationalUri: String
    ): Flow<PhoneNumber?> {
        return phoneNumberDao.observeByCountryAndNumber(isoCountry, numberNationalUri)
            .map { entity -> entity?.let { phoneNumberMapper.map(it) } }
            .flowOn(Dispatchers.IO)
    }

    override suspend fun fetchPhoneNumberWithoutComments(
        isoCountry: String,
        numberNationalUri: String
    ): Outcome<ValidationResult, PhoneNumber> {
        return withContext(Dispatchers.IO) {
            runCatching {
                // With the preference off, no request is made and a row holding only country and
                // number is inserted.
                val phoneNumber: PhoneNumberEntity = if (!preferences.isEnabled) {
                    PhoneNumberEntity(
                        isoCountry = isoCountry,
                        nationalNumber = numberNationalUri
                    ).also { phoneNumberDao.insertIgnoreAll(it) }
                } else {
                    // The request also carries the locale language from NameSupplier. Only the
                    // number part of the response is kept here, and stored comments stay
                    // untouched.
                    NumberRequestEntity(
                        isoCountry = isoCountry,
                        numberNationalUri = numberNationalUri,
                        localeLanguage = localeLangProvider.get()
                    ).let { request ->
                        val response = api.getNumberAndComments(
                            q = request
                        )

                        // Map the response to a number without comments
                        responseMapper.map(request to response)
                            .also { phoneNumberDao.upsert(it) }
                    }
                }
                // The entity mapped here is the one just written, not one read back from the
                // database.
                Outcome.Success(phoneNumberMapper.map(phoneNumber))

            }.getOrElse { error: Throwable ->
                // A cancelled caller is no error: the cancellation goes on up.
                if (error is CancellationException) throw error
                // In case of error, insert a blank number
                phoneNumberDao.insertIgnoreAll(
                    PhoneNumberEntity(isoCountry = isoCountry, nationalNumber = numberNationalUri)
                )

                // By this point the blank row has already been inserted, so observers of
                // getPhoneNumber still get a value after a failure.
                Timber.e(error)
                Outcome.Failure(errorDelegate.map(error))
            }
        }
    }

    override suspend fun fetchPhoneNumberAndComments(
        isoCountry: String,
        numberNationalUri: String
    ): Outcome<ValidationResult, PhoneNumber> {
        return withContext(Dispatchers.IO) {
            runCatching {
                // This takes the same branch as the fetch without comments when the preference is
                // off; no comments are written in that branch.
                val phoneNumber: PhoneNumberEntity = if (!preferences.isEnabled) {
                    PhoneNumberEntity(
                        isoCountry = isoCountry,
                        nationalNumber = numberNationalUri
                    ).also { phoneNumberDao.insertIgnoreAll(it) }
                } else {
                    NumberRequestEntity(
                        isoCountry = isoCountry,
                        numberNationalUri = numberNationalUri,
                        localeLanguage = localeLangProvider.get()
                    ).let { request ->
                        val response = api.getNumberAndComments(q = request)

                        // Map the response to a number with comments
                        val (number, comments) = responseMapper.map(request to response)
                            .let { entity ->
                                entity to response.comments?.map {
                                    // HTML line breaks in comment text become newlines. A reported
                                    // value of 1 gives true and any other value gives false. The
                                    // owning id is the concatenation of the two keys, so "DE" and
                                    // "301234" give "DE301234".
                                    CommentEntity(
                                        id = it.id,
                                        commentText = it.commentText.replace(
                                            oldValue = "<br />",
                                            newValue = "\n"
                                        ),
                                        rank = it.rank,
                                        reported = it.reported == 1,
                                        createdAt = it.createdAt,
                                        phoneNumberId = isoCountry + numberNationalUri
                                    )
                                }
                            }

                        // Update the phone number in the Database and the comments
                        phoneNumberDao.upsert(number)
                        // A missing comment list leaves the stored comments as they are. An empty
                        // list is still passed on to replaceComments.
                        if (comments != null) commentDao.replaceComments(
                            phoneNumberId = isoCountry + numberNationalUri,
                            comments = comments
                        )
                        // The number entity is the value of the let block, so comments do not
                        // reach the Success result directly.
                        number
                    }
                }
                Outcome.Success(phoneNumberMapper.map(phoneNumber))

            }.getOrElse { error: Throwable ->
                // A cancelled caller is no error: the cancellation goes on up.
                if (error is CancellationException) throw error
                // In case of error, insert a blank number
                phoneNumberDao.insertIgnoreAll(
                    PhoneNumberEntity(
                        isoCountry = isoCountry,
                        nationalNumber = numberNationalUri
                    )
                )

                // The error is logged only after the fallback insert. Cancellation never reaches
                // this point because it is rethrown above.
                Timber.e(error)
                Outcome.Failure(errorDelegate.map(error))
            }
        }
    }
}
