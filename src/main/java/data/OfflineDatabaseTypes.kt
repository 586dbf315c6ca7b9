package data

/**
 * The offline database screen's names for the use cases of app.data.
 */
typealias OfflineDatabaseUseCase = app.data.OfflineDatabaseSource
typealias OfflineDatabaseSettings = app.data.FetchOfflineDatabases
typealias OfflineDatabaseDeleter = app.data.FetchOfflineDatabasesUpdates
