package app.drawable

/**
 * The cross-fade drawable is coil's.
 */
typealias CrossFadeDrawable = coil.drawable.CrossfadeDrawable
