/*
 * Singleton no-argument function object whose invoke does nothing at all.
 */
package app.dialer.ui

object IgnoreAction : () -> Unit {
    override operator fun invoke() = Unit
}
