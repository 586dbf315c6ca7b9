/*
 * Wraps a no-argument callback to fit the drag-start signature, ignoring the start offset.
 */
package app.call.controls

import kotlin.Unit

class DragStartHandler(
    private val onDragStart: () -> Unit
) : (androidx.compose.ui.geometry.Offset) -> Unit {
    override fun invoke(offset: androidx.compose.ui.geometry.Offset) {
        onDragStart.invoke()
    }
}
