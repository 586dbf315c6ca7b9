package app.key

/**
 * Equal only when type, value and mode all match; a null value matches only null.
 */
class TypedKey(
    val type: KeyType,
    val value: String?,
    val mode: Int
    ) : BaseKey() {

    override fun equals(other: Any?): Boolean {
        // if the other key is the exact same object, just return true
        if (this === other) {
            return true
        }

        // if the other key is not of type TypedKey, the keys can't be equal
        if (other !is TypedKey) {
            return false
        }

        // if the classes are ok, we compare all properties
        if (type == other.type && value == other.value && mode == other.mode) {
            return true
        }

        // if the type, value or mode aren't equal, the keys are not equal either
        return false
    }

    /**
     * Hashes exactly the fields equals compares, so equal keys share a hash; a null value adds 0.
     */
    override fun hashCode(): Int {
        // start with the type hash code
        var hc = type.hashCode() * 31

        // add the value hash code if not null, else 0
        hc = (hc + (value?.hashCode() ?: 0)) * 31

        // add the mode hash code
        return hc + mode.hashCode()
    }
}
