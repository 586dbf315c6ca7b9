/*
 * Maps according to the fixed type flag: 0 wraps a ByteArray in a ByteBuffer, and any other flag
 * parses a String as a Uri.
 */
package app.mapping

import android.net.Uri
import java.nio.ByteBuffer
import k5.k_2

class BufferUriMapper(private val type: Int) : Mapper {
    override fun map(value: Any, options: k_2): Any? {
        return when (type) {
            0 -> ByteBuffer.wrap(value as ByteArray)
            else -> Uri.parse(value as String)
        }
    }
}
