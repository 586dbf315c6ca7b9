/*
 * Holds the current call wrappers as a flow that starts empty.
 */
package app.telecom

import kotlinx.coroutines.flow.MutableStateFlow

class CallsState {
    val calls = MutableStateFlow<List<CallWrapper>>(emptyList())
}
