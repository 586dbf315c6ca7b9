package app.crossfade

/**
 * Default factory for LocalSpacing; it always yields null.
 */
object NullValueProvider : () -> z4.f_2? {
    override fun invoke(): z4.f_2? {
        return null
    }
}
