package b5

/**
 * The kind of a TypedKey.
 */
enum class KeyType
