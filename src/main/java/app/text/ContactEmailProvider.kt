package app.text

/**
 * Single-method contract; each get() call returns the contact email address as a string.
 */
interface ContactEmailProvider {
    fun get(): String
}
