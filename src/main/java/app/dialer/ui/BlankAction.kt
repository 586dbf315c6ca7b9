/*
 * A singleton no-argument callback whose invocation does nothing and returns Unit.
 */
package app.dialer.ui

object BlankAction : () -> Unit {
    override operator fun invoke() = Unit
}
