/*
 * Shared singleton callback; invoking it performs no work and returns Unit.
 */
package app.dialer.ui

object NoOpAction : () -> Unit {
    override operator fun invoke() = Unit
}
