/*
 * Holds only whether the call menu is expanded, collapsed by default.
 */
package ui.call

data class CallMenuViewState(
    val isExpanded: Boolean = false
)
