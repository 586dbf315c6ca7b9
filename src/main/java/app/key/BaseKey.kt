package app.key

/**
 * A key compared by value: each key defines which of its fields make two keys equal.
 */
abstract class BaseKey {
    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int
}
