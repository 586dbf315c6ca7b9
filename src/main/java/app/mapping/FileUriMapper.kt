/*
 * Turns a Uri into a File when it looks like a local path. The scheme must be absent or file, the
 * path must contain a slash and have a segment, and p5.c_2.d must be false; otherwise it returns
 * null.
 */
package app.mapping

import android.content.ContentResolver
import android.net.Uri
import java.io.File
import k5.k_2

class FileUriMapper : Mapper {
    override fun map(value: Any, options: k_2): Any? {
        val uri = value as Uri
        val isFilePath: Boolean = !p5.c_2.d(uri) &&
                (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) &&
                uri.path.orEmpty().contains('/') &&
                uri.pathSegments.firstOrNull() != null
        if (!isFilePath) return null
        val fileUri =
            if (uri.scheme == null) uri else uri.buildUpon().scheme(null).build()
        return File(fileUri.toString())
    }
}
