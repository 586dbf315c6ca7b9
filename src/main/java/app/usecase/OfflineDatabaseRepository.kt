/*
 * Holds the catalogue DAO, the download DAO, a country ISO provider and a nullable context holder.
 * The list builder reads that holder and requires it to be present.
 */
package app.usecase

import app.data.OfflineDatabaseSource
import app.offline.DownloadedDatabaseDaoContract
import app.offline.OfflineDatabaseDao
import app.support.AppContextHolder
import app.text.CountryIsoProvider

class OfflineDatabaseRepository(
    val offlineDatabaseDao: OfflineDatabaseDao,
    val downloadOfflineDatabaseDao: DownloadedDatabaseDaoContract,
    val resourceProvider: AppContextHolder?,
    val countryIsoProvider: CountryIsoProvider
) : OfflineDatabaseSource
