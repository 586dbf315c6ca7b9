/*
 * Incoming-call screen state: message-response visibility plus optional positions and sizes for
 * two targets and a circle, with maximum and animated maximum radii, all unset by default.
 */
package ui.call

data class IncomingCallControlsViewState(
    val isMessageResponseVisible: Boolean = false,
    val firstTargetX: Float? = null,
    val firstTargetY: Float? = null,
    val firstTargetSize: Float? = null,
    val secondTargetX: Float? = null,
    val secondTargetY: Float? = null,
    val secondTargetSize: Float? = null,
    val circleMaxRadius: Float? = null,
    val circleMaxRadiusAnim: Float? = null,
    val circleX: Float? = null,
    val circleY: Float? = null,
    val circleRadius: Float? = null,
)
