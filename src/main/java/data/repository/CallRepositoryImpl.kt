/*
 * Reads call-log and contact data on the IO dispatcher. getCall wraps one call in Outcome and maps
 * any error to a Failure. getAllCalls queries the full call list once, then again on every
 * call-log change, and stops observing when the collector stops. getOngoingCall builds the model
 * for a live call from a number that may be null, filling each text field through the formatter
 * and falling back to empty strings.
 */
package data.repository

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.CallLog
import app.comment.validation.ValidationResult
import app.errors.ErrorMapper
import app.format.CallInfoFormatter
import app.model.CallDetails
import app.model.CallLogContact
import app.model.OngoingCall
import app.repository.CallStore
import app.repository.ContactStore
import app.result.Outcome
import com.midavan.R
import domain.repository.CallRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class CallRepositoryImpl(
    private val context: Context,
    private val callDataSource: CallStore,
    private val contactDataSource: ContactStore,
    private val callInfoFormatter: CallInfoFormatter,
    private val errorDelegate: ErrorMapper
) : CallRepository {

    override suspend fun getCall(id: Long): Outcome<ValidationResult, CallDetails> = withContext(Dispatchers.IO) {
        try {
            // A null lookup makes requireNotNull throw IllegalArgumentException, so a missing id
            // takes the same ErrorMapper path as a failure inside the store.
            Outcome.Success(requireNotNull(callDataSource.findCallById(id)) { "Can not find phone call" })
        } catch (e: Throwable) {
            Outcome.Failure(errorDelegate.map(e))
        }
    }

    override fun getAllCalls(): Flow<List<CallLogContact>> = callbackFlow {
        // The handler runs onChange on the main thread, but the reload is launched in the producer
        // scope, so the query itself runs on IO because of flowOn.
        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                launch {
                    if (isActive) {
                        val items = callDataSource.getAllCalls()
                        // trySend does not suspend: if the channel is closed or full, this list is
                        // dropped. Each change resends the whole list rather than a delta.
                        trySend(items)
                    }
                }
            }
        }

        // The observer is registered before the first query, so a change that lands during that
        // query still triggers a reload. Passing true also reports changes to URIs below the calls
        // URI.
        context.contentResolver.registerContentObserver(CallLog.Calls.CONTENT_URI, true, observer)

        if (isActive) {
            val calls = callDataSource.getAllCalls()
            // A closed channel gets a non-suspending send instead of a suspending one
            if (isClosedForSend) {
                trySend(calls)
            } else {
                send(calls)
            }
        }

        // Without this unregister call, the observer would keep firing after the collector has
        // gone.
        awaitClose {
            context.contentResolver.unregisterContentObserver(observer)
        }
    }.flowOn(Dispatchers.IO)

    override suspend fun getOngoingCall(number: String?): OngoingCall = withContext(Dispatchers.IO) {
        val contact = number?.let {
            try {
                contactDataSource.findContact(it)
            } catch (e: Throwable) {
                // A failed contact lookup is only logged and treated as an unknown caller, so the
                // call screen still gets a model.
                Timber.e(e)
                null
            }
        }

        // The last call time is looked up only when the number matched a contact; otherwise it
        // stays null.
        val lastCallTime = if (contact != null && number != null) {
            callDataSource.findName(number)
        } else null

        val phoneNumber = number?.let { callInfoFormatter.numberFormatter.parseItem(it) }

        val countryCode = phoneNumber?.let {
            callInfoFormatter.numberFormatter.formatTitle(it)
        } ?: ""

        val normalizedNumber = phoneNumber?.let {
            callInfoFormatter.numberFormatter.formatStatus(it)
        } ?: ""

        // With no parsed number, this field shows the hidden-number string. Otherwise hasValue
        // chooses between formatCount and formatSummary, and the same check sets showCountryCode
        // below.
        val formattedNumberWithoutCountryCode = phoneNumber?.let {
            if (callInfoFormatter.numberFormatter.hasValue(it)) {
                callInfoFormatter.numberFormatter.formatCount(it)
            } else {
                callInfoFormatter.numberFormatter.formatSummary(it)
            }
        } ?: callInfoFormatter.context.getString(R.string.hidden_number)

        val formattedCountryCode = phoneNumber?.let {
            callInfoFormatter.numberFormatter.formatDate(it)
        } ?: ""

        val showCountryCode = phoneNumber != null && callInfoFormatter.numberFormatter.hasValue(phoneNumber)

        val location = phoneNumber?.let { callInfoFormatter.numberFormatter.formatSubtitle(it) } ?: ""

        OngoingCall(
            contact = contact,
            isoCountry = countryCode,
            numberNationalUri = normalizedNumber,
            formattedCountryCode = formattedCountryCode,
            formattedNumberWithoutCountryCode = formattedNumberWithoutCountryCode,
            showCountryCode = showCountryCode,
            location = location,
            lastCallDateTime = lastCallTime
        )
    }
}
