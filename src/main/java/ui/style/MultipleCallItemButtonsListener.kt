package ui.style

/** The buttons of one call in the list of several calls. */
interface MultipleCallItemButtonsListener {
    fun onUnhold(callControlId: String)
    fun onMerge(callControlId: String)
}
