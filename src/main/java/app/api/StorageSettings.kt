package app.api

/**
 * Where the offline database files are: the system property storage.base.url, which runs and
 * tests set to point at a server on this machine; otherwise the product's bucket.
 */
object StorageSettings {
    const val DEFAULT_BASE_URL = "gs://acmedial-app.example"

    @JvmStatic
    val baseUrl: String
        get() = System.getProperty("storage.base.url") ?: DEFAULT_BASE_URL
}
