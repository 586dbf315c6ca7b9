/*
 * Reads recent calls from the platform call log and turns them into a short list of display
 * contacts. invoke queries the provider newest first, capped at 300 rows, and get copies each row
 * into a CallEntry. The entries then pass through a lazy sequence that drops empty, repeated and
 * blocked numbers and keeps 40. The survivors are formatted with the services held by dataSource,
 * and at most 20 contacts with distinct date strings are returned.
 */
package app.calllog.data

import android.content.ContentResolver
import android.database.Cursor
import android.os.Build
import android.provider.CallLog
import androidx.core.os.bundleOf
import app.model.CallEntry
import app.model.CallLogContact
import extension.getCountryFlagResId
import java.time.DateTimeException
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import timber.log.Timber

internal class CallLogQuery(
    private val dataSource: CallDataSource,
    private val selection: CallSelection,
) {

    operator fun invoke(): List<CallLogContact> {
        // The order of these columns must match the indexes 0 to 3 that get reads; reordering them
        // would shift id, number, type and date.
        val projection = arrayOf("_id", "number", "type", "date")
        // Both branches request the same rows with the same selection, newest first and capped at
        // 300; only the way the sort and limit are passed differs by API level.
        val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val queryArgs = bundleOf(
                ContentResolver.QUERY_ARG_SORT_COLUMNS to arrayOf(CallLog.Calls.DATE),
                ContentResolver.QUERY_ARG_SORT_DIRECTION to ContentResolver.QUERY_SORT_DIRECTION_DESCENDING,
                CallLog.Calls.LIMIT_PARAM_KEY to 300,
                ContentResolver.QUERY_ARG_SQL_SELECTION to selection.clause,
                ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS to selection.args,
            )
            dataSource.context.contentResolver.query(
                CallLog.Calls.CONTENT_URI,
                projection,
                queryArgs,
                null,
            )
        } else {
            dataSource.context.contentResolver.query(
                CallLog.Calls.CONTENT_URI
                    .buildUpon()
                    .appendQueryParameter(
                        CallLog.Calls.LIMIT_PARAM_KEY,
                        300.toString(),
                    )
                    .build(),
                projection,
                selection.clause,
                selection.args,
                "${CallLog.Calls.DATE} DESC",
            )
        } ?: throw IllegalArgumentException(
            "Cursor is null"
        )

        // The sequence is lazy, so formatting stops once 20 contacts are collected. distinctBy
        // keeps the newest row per number, before the blocked check: for rows A, B, A (newest
        // first) it yields A, B, and a blocked A is dropped completely.
        return cursor.use { get(cursor) }
            .filterNotNull()
            .asSequence()
            .filter { entry -> entry.number.isNotEmpty() }
            .distinctBy { entry -> entry.number }
            .filter { entry -> !dataSource.isBlocked(entry.number) }
            .take(40)
            .mapNotNull { entry ->
                val services = dataSource.services
                val entryId = entry.id
                // A number that cannot be parsed drops the entry.
                val parsed = services.phoneNumberUtility.parseItem(entry.number) ?: return@mapNotNull null
                val title = try { services.phoneNumberUtility.formatTitle(parsed) } catch (ignored: NullPointerException) { "null" }
                // identity check: only the sentinel set in the catch above matches
                if (title === "null") {
                    Timber.w("phoneNumberUtility.getCountryIso crashes on number ${entry.number}")
                    return@mapNotNull null
                }
                val phoneNumber = services.phoneNumberUtility.formatStatus(parsed)
                val phoneLocation = services.phoneNumberUtility.formatDate(parsed)
                val hasStats = services.phoneNumberUtility.hasValue(parsed)
                // hasStats decides whether phoneSpam comes from formatCount (true) or
                // formatSummary (false).
                val phoneSpam = when {
                    hasStats -> services.phoneNumberUtility.formatCount(parsed)
                    else -> services.phoneNumberUtility.formatSummary(parsed)
                }
                val flag = services.host.getCountryFlagResId(title)
                // Any type other than outgoing, missed or incoming is shown as incoming.
                val type = when (entry.type) {
                    CallLog.Calls.OUTGOING_TYPE -> CallLog.Calls.OUTGOING_TYPE
                    CallLog.Calls.MISSED_TYPE -> CallLog.Calls.MISSED_TYPE
                    CallLog.Calls.INCOMING_TYPE -> CallLog.Calls.INCOMING_TYPE
                    else -> CallLog.Calls.INCOMING_TYPE
                }
                // entry.date is in epoch milliseconds and is converted in the device's default
                // zone, so the text depends on the current time zone.
                val date = LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(entry.date),
                    ZoneId.systemDefault()
                )
                // If the fallback formatter also throws, the exception escapes invoke.
                val dateTime = try {
                    date.format(services.arguments.primary)
                } catch (ignored: DateTimeException) {
                    // primary formatter failed, use the fallback formatter
                    date.format(services.arguments.fallback)
                }
                CallLogContact(entryId, title, phoneNumber, phoneLocation, phoneSpam, type, dateTime, hasStats, flag)
            }
            .distinctBy { contact -> contact.date }
            .take(20)
            .toList()
    }

    /**
     * Builds a list in cursor order, newest first. A null number fails the non-null String
     * declaration with NullPointerException, so that row becomes a null element, which invoke
     * later removes with filterNotNull.
     */
    private fun get(cursor: Cursor): List<CallEntry?> {
        val result = ArrayList<CallEntry?>()
        // Checking isClosed stops the loop instead of reading from a closed cursor.
        while (!cursor.isClosed && cursor.moveToNext()) {
            val entry = try {
                val id: Long = cursor.getLong(0)
                val number: String = cursor.getString(1)
                val type: Int = cursor.getInt(2)
                val date: Long = cursor.getLong(3)
                CallEntry(id, number, type, date)
            } catch (ignored: NullPointerException) {
                null
            }
            result.add(entry)
        }
        cursor.close()
        return result
    }
}
