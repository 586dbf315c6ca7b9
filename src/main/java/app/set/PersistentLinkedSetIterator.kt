package app.set

import ag.p_2

/**
 * Walks the set in insertion order: from the head along each Link's next until p_2.y.
 */
class PersistentLinkedSetIterator<E>(
    private var nextElement: Any?,
    private val map: Map<E, Link>,
) : Iterator<E> {
    override fun hasNext() = nextElement !== p_2.y

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        @Suppress("UNCHECKED_CAST")
        val element = nextElement as E
        nextElement = map[element]!!.next
        return element
    }
}
