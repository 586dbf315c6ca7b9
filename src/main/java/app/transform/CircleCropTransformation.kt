/*
 * Crops a bitmap to its largest centered circle for Coil requests, as ProfilePicture uses it. All
 * instances are equal and share the class name as cache key.
 */
package app.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import coil.size.Size

class CircleCropTransformation :Transformation{
    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // For a 200x100 input the diameter is 100, so the image is drawn at (-50, 0). Its central
        // 100x100 square then fills the output.
        val diameter = minOf(input.width, input.height)
        val halfDiameter = diameter / 2f

        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        val rgbaConfig = input.config ?: Bitmap.Config.ARGB_8888
        val circleBitmap = Bitmap.createBitmap(diameter, diameter, rgbaConfig)

        val canvas = Canvas(circleBitmap)
        canvas.drawCircle(halfDiameter, halfDiameter, halfDiameter, paint)

        // SRC_IN keeps the bitmap's pixels only where the circle was just painted, which leaves
        // the corners transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(
            input,
            halfDiameter - input.width / 2f,
            halfDiameter - input.height / 2f,
            paint,
        )

        return circleBitmap
    }

    override val name: String = this.javaClass.name

    /**
     * Return 'true' if this transformation always produces the same output as 'other'
     * for all input images.
     */
    override fun equals(other: Any?): Boolean = other is CircleCropTransformation

    override fun hashCode(): Int = this.javaClass.hashCode()
}
