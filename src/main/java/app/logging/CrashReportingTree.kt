package app.logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Timber tree that hands log lines from INFO up, and the throwables logged with them, to
 * Crashlytics.
 */
class CrashReportingTree(private val crashlytics: FirebaseCrashlytics) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority < Log.INFO) return
        crashlytics.log(message)
        t?.let(crashlytics::recordException)
    }
}
