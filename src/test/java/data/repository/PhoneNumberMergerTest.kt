/*
 * Checks the order in which PhoneNumberMerger picks a display name from the server's number, the
 * offline database entry and the user's own name.
 */
package data.repository

import app.entity.OfflinePhoneNumberEntity
import app.entity.PhoneNumberEntity
import app.entity.PhoneNumberName
import app.usecase.PhoneNumberMerger
import kotlinx.coroutines.runBlocking
import mapper.PhoneNumberMapper
import mapper.RankConverter
import org.junit.Assert.assertEquals
import org.junit.Test

class PhoneNumberMergerTest {

    private val merge = PhoneNumberMerger()
    private val unnamed = PhoneNumberMapper(RankConverter()).map(PhoneNumberEntity("GB", "2079460000"))
    private val named = unnamed.copy(name = "Acme Energy")
    private val offline = OfflinePhoneNumberEntity("GB", "2079460000", "Acme Offline")
    private val own = PhoneNumberName("GB", "2079460000", "Gas and power")

    @Test
    fun theUsersNameWinsThenTheServersThenTheOfflineDatabases() = runBlocking {
        assertEquals("Gas and power", merge(named, offline, own).name)
        assertEquals("Acme Energy", merge(named, offline, null).name)
        assertEquals("Acme Offline", merge(unnamed, offline, null).name)
        // With no name from any source the merged name stays null; unnamed is mapped from an
        // entity holding only country and number.
        assertEquals(null, merge(unnamed, null, null).name)
    }
}
