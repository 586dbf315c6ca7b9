package ui.call

/**
 * Every coordinate and size defaults to null, so readers must handle an unset layout.
 */
data class IncomingCallControlsViewState(
    val isMessageResponseVisible: Boolean = false,
    val answerX: Float? = null,
    val answerY: Float? = null,
    val answerSize: Float? = null,
    val rejectX: Float? = null,
    val rejectY: Float? = null,
    val rejectSize: Float? = null,
    val circleMaxRadius: Float? = null,
    val circleMaxRadiusAnim: Float? = null,
    val circleX: Float? = null,
    val circleY: Float? = null,
    val circleRadius: Float? = null,
)
