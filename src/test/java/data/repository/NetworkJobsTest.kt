package data.repository

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent2
import app.entity.CommentEntity
import app.result.Outcome
import app.mapper.OfflineDatabaseMapper
import app.usecase.FetchOfflineDatabasesUseCase
import app.usecase.PhoneNumberNameRepositoryImpl
import app.usecase.invoke
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The jobs of the data layer, each through the running App's component against the stand-in.
 */
@RunWith(AndroidJUnit4::class)
@OptIn(ExperimentalPagingApi::class)
class NetworkJobsTest {

    @get:Rule
    val stand = StandInServerRule()

    /**
     * A getter, not a stored value: JUnit builds the instance before the rule's before() sets
     * component, so reading it at construction would hit an uninitialized lateinit.
     */
    private val component: AppComponent2 get() = stand.component

    private fun storedComments(id: String): List<CommentEntity> = runBlocking {
        // The cast fails if the source answers Invalid or Error instead of a page.
        val page = component.callDao.get().pagedCommentsByPhone(id)
            .load(PagingSource.LoadParams.Refresh(null, 10, false))
        (page as PagingSource.LoadResult.Page).data
    }

    @Test
    fun lookupStoresNumberAndCommentsAndTheFlowEmitsTheMergedNumber() = runBlocking {
        val result = component.phoneNumberUpdater.get().submitReport("GB", "02079460000")

        assertTrue(result is Outcome.Success)
        assertEquals(listOf("1", "2"), storedComments("GB02079460000").map { it.id })
        assertEquals("They called about my meter reading.\nPolite.", storedComments("GB02079460000")[0].commentText)
        // first { it != null } waits past null emissions for the stored, merged number.
        val shown = AppComponent2.phoneNumberGetter(component)
            .getPhoneNumber("GB", "02079460000").first { it != null }!!
        assertEquals("Acme Energy", shown.name)
        assertEquals(2, shown.ratingCount)
        assertEquals(1, shown.label)
    }

    @Test
    fun aPostedCommentAppearsInTheNextPage() = runBlocking {
        val posted = component.settingsDao.get().createComment("GB", "01174960000", 5, "It was my bank, all fine")

        assertEquals(Outcome.Success("Thank you. Your comment was saved"), posted)
        // The server puts a new comment at the head of its list, so the refresh's first page
        // starts with it.
        val mediator = component.commentsRemoteMediatorFactory.get().create("GB", "01174960000") {}
        val loaded = mediator.load(LoadType.REFRESH, PagingState(emptyList(), null, PagingConfig(10), 0))
        assertTrue(loaded is RemoteMediator.MediatorResult.Success)
        assertEquals("It was my bank, all fine", storedComments("GB01174960000").first().commentText)
    }

    @Test
    fun aRenameIsSentAndShown() = runBlocking {
        component.phoneNumberUpdater.get().submitReport("GB", "02079460000")
        val rename = PhoneNumberNameRepositoryImpl(
            component.cacheManager.get(), component.phoneNumberDao.get(), component.syncApi.get()
        )

        // The name goes out with its spaces trimmed, and single() also requires exactly one
        // phonebook request.
        assertEquals(Outcome.Success(Unit), rename("GB", "02079460000", " Gas and power "))
        assertEquals(mapOf("i" to "GB", "n" to "02079460000", "na" to "Gas and power"), stand.server.phoneBook.single())
        val shown = AppComponent2.phoneNumberGetter(component)
            .getPhoneNumber("GB", "02079460000").first { it?.name == "Gas and power" }
        assertNotNull(shown)
    }

    @Test
    fun theOfflineListIsStored() = runBlocking {
        val fetch = FetchOfflineDatabasesUseCase(
            component.phoneNumberDao.get(), OfflineDatabaseMapper(), component.offlineDatabaseDao.get(),
            component.cacheManager.get()
        )

        assertEquals(Outcome.Success(Unit), fetch())
        val stored = component.offlineDatabaseDao.get().offlineDatabasesFlow().first()
        // Sorted so the DAO's order does not matter; the server lists each full <ISO>.csv.gz file
        // and skips names with an underscore.
        assertEquals(listOf("GB", "US"), stored.map { it.isoCountry }.sorted())
        assertTrue(stored.all { it.countNumbers > 0 && it.fileSize > 0 })
    }
}
