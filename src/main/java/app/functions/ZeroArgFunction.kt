/*
 * No-argument callable that is also a () -> R type, so it fits where lambdas do.
 */
package app.functions

interface ZeroArgFunction<out R> : () -> R {
    override fun invoke(): R
}
