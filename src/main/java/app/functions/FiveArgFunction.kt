/*
 * Five-parameter callable contract, extending Kotlin's Function marker and invoked with call
 * syntax.
 */
package app.functions

interface FiveArgFunction<in T1, in T2, in T3, in T4, in T5, out R> : Function<R> {
    operator fun invoke(p1: T1, p2: T2, p3: T3, p4: T4, p5: T5): R
}
