package app.model

import androidx.activity.result.d_2
import checks.notZero
import util.UnboxedEnums

data class PhoneNumberTypeWrapper(val phoneNumberType: Int) {
    /**
     * phoneNumberType must be nonzero. The hash depends on that value alone.
     */
    init {
        phoneNumberType.notZero("phoneNumberType")
    }

    override fun hashCode(): Int {
        return UnboxedEnums.hashCodeOf(phoneNumberType)
    }

    override fun toString(): String {
        return "PhoneNumberTypeWrapper(phoneNumberType=${d_2.c(phoneNumberType)})"
    }
}
