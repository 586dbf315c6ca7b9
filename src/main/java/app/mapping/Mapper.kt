package app.mapping

/**
 * coil's Mapper with the input and output types left open; each mapper casts its input.
 */
typealias Mapper = coil.map.Mapper<Any, Any>
