package ui.call

/**
 * Which layout the call screen shows, with the data of every call it shows keyed by call id.
 */
sealed class CallTypeViewState {
    abstract val callDataMap: Map<String, CallData>
    val calls: Map<String, CallData> get() = callDataMap
}

/** No call yet. */
data class IdleCallTypeViewState(override val callDataMap: Map<String, CallData>) : CallTypeViewState()

/** One call. */
data class SingleCallTypeViewState(override val callDataMap: Map<String, CallData>) : CallTypeViewState()

/** Several separate calls, one of them active. */
data class MultiCallTypeViewState(override val callDataMap: Map<String, CallData>) : CallTypeViewState()

// The names other parts of the call screen use for the same states.
typealias IdleCallType = IdleCallTypeViewState
typealias NoCallTypeViewState = IdleCallTypeViewState
typealias SingleCallType = SingleCallTypeViewState
typealias MultiCallType = MultiCallTypeViewState
