/*
 * Holds an entry's previous and next elements, each defaulting to p_2.y.
 */
package app.set

import ag.p_2

class Link(
    val prev: Any? = p_2.y,
    val next: Any? = p_2.y
)
