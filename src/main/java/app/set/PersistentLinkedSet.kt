/*
 * Implements an immutable set that keeps insertion order. Each element is a key in a
 * PersistentHashMap, and its Link value records its neighbours, while head and tail hold the two
 * ends. add and remove never modify the receiver; they return a new set over an updated map, or
 * this when nothing changes. The iterator starts at head and follows the links stored in the map.
 */
package app.set

import ag.p_2
import e0.PersistentSet
import g0.PersistentHashMap

class PersistentLinkedSet<E>(
    val head: Any?,
    val tail: Any?,
    val hashMap: PersistentHashMap<E, Link>
) : AbstractSet<E>(), PersistentSet<E> {

    override val size: Int
        get() = hashMap.size
    override fun add(element: E): PersistentSet<E> {
        // A duplicate leaves the set and its order unchanged, so an element keeps its first
        // insertion position.
        if (hashMap.containsKey(element)) return this
        // The first element becomes both head and tail, with both of its links left at p_2.y.
        if (isEmpty()) {
            return PersistentLinkedSet(element, element, hashMap.put(element, Link()))
        }
        val last = tail
        // Adding c to [a, b] rewrites b's link to (a, c) and stores c with prev b and next p_2.y.
        val link = hashMap[last]!!
        return PersistentLinkedSet(
            head,
            element,
            hashMap.put(last as E, Link(link.prev, element))
                .put(element, Link(prev = last))
        )
    }

    override fun contains(element: E) = hashMap.containsKey(element)
    override fun iterator(): Iterator<E> = PersistentLinkedSetIterator<E>(
        head,
        hashMap
    )

    override fun remove(element: E): PersistentSet<E> {
        val link = hashMap[element] ?: return this
        var newMap = hashMap
        val newNode = hashMap.x.x(
            element.hashCode(),
            element,
            0
        )
        if (hashMap.x !== newNode) {
            @Suppress("UNCHECKED_CAST")
            newMap = if (newNode == null) {
                (PersistentHashMap.A as PersistentHashMap<E, Link>)
            } else PersistentHashMap(
                newNode,
                hashMap.size - 1
            )
        }
        // Relink the neighbours of the removed element to each other
        if (link.prev !== p_2.y) {
            // Removing b from [a, b, c] sets a's next to c and then c's prev to a; head and tail
            // stay unchanged.
            val prev = newMap[link.prev]!!
            newMap = newMap.put(link.prev as E, Link(prev.prev, link.next))
        }
        if (link.next !== p_2.y) {
            val next = newMap[link.next]!!
            newMap = newMap.put(link.next as E, Link(link.prev, next.next))
        }
        // Removing the first element makes its successor the head, and removing the last makes its
        // predecessor the tail. Removing the only element sets both to p_2.y.
        val newHead = if (link.prev === p_2.y)
            link.next else head

        val newTail = if (link.next === p_2.y)
            link.prev else tail

        return PersistentLinkedSet(newHead, newTail, newMap)
    }

    companion object {
        /**
         * Shared starting point, with p_2.y as head and tail and an empty map, so size is 0.
         */
        @JvmField
        val EMPTY: PersistentLinkedSet<Any?> = PersistentLinkedSet(p_2.y, p_2.y, PersistentHashMap.A as PersistentHashMap<Any?, Link>)
    }
}
