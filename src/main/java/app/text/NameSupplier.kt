/*
 * Supplies a name string on demand through a single get method.
 */
package app.text

interface NameSupplier {
    fun get(): String
}
