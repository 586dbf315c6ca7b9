/*
 * Checks, against the database held by the running App's component, that the DAOs replace rows
 * with the same key instead of adding them. Those are the rules the repositories rely on.
 */
package com.midavan.data.database

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.AppComponent2
import app.entity.CommentEntity
import app.entity.PhoneNumberEntity
import app.entity.PhoneNumberName
import com.midavan.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The DAO rules the repositories rest on, through the running App's database.
 */
@RunWith(AndroidJUnit4::class)
class AppDatabaseTest {

    /**
     * Taken from App's generated component rather than built in memory, so the tests use the app's
     * own database setup.
     */
    private val database: AppDatabase =
        (ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent2).database.get()

    @Test
    fun upsertInsertsANewNumberAndUpdatesAStoredOne() = runBlocking {
        val dao = database.commentResponseDao()
        // The second upsert has the same country and number but a new name and visit count, so it
        // should overwrite the first row.
        dao.upsert(PhoneNumberEntity("GB", "2079460000", name = "Acme"))
        dao.upsert(PhoneNumberEntity("GB", "2079460000", countVisits = 3, name = "Acme Energy"))

        // single() fails if the upsert left two rows.
        val stored = dao.observeAll().first().single()
        assertEquals("Acme Energy", stored.name)
        assertEquals(3, stored.countVisits)
    }

    @Test
    fun replaceCommentsReplacesOnlyThatNumbersComments() = runBlocking {
        val dao = database.apiKeyDao()
        dao.insertComments(
            CommentEntity("1", "old", 1, false, 1, "GB1"),
            CommentEntity("2", "other number", 2, false, 2, "GB2")
        )
        // Only GB1's comments are swapped: comment 1 goes, comment 3 comes in, and GB2's comment 2
        // must survive.
        dao.replaceComments("GB1", listOf(CommentEntity("3", "new", 5, false, 3, "GB1")))

        // Reads ids with raw SQL. The sequence ends at the first null, which comes when the cursor
        // has no next row.
        val left = database.query("SELECT id FROM comments ORDER BY id", null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }
        assertEquals(listOf("2", "3"), left)
    }

    @Test
    fun aNumbersNameIsReplacedAndEmitted() = runBlocking {
        val dao = database.numberDao()
        dao.insert(PhoneNumberName("GB", "2079460000", "Gas"))
        // The same country and number again: the new name must replace the old one, leaving one
        // row.
        dao.insert(PhoneNumberName("GB", "2079460000", "Gas and power"))

        assertEquals("Gas and power", dao.getPhoneNumberName("GB", "2079460000").first()?.name)
        assertEquals(1, dao.getPhoneNumberNames().first().size)
    }
}
