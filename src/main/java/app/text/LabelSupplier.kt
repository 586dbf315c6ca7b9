/*
 * Supplies a label string on demand through a single get method.
 */
package app.text

interface LabelSupplier {
    fun get(): String
}
