package app.model

/**
 * The offline database screen's name for an OfflineDatabase row.
 */
typealias App = OfflineDatabase
