/*
 * Aggregates the call screen state: input text, the menu, call-type, control and incoming-control
 * sub-states, two wake-lock event flags and an optional end-call event.
 */
package ui.call

import calltype.CallTypeViewState

/**
 * With no arguments, the call-type state is an IdleCallTypeViewState over an empty LinkedHashMap,
 * the other sub-states use their defaults, both wake-lock flags are false and no end-call event is
 * set.
 */
data class CallViewState(
    val inputText: String = "",
    val callMenuViewState: CallMenuViewState = CallMenuViewState(),
    val callTypeViewState: CallTypeViewState = IdleCallTypeViewState(LinkedHashMap()),
    val callControlsViewState: CallControlsViewState = CallControlsViewState(),
    val incomingCallControlsViewState: IncomingCallControlsViewState = IncomingCallControlsViewState(),
    val eventInitWakeLock: Boolean = false,
    val eventReleaseWakeLock: Boolean = false,
    val eventEndCall: EndCallState? = null
) {
    /** The call-type state, as the call screen names it. */
    val callViewState: CallTypeViewState get() = callTypeViewState
}
