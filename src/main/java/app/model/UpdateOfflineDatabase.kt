package app.model

/**
 * state 1 is a diff to apply, 2 a full download to repeat.
 */
data class UpdateOfflineDatabase(val isoCountry: String, val state: Int) {
    /**
     * state must be nonzero. The hash below combines isoCountry and state.
     */
    init {
        require(state != 0) { "state" }
    }

    override fun hashCode(): Int {
        return isoCountry.hashCode() * 31 + state
    }

    override fun toString(): String {
        return "UpdateOfflineDatabase(isoCountry=$isoCountry, state=$state)"
    }
}
