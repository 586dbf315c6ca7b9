package app.mapper

/**
 * Handed to the offline database list and updates use cases, which map the server entities
 * themselves.
 */
class OfflineDatabaseMapper
