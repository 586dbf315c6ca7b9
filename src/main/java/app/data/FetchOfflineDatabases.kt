package app.data

/**
 * The offline database list use case; its invoke is in app/usecase/FetchOfflineDatabasesCoroutine.kt.
 */
interface FetchOfflineDatabases
