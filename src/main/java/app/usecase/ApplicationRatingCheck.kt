/*
 * Decides whether to ask for a rating, and on a yes restarts the 31-day wait by storing the
 * current time.
 */
package app.usecase

import app.data.RatingCheckSource
import app.datastore.DatastoreWrapper
import java.util.concurrent.TimeUnit

class ApplicationRatingCheck(val preferences: DatastoreWrapper): RatingCheckSource {

    override suspend fun shouldShow(): Boolean {
        // Counts 1, 5 and 10 pass; counts 0, 3 and 6 do not.
        val shouldUpdate = preferences.count.let { it == 1 || ((it > 0) && (it % 5 == 0)) }
        val timeout = System.currentTimeMillis() - preferences.timeout >= TimeUnit.DAYS.toMillis(31)
        if(shouldUpdate && timeout) {
            preferences.setTimeout(System.currentTimeMillis())
        }
        return shouldUpdate && timeout
    }
}
