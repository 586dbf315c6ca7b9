/*
 * Posts a comment about a phone number to the API and mirrors the returned number and its comments
 * into the local database. It also exposes a paged comment list that is read from that database
 * and refreshed by a remote mediator. Both paths identify a number by the concatenation
 * countryCode + phoneNumber, so the stored phoneNumberId and the paging query must build it the
 * same way. createComment reports errors as a mapped Outcome.Failure, while paging hands remote
 * results to the onSuccess callback through the mediator.
 */
package data.repository

import app.api.CommentApi
import app.comment.validation.ValidationResult
import app.entity.CommentEntity
import app.errors.ErrorMapper
import app.model.Comment
import app.model.PhoneNumber
import app.offline.CommentDao
import app.offline.PhoneNumberDao
import app.repository.PhoneCommentRepository
import app.result.Outcome
import app.text.CountryIsoProvider
import app.text.NameSupplier
import com.midavan.data.entity.CreateCommentRequestEntity
import com.midavan.data.entity.NumberRequestEntity
import mapper.NumberResponseMapper
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import mapper.RankConverter
import java.time.format.FormatStyle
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
  private val responseMapper: NumberResponseMapper,
  private val rankConverter: RankConverter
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
            isoCountry = countryCode,
            numberNationalUri = phoneNumber,
            rank = rank,
            comment = commentText,
            localeLang = localeLangProvider.get(),
            localeCountry = countryIsoProvider.get(),
          )
        )

        val requestEntity = NumberRequestEntity(
          isoCountry = countryCode,
          numberNationalUri = phoneNumber,
          localeLanguage = localeLangProvider.get(),
        )
        // The request is paired with the response data so the mapper can build the number entity
        // to store. The locale language is read again from the provider here.
        val phoneNumberEntity = responseMapper.map(requestEntity to response.data)
        // If the response has no comment list, commentEntities is null and the insert below is
        // skipped. Each "<br />" becomes a newline, so the stored text holds plain line breaks.
        val commentEntities = response.data.comments?.map {
          val replaceText = "<br />"

          CommentEntity(
            id = it.id,
            commentText = it.commentText.replace(replaceText, "\n"),
            rank = it.rank,
            reported = it.reported == 1,
            createdAt = it.createdAt,
            phoneNumberId = countryCode + phoneNumber
          )
        }

        phoneNumberDao.upsert(phoneNumberEntity)
        commentEntities?.let {
          commentDao.insertComments(*commentEntities.toTypedArray())
        }

        // For example, ["Saved", "Thanks"] becomes "Saved. Thanks", and an empty list yields an
        // empty message.
        val message = response.messages.joinToString(". ")
        Outcome.Success(message)
      } catch (e: Throwable) {
        Outcome.Failure(errorDelegate.map(e))
      }
    }
  }

  /**
   * The formatter is built once per repository in the localized MEDIUM date style, with the
   * default locale taken when it is created.
   */
  private val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)

  @OptIn(ExperimentalPagingApi::class)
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

    // The pager reads pages of 10 from the database, while the mediator loads remote comments into
    // it. The factory lambda creates a fresh DAO paging source each time the pager asks for one.
    return Pager(
      config = PagingConfig(pageSize = 10),
      pagingSourceFactory = { commentDao.pagedCommentsByPhone(countryCode + phoneNumber) },
      remoteMediator = remoteMediator
    ).flow.map { page ->
      page.map { commentEntity ->
        val parsedDate = Instant
          .ofEpochSecond(commentEntity.createdAt.toLong())
          .atZone(ZoneId.systemDefault())
          .toLocalDate()

        val convertedRank = rankConverter.convert(commentEntity.rank)

        val createdAt = parsedDate.format(dateFormatter)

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
