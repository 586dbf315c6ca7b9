package logging

import timber.log.Timber

/** The app's debug log and error log, written through Timber. */
object Logger {
    fun log(message: String) = Timber.d(message)

    fun logError(error: Throwable) = Timber.e(error)
}

typealias AppLogger = Logger
