/*
 * Exposes the API, the downloaded-database DAO and the error mapper publicly so the invoke
 * extension can check the downloaded databases for updates.
 */
package app.usecase

import app.api.CommentApi
import app.data.FetchOfflineDatabasesUpdates
import app.errors.ErrorMapper
import app.mapper.OfflineDatabaseMapper
import app.offline.DownloadedDatabaseDaoContract

class FetchOfflineDatabasesUpdatesUseCase constructor(
    val phoneNumberApi: CommentApi,
    val downloadOfflineDatabaseDao: DownloadedDatabaseDaoContract,
    private val prefs: OfflineDatabaseMapper,
    val errorDelegate: ErrorMapper
) :
    FetchOfflineDatabasesUpdates
