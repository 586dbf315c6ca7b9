package app.functions

/**
 * Because T is contravariant, a handler for Any? also fits where a narrower argument type is
 * expected.
 */
interface OneArgFunction<in T, out R> : Function<R> {
    operator fun invoke(p1: T): R
}
