package ui.style

/** The conference header and the buttons of each conference member. */
interface ConferenceCallItemButtonsListener {
    fun onExpand(expand: Boolean)
    fun onSplit(callControlId: String)
    fun onHangUp(callControlId: String)
}
