package ag

/**
 * Marks the end of a chain: a Link side that holds y has no neighbour.
 */
object p_2 {
    @JvmField
    val y: Any = Any()
}
