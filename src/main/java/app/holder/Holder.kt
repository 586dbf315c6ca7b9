/*
 * Base class that keeps a source function returning a value of type T.
 */
package app.holder

abstract class Holder<T>(val source: () -> T)
