/*
 * Concrete holder that only passes its source function up to Holder.
 */
package app.holder

class SimpleHolder<T>(source: () -> T) : Holder<T>(source)
