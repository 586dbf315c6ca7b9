/*
 * State for the edit-name form; `isValid` needs at least two characters, not all whitespace, and
 * no request in progress.
 */
package app.calllog.detail

data class CallLogDetailEditPhoneNumberNameViewState(
    val editable: String = "",
    val progress: Boolean = false,
    val hasName: Boolean = false
) {
    fun isValid(): Boolean =
        editable.length >= 2 && editable.isNotBlank() && !progress
}
