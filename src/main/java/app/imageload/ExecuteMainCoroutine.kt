/*
 * Stores a request, an image loader, a size resolver, a listener and an optional cached bitmap. On
 * invocation it builds an f5.g_2 from them, calls its c with the request, and returns that result.
 */
package app.imageload

import android.graphics.Bitmap

class ExecuteMainCoroutine
    (
    request: k5.g_2,
    imageLoader: z4.h_2,
    sizeResolver: l5.f_2,
    listener: z4.b_2,
    cachedBitmap: Bitmap?,
) {
    private val request = request

    private val imageLoader = imageLoader

    private val sizeResolver = sizeResolver

    private val listener = listener

    private val cachedBitmap = cachedBitmap

    // The request is passed twice, the index is fixed at 0, and only whether a cached bitmap
    // exists, not the bitmap itself, is forwarded.
    suspend operator fun invoke(): Any =
        f5.g_2(
            request,
            imageLoader.l,
            0,
            request,
            sizeResolver,
            listener,
            cachedBitmap != null,
        ).c(request)
}
