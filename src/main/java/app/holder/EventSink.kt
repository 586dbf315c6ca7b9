/*
 * Declares a modifier element that receives Event objects through dispatch.
 */
package app.holder

import androidx.compose.ui.Modifier

interface EventSink : Modifier.Element {
    fun dispatch(event: Event)
}
