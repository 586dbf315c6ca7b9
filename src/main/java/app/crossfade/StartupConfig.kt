package app.crossfade

object StartupConfig {
    const val INITIAL_VALUE: Int = 0

    /**
     * Reading INITIAL_VALUE is inlined as a constant and does not run this block.
     */
    init {
        a2.a_2.b.c(0, 0)
    }
}
