package app.model

/**
 * What the call-log row shows beside a number.
 */
sealed class Label {
    object Hidden : Label()
    object First : Label()
    object Second : Label()
    data class Initial(val letter: String) : Label()
    object Rated : Label()
    object Plain : Label()
}
