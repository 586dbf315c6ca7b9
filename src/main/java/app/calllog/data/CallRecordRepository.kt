/*
 * Reads the system call log through the content resolver and turns its rows into model values.
 * getAllCalls passes this repository to CallLogQuery as its CallDataSource, so the query can use
 * the context, the services and the blocked check. findCallById and findName query rows directly.
 * Both show the stored epoch time in the device's time zone, formatted with
 * services.arguments.primary.
 */
package app.calllog.data

import android.content.Context
import android.provider.BlockedNumberContract
import android.provider.CallLog
import app.model.CallDetails
import app.model.CallLogContact
import app.support.ServiceDependencies
import app.repository.CallStore
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * The system call log as a CallStore: recent calls, one call by id, the blocked-number check and
 * the last call time of a number.
 */
class CallRecordRepository(
    override val context: Context,
    override val services: ServiceDependencies,
) : CallStore, CallDataSource {

    /**
     * A CallSelection with null clause and args selects every row; the trailing () runs the query
     * object.
     */
    override suspend fun getAllCalls(): List<CallLogContact> =
        CallLogQuery(this, CallSelection(null, null))()

    override suspend fun findCallById(id: Long): CallDetails? {
        // Only the number and date columns are read, in that order, so the cursor indices 0 and 1
        // below depend on it. A null cursor gives null.
        val cursor = context.contentResolver.query(
            CallLog.Calls.CONTENT_URI,
            arrayOf(CallLog.Calls.NUMBER, CallLog.Calls.DATE),
            "${CallLog.Calls._ID} = ?",
            arrayOf(id.toString()),
            null,
        ) ?: return null
        val (number, date) = cursor.use {
            // This return leaves the whole function, and use still closes the cursor; no call with
            // that id gives null.
            if (!it.moveToFirst()) return null
            it.getString(0) to it.getLong(1)
        }
        val utility = services.phoneNumberUtility
        // A number the utility can't parse gives no CallDetails at all.
        val parsed = utility.parseItem(number) ?: return null
        // callerName and title get the same text: the date and count joined with no separator when
        // hasValue holds, otherwise the summary.
        val shown = if (utility.hasValue(parsed)) {
            utility.formatDate(parsed) + utility.formatCount(parsed)
        } else {
            utility.formatSummary(parsed)
        }
        // An empty subtitle becomes a null name, and label holds the formatted call time.
        return CallDetails(
            id = id,
            isoCountry = utility.formatTitle(parsed),
            numberNationalUri = utility.formatStatus(parsed),
            number = number,
            callerName = shown,
            title = shown,
            name = utility.formatSubtitle(parsed).ifEmpty { null },
            label = formatDate(date),
        )
    }

    override fun isBlocked(contactNumber: String): Boolean =
        try {
            BlockedNumberContract.isBlocked(context, contactNumber)
        } catch (e: Exception) {
            // Only the default dialer may read the blocked numbers.
            false
        }

    override suspend fun findName(phoneNumber: String): String? {
        // The query is sorted newest first, so the first row is the latest call whose stored
        // number equals this string exactly. It returns that call's time, or null if there is
        // none.
        val cursor = context.contentResolver.query(
            CallLog.Calls.CONTENT_URI,
            arrayOf(CallLog.Calls.DATE),
            "${CallLog.Calls.NUMBER} = ?",
            arrayOf(phoneNumber),
            "${CallLog.Calls.DATE} DESC",
        ) ?: return null
        return cursor.use { if (it.moveToFirst()) formatDate(it.getLong(0)) else null }
    }

    /**
     * Epoch milliseconds become a local date-time in the device's default zone before formatting.
     */
    private fun formatDate(epochMillis: Long): String =
        LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault())
            .format(services.arguments.primary)
}
