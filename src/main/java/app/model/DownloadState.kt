/*
 * Lifecycle states of a downloadable item, including separate download and delete errors.
 */
package app.model

enum class DownloadState {
    AVAILABLE,
    DOWNLOADED,
    DOWNLOADING,
    UPDATING,
    DELETING,
    ERROR_DOWNLOAD,
    ERROR_DELETE
}
