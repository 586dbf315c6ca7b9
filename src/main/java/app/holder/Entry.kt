/*
 * Declares a modifier element that pairs a SimpleHolder key with its typed value.
 */
package app.holder

import androidx.compose.ui.Modifier

interface Entry<T> : Modifier.Element {
    val key : SimpleHolder<T>
    val value : T
}
