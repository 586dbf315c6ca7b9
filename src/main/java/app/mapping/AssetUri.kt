package app.mapping

import android.content.ContentResolver
import android.net.Uri

/**
 * A file URI whose first segment is android_asset points into the app's assets, not at a file.
 */
internal fun isAssetUri(uri: Uri): Boolean =
    uri.scheme == ContentResolver.SCHEME_FILE && uri.pathSegments.firstOrNull() == "android_asset"
