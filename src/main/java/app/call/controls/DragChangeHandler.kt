/*
 * Turns each pointer drag event into a labeled position callback and consumes the pointer change.
 */
package app.call.controls

import kotlin.Unit

class DragChangeHandler(
    private val onDrag: (Float, Float, String) -> Unit,
    private val label: String
) : (androidx.compose.ui.input.pointer.PointerInputChange, androidx.compose.ui.geometry.Offset) -> Unit {
    override fun invoke(change: androidx.compose.ui.input.pointer.PointerInputChange, dragAmount: androidx.compose.ui.geometry.Offset) {
        change.consume()
        // Reports the pointer's current position, not the drag delta, which goes unused.
        onDrag.invoke(change.position.x, change.position.y, label)
    }
}
