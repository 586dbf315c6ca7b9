/*
 * Pages the comments for one phone number from the remote API into the local comment table, which
 * the Paging library reads from. initialize fetches the number's metadata and hands that result to
 * initCallback. It then asks for a refresh unless the cached and fetched lastModified values both
 * exist and match. load only grows the list at its end, using the last loaded comment id as a
 * cursor. A refresh replaces every row stored under the number's key.
 */
package data.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import app.api.CommentApi
import app.comment.validation.ValidationResult
import app.entity.CommentEntity
import app.offline.CommentDao
import app.offline.PhoneNumberDao
import app.result.Outcome
import app.model.PhoneNumber
import com.midavan.data.entity.CommentRequestEntity
import app.repository.PhoneNumberRepository

@OptIn(ExperimentalPagingApi::class)
class CommentsRemoteMediator(
    private val isoCountry: String,
    private val numberNationalUri: String,
    private val initCallback: (Outcome<ValidationResult, PhoneNumber>) -> Unit,
    private val phoneNumberRepository: PhoneNumberRepository,
    private val api: CommentApi,
    private val phoneNumberDao: PhoneNumberDao,
    private val commentDao: CommentDao,
) : RemoteMediator<Int, CommentEntity>() {

    /**
     * Callers pass the per-number values and the callback here, while the API, DAOs and repository
     * come from the constructor.
     */
    interface Factory {
        fun create(
            isoCountry: String,
            nationalUri: String,
            initCallback: (Outcome<ValidationResult, PhoneNumber>) -> Unit,
        ): CommentsRemoteMediator
    }

    override suspend fun initialize(): InitializeAction {
        val oldPhoneNumber = phoneNumberDao.findByCountryAndNumber(isoCountry, numberNationalUri)
        val result = phoneNumberRepository.fetchPhoneNumberWithoutComments(isoCountry, numberNationalUri)
        val phoneNumber = (result as? Outcome.Success)?.value
        initCallback(result)
        // Example: cached lastModified 500 and fetched 500 skips the refresh. A failed fetch
        // leaves phoneNumber null and forces a refresh.
        return if (oldPhoneNumber == null || phoneNumber == null || oldPhoneNumber.lastModified != phoneNumber.lastModified) {
            InitializeAction.LAUNCH_INITIAL_REFRESH
        } else {
            InitializeAction.SKIP_INITIAL_REFRESH
        }
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, CommentEntity>
    ): MediatorResult {
        val lastId = when (loadType) {
            LoadType.REFRESH -> null
            // Comments are only ever appended after the last page, so there is never anything to
            // prepend.
            LoadType.PREPEND -> return MediatorResult.Success(true)
            LoadType.APPEND -> {
                // The cursor is the id of the last loaded comment. A request made before the
                // refreshed page was loaded has none: it ends nothing, the loaded page asks again.
                state.pages.lastOrNull { it.data.isNotEmpty() }?.data?.lastOrNull()?.id
                    ?: return MediatorResult.Success(false)
            }
        }
        try {
            val commentsResponse = api.getComments(
                CommentRequestEntity(isoCountry, numberNationalUri, lastId)
            )
            // Rows are keyed by country plus national number; for example, "DE" and "301234" give
            // "DE301234".
            val id = "$isoCountry$numberNationalUri"
            // Line breaks sent as "<br />", matched case-sensitively, become newlines. reported
            // becomes true only for the value 1.
            val comments = commentsResponse.map { result ->
                CommentEntity(
                    result.id,
                    result.commentText.replace("<br />", "\n", false),
                    result.rank,
                    result.reported == 1,
                    result.createdAt,
                    id
                )
            }

            // A refresh swaps out every cached row for this key, so comments gone from the server
            // vanish; an append only adds rows.
            if (loadType == LoadType.REFRESH) {
                commentDao.replaceComments(id, comments)
            } else {
                commentDao.insertComments(*comments.toTypedArray())
            }
            // An empty page marks the end. Any thrown error becomes MediatorResult.Error, so
            // Paging can report it and retry.
            return MediatorResult.Success(endOfPaginationReached = commentsResponse.isEmpty())
        } catch (e: Throwable) {
            return MediatorResult.Error(e)
        }
    }
}
