/*
 * Names the three screen modes that OfflineDbContentLambda switches on: loading, lists, or
 * nothing.
 */
package app.offlinedb.ui

enum class ContentState {
    PROGRESS,
    CONTENT,
    ERROR,
}
