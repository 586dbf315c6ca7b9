/*
 * Extension and plain-function forms of the dialer checks in util, usable on a Context from this
 * package.
 */
package extension

import android.content.Context
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun Context.isDefaultDialer(): Boolean = util.isDefaultDialer(this)

fun Context.createDefaultDialerIntent(): Intent = util.createDefaultDialerIntent(this)

fun canDrawOverlays(context: Context): Boolean = util.canDrawOverlays(context)

/**
 * Runs the same overlay check on the Default dispatcher and suspends the caller until it returns.
 */
suspend fun canDrawOverlaysAsync(context: Context): Boolean =
    withContext(Dispatchers.Default) { util.canDrawOverlays(context) }
