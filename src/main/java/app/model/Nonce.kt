/*
 * Wraps a single nonce string as its own value type.
 */
package app.model

data class Nonce(
    val nonce: String
)
