package app.text

/**
 * Single-method contract; each get() call returns the country ISO code as a string.
 */
interface CountryIsoProvider {
    fun get(): String
}
