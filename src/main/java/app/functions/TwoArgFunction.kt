/*
 * Two-parameter callable contract, extending Kotlin's Function marker and invoked with call
 * syntax.
 */
package app.functions

interface TwoArgFunction<in T1, in T2, out R> : Function<R> {
    operator fun invoke(p1: T1, p2: T2): R
}
