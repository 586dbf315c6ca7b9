package app.key

/**
 * The kind of a TypedKey.
 */
enum class KeyType
