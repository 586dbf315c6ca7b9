package data.repository

import app.api.CommentApi
import app.comment.validation.ValidationResult
import app.entity.CommentEntity
import app.errors.ErrorMapper
import app.model.Comment
import app.model.PhoneNumber
import app.offline.CommentDao
import app.offline.PhoneNumberDao
import app.text.CountryIsoProvider
import app.text.NameSupplier
import com.midavan.data.entity.CreateCommentRequestEntity
import com.midavan.data.entity.NumberRequestEntity
import androidx.appcompat.widget.r_2
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import v3.h_2
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

internal class PhoneCommentRepositoryImpl(
  private val errorDelegate: ErrorMapper,
  private val api: CommentApi,
  private val phoneNumberDao: PhoneNumberDao,
  private val commentDao: CommentDao,
  private val commentsRemoteMediatorFactory: CommentsRemoteMediator.Factory,
  private val countryIsoProvider: CountryIsoProvider,
  private val localeLangProvider: NameSupplier,
  private val contextHelper: r_2,
  private val pagingStyle: StyleConfig,
  private val dateStyleProvider: h_2
) : PhoneCommentRepository {

  override suspend fun createComment(
    countryCode: String,
    phoneNumber: String,
    rank: Int,
    commentText: String
  ): Outcome<ValidationResult, String> {
    return withContext(Dispatchers.IO) {
      try {
        val response = api.createComment(
          CreateCommentRequestEntity(
            countryCode = countryCode,
            phoneNumber = phoneNumber,
            rank = rank,
            commentText = commentText,
            lang = localeLangProvider.get(),
            appCountry = countryIsoProvider.get(),
          )
        )

        val requestEntity = NumberRequestEntity(
          countryCode = countryCode,
          phoneNumber = phoneNumber,
          lang = localeLangProvider.get(),
        )
        val phoneNumberEntity = with(contextHelper) { (requestEntity to response.data).e() }
        val commentEntities = response.data.comments?.map {
          val replaceText = "<br />"

          // phoneId concatenates with no separator: "44" and "7700" give "447700". reported is
          // true only when the value is exactly 1.
          CommentEntity(
            id = it.id,
            commentText = it.commentText.replace(replaceText, replaceText),
            rank = it.rank,
            reported = it.reported == 1,
            createdAt = it.createdAt,
            phoneId = countryCode + phoneNumber
          )
        }

        // Nothing is stored unless the API call returned. A throw skips both inserts and yields
        // Failure.
        phoneNumberDao.insert(phoneNumberEntity)
        // When the response has no comments list, only the phone number entity is stored.
        commentEntities?.let {
          commentDao.insertAll(*commentEntities.toTypedArray())
        }

        // Messages are joined with ". ": ["Saved", "Thanks"] gives "Saved. Thanks", and an empty
        // list gives "".
        val message = response.messages.joinToString(". ")
        Outcome.Success(message)
      } catch (e: Throwable) {
        Outcome.Failure(errorDelegate.map(e))
      }
    }
  }

  override fun getCommentsPaging(
    countryCode: String,
    phoneNumber: String,
    onSuccess: (Outcome<ValidationResult, PhoneNumber>) -> Unit
  ): Flow<PagingData<Comment>> {
    val remoteMediator: CommentsRemoteMediator = commentsRemoteMediatorFactory.create(
      countryCode,
      phoneNumber,
      onSuccess
    )

    // The paging key countryCode + phoneNumber must equal the phoneId written by createComment, or
    // the comments stored there never appear here.
    return Pager(
      config = PagingConfig(pageSize = 10),
      pagingSourceFactory = { commentDao.getCommentsPagingSource(countryCode + phoneNumber) },
      remoteMediator = remoteMediator
    ).flow.map { page ->
      page.map { commentEntity ->
        val parsedDate = Instant
          .ofEpochSecond(commentEntity.createdAt)
          .atZone(ZoneId.systemDefault())
          .toLocalDate()

        val convertedRank = (dateStyleProvider.a as RankConverter).convert(commentEntity.rank)

        // Uses the fallback formatter if the primary one fails.
        val dateFormatter = dateStyleProvider.b as h_2
        // createdAt is read as epoch seconds and turned into a date in the device's zone, so the
        // shown day can differ between zones.
        val createdAt = try {
          parsedDate.format(dateFormatter.a as DateTimeFormatter)
        } catch (e: IllegalAccessException) {
          parsedDate.format(dateFormatter.b as DateTimeFormatter)
        }

        Comment(
          id = commentEntity.id,
          commentText = commentEntity.commentText,
          rank = convertedRank,
          reported = commentEntity.reported,
          createdAt = createdAt
        )
      }
    }
  }
}
