/*
 * Holds the key that ResponseMapper copies from an ApiKeyEntity.
 */
package app.model

data class ApiKeyResponse(
    val apiKey: String
)
