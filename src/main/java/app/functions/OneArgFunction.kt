/*
 * One-parameter callable that is also a (T) -> R type, so it fits where lambdas do.
 */
package app.functions

interface OneArgFunction<in T, out R> : (T) -> R {
    override fun invoke(p1: T): R
}
