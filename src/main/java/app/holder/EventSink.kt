package app.holder

import n0.Modifier

/**
 * As a Modifier.Element it can sit in a modifier chain.
 */
interface EventSink : Modifier.Element {
    fun dispatch(event: Event)
}
