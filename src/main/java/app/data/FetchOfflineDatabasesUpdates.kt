package app.data

/**
 * The offline database updates use case; its invoke is in
 * app/usecase/FetchOfflineDatabasesUpdatesCoroutine.kt.
 */
interface FetchOfflineDatabasesUpdates
