package ui.style

/**
 * What the incoming-call drag controls report: the size of their area, where the answer and
 * reject targets are, drags on them, the end of a drag and a tap on the centre button.
 */
interface CallStyle {
    fun onDrawSize(distance: Float)
    fun onAnswerDraw(x: Float, y: Float, size: Float)
    fun onRejectDraw(x: Float, y: Float, size: Float)
    fun onAnswerDrag(x: Float, y: Float, callControlId: String)
    fun onRejectDrag(x: Float, y: Float, callControlId: String)
    fun onAnswerDragStart()
    fun onRejectDragStart()
    fun onDragEnd()
    fun onClick()
}
