package app.holder

import n0.Modifier

/**
 * A Modifier.Element pairing a SimpleHolder key with its value.
 */
interface Entry<T> : Modifier.Element {
    val key : SimpleHolder<T>
    val value : T
}
