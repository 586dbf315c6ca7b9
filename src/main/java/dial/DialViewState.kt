package dial

/**
 * State of the dialer screen: the typed number, the contacts that match the typed keys and whether
 * the keypad is shown.
 */
data class DialViewState(
    val input: String = "",
    val suggestions: List<DialSuggestion> = emptyList(),
    val showKeyboard: Boolean = true
)
