package app.data

/**
 * The source of the offline database rows; the screen reads it as OfflineDatabaseRepository.
 */
interface OfflineDatabaseSource
