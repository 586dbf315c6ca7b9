/*
 * A Coil transformation whose cache key is its name, so implementers only supply name and
 * transform.
 */
package app.transform

import android.graphics.Bitmap
import coil.size.Size

interface Transformation : coil.transform.Transformation {
    val name: String

    override val cacheKey: String get() = name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap
}
