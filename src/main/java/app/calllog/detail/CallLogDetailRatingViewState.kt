/*
 * State for the rating form; `isValid` needs five or more characters, not all whitespace, and no
 * request running, so "good " is valid but "     " is not.
 */
package app.calllog.detail

data class CallLogDetailRatingViewState(
        val editable: String = "",
        val progress: Boolean = false,
        val isPositive: Boolean? = null,
        val error: String? = null
) {
    fun isValid(): Boolean =
        editable.length >= 5 && editable.isNotBlank() && !progress
}
