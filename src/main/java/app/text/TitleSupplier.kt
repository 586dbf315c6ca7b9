/*
 * Supplies a title string on demand through a single get method.
 */
package app.text

interface TitleSupplier {
    fun get(): String
}
