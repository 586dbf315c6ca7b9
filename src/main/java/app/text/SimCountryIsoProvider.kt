package app.text

/**
 * Single-method contract; get() returns the SIM's country ISO code, or null when there is none.
 */
interface SimCountryIsoProvider {
    fun get(): String?
}
