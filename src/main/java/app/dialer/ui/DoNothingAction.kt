/*
 * A singleton callback that takes no arguments, ignores invocation, and returns Unit.
 */
package app.dialer.ui

object DoNothingAction : () -> Unit {
    override operator fun invoke() = Unit
}
