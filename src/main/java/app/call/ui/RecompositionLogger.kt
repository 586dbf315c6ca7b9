/*
 * Writes one fixed log line each time it is invoked.
 */
package app.call.ui

import logging.Logger

object RecompositionLogger : () -> Unit {
    override fun invoke() {
        Logger.log("IncomingCallPopupScreen Recomposition")
    }
}
