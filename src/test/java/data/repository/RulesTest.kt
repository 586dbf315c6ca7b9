package data.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator.MediatorResult
import androidx.datastore.preferences.core.edit
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.comment.validation.ValidationResult
import app.entity.CommentEntity
import app.result.Outcome
import app.usecase.ApplicationRatingCheck
import datastore.PreferenceKeys
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The rules the lookup, paging, comment and review jobs rest on.
 */
@RunWith(AndroidJUnit4::class)
@OptIn(ExperimentalPagingApi::class)
class RulesTest {

    @get:Rule
    val stand = StandInServerRule()

    /**
     * Gives the mediator one page holding the loaded comments, or no pages at all when the list is
     * empty.
     */
    private fun state(loaded: List<CommentEntity>) = PagingState<Int, CommentEntity>(
        if (loaded.isEmpty()) emptyList() else listOf(PagingSource.LoadResult.Page<Int, CommentEntity>(loaded, null, null)),
        null, PagingConfig(10), 0
    )

    @Test
    fun pagingEndsOnAnEmptyPageNotWhileNothingIsLoaded() = runBlocking {
        val mediator = stand.component.commentsRemoteMediatorFactory.get().create("GB", "02079460000") {}

        val first = mediator.load(LoadType.REFRESH, state(emptyList())) as MediatorResult.Success
        // An APPEND with nothing loaded sends no request, which is why the log holds only two
        // comment/get calls.
        val nothingLoaded = mediator.load(LoadType.APPEND, state(emptyList())) as MediatorResult.Success
        val stored = (stand.component.callDao.get().pagedCommentsByPhone("GB02079460000")
            .load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page).data
        // The refresh stored 2 comments, so this APPEND sends the last id held; the server finds
        // it at index 1, drops the first 2 entries and returns an empty page, which ends paging.
        val afterLast = mediator.load(LoadType.APPEND, state(stored)) as MediatorResult.Success

        assertEquals(false, first.endOfPaginationReached)
        assertEquals(2, stored.size)
        assertEquals(false, nothingLoaded.endOfPaginationReached)
        assertEquals(true, afterLast.endOfPaginationReached)
        assertEquals(2, stand.server.requests.count { it == "api/android/comment/get" })
    }

    @Test
    fun serverValidationMessagesBecomeTheCommentValidationFailure() = runBlocking {
        // "Spam" is 4 characters, under the 10 minimum, and rating 0 is outside 1 to 5, so the
        // server answers 400 with both messages, which the failure carries joined by ". ".
        val posted = stand.component.settingsDao.get().createComment("GB", "02079460000", 0, "Spam")

        assertEquals(
            Outcome.Failure(
                ValidationResult.CommentValidationFailure(
                    "The comment must have at least 10 characters. The rating must be from 1 to 5"
                )
            ),
            posted
        )
    }

    @Test
    fun aLookupWithoutConnectionStoresABlankNumberAndAsksForRetry() = runBlocking {
        // Stopping the server leaves nothing listening on its port, so the lookup's request cannot
        // connect.
        stand.server.stop()

        val result = stand.component.phoneNumberUpdater.get().submitReport("GB", "02079460000")

        assertEquals(Outcome.Failure(ValidationResult.Success), result)
        val blank = stand.component.callApi.get().getPhoneNumberNullable("GB", "02079460000").first()!!
        assertEquals(null, blank.name)
        // The lookup still leaves a row for the number, with no name and disabledNumber set to 1.
        assertEquals(1, blank.disabledNumber)
    }

    @Test
    fun reviewIsAskedAtTheFirstAndEveryFifthRatingThenRestsAMonth() = runBlocking {
        val preferences = stand.component.storage.get()
        val check = ApplicationRatingCheck(preferences)
        suspend fun asks(count: Int): Boolean {
            preferences.dataStore.edit { it[PreferenceKeys.phoneNumberRatingCountKey] = count }
            // Clearing the timeout before each check leaves the count as the only thing that
            // decides; counts 1, 5 and 10 ask, 0 and 2 do not.
            preferences.setTimeout(0L)
            return check.shouldShow()
        }
        assertEquals(listOf(false, true, false, true, true), listOf(0, 1, 2, 5, 10).map { asks(it) })
        // Having just asked, it waits 31 days whatever the count.
        assertEquals(false, check.shouldShow())
    }
}
