/*
 * Converts integer lists to and from JSON text with one Moshi list adapter created per instance.
 */
package app.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okio.Buffer
import java.io.IOException

class IntegerListJsonAdapter(moshi: Moshi) {

    /**
     * Uses the boxed Integer class as the element type, because generic lists hold objects.
     */
    val listAdapter: JsonAdapter<List<Int>> = moshi.adapter<List<Int>>(
        Types.newParameterizedType(List::class.java, Int::class.javaObjectType)
    )

    fun toJson(value: List<Int>): String {
        val buffer = Buffer()
        try {
            listAdapter.toJson(buffer, value)
        } catch (e: IOException) {
            // Writing to a buffer should never fail
            throw AssertionError(e)
        }
        return buffer.readUtf8()
    }

    fun fromJson(value: String): List<Int> {
        // A JSON null yields an empty list.
        return listAdapter.fromJson(value) ?: emptyList()
    }
}
