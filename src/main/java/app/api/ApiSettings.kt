package app.api

/**
 * Where the API is: the system property api.base.url, which runs and tests set to point at a
 * server on this machine; otherwise the product's server.
 */
object ApiSettings {
    const val DEFAULT_BASE_URL = "https://api.acmedial.example/"

    @JvmStatic
    val baseUrl: String
        get() = System.getProperty("api.base.url") ?: DEFAULT_BASE_URL
}
