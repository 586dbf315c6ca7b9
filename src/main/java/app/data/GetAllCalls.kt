package app.data

import app.model.CallLogItem
import kotlinx.coroutines.flow.Flow

/**
 * The recent calls, each joined with what is known of its number; emits again on every change.
 */
interface GetAllCalls {
    operator fun invoke(): Flow<List<CallLogItem>>
}
