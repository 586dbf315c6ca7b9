/*
 * Call-type state that pairs an expanded flag with its call data map.
 */
package ui.call

import calltype.CallTypeViewState

data class ConferenceViewState(
    val isExpanded: Boolean,
    override val callDataMap: Map<String, CallData>
) : CallTypeViewState()
