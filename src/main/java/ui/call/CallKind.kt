/*
 * Enumerates three call kinds: ringing, multiple and conference.
 */
package ui.call

enum class CallKind {
    RINGING, MULTIPLE, CONFERENCE
}
