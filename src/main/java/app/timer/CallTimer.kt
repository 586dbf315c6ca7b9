package app.timer

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.coroutines.coroutineContext

/**
 * The running timer of one call: timerState is its start time while it runs, job the coroutine
 * that ticks it.
 */
class CallTimer {
    var timerState: Long? = null
    var job: Job? = null
}

/**
 * Ticks once a second with the time since startMillis as "mm:ss" (or "h:mm:ss" past an hour) until
 * the calling coroutine is cancelled. A start of 0 (not connected yet) counts from now.
 */
suspend fun runTimer(timer: CallTimer, startMillis: Long, onTick: (String) -> Unit) {
    val start = if (startMillis > 0) startMillis else System.currentTimeMillis()
    timer.timerState = start
    timer.job = coroutineContext[Job]
    while (true) {
        val seconds = ((System.currentTimeMillis() - start) / 1000).coerceAtLeast(0)
        val h = seconds / 3600
        val m = seconds / 60 % 60
        val s = seconds % 60
        onTick(if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%02d:%02d".format(m, s))
        delay(1000)
    }
}
