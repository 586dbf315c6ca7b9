package app.calllog.data

import android.content.Context
import app.support.ServiceDependencies

/**
 * What CallLogQuery reads from its owner: the context for the provider, the blocked-number check
 * and the formatting services.
 */
interface CallDataSource {
    val context: Context
    val services: ServiceDependencies
    fun isBlocked(contactNumber: String): Boolean
}

/**
 * A SQL selection with its arguments; null for both selects every row.
 */
class CallSelection(val clause: String?, val args: Array<String>?)
