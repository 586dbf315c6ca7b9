/*
 * Supplies a value string on demand through a single get method.
 */
package app.text

interface ValueSupplier {
    fun get(): String
}
