/*
 * A stateless singleton action; calling it has no effect and yields Unit.
 */
package app.dialer.ui

object EmptyAction : () -> Unit {
    override operator fun invoke() = Unit
}
