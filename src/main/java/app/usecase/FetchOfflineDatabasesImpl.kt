/*
 * Holds the API, DAO and error mapper as public properties so the invoke extension can fetch and
 * store the server's offline database list.
 */
package app.usecase

import app.api.CommentApi
import app.data.FetchOfflineDatabases
import app.errors.ErrorMapper
import app.mapper.OfflineDatabaseMapper
import app.offline.OfflineDatabaseDao

class FetchOfflineDatabasesUseCase constructor(
    val phoneNumberApi: CommentApi,
    private val prefs: OfflineDatabaseMapper,
    val offlineDatabaseDao: OfflineDatabaseDao,
    val errorDelegate: ErrorMapper
) :
    FetchOfflineDatabases
