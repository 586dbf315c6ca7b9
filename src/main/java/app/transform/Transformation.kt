package app.transform

import android.graphics.Bitmap
import coil.size.Size

interface Transformation {
    val name: String

    /**
     * Implementations may ignore size; CircleCropTransformation sizes its output from the input
     * alone.
     */
    suspend fun transform(input: Bitmap, size: Size): Bitmap
}
