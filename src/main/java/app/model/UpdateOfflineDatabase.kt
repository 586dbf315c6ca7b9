package app.model

import checks.notZero
import util.UnboxedEnums

data class UpdateOfflineDatabase(val isoCountry: String, val state: Int) {
    /**
     * state must be nonzero. The hash below combines isoCountry and state.
     */
    init {
        state.notZero("state")
    }

    override fun hashCode(): Int {
        return isoCountry.hashCode() * 31 + UnboxedEnums.hashCodeOf(state)
    }

    override fun toString(): String {
        return "UpdateOfflineDatabase(isoCountry=$isoCountry, state=${UpdateStates.describe(state)})"
    }
}
