/*
 * Rewrites an android.resource Uri that names a resource by type and entry name into one that
 * names it by numeric id. Any other Uri shape returns null.
 */
package app.mapping

import android.content.ContentResolver
import android.net.Uri
import k5.k_2

class ResourceUriMapper : Mapper {
    override fun map(value: Any, options: k_2): Any? {
        val uri = value as Uri
        if (uri.authority.isNullOrBlank() ||
            uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE ||
            uri.pathSegments.size != 2
        ) return null
        val authority = uri.authority!!
        val packageManager = options.a.packageManager
        // getResourcesForApplication throws NameNotFoundException if the package in the authority
        // is not installed.
        val appResources = packageManager.getResourcesForApplication(authority)
        val id = appResources.getIdentifier(
            uri.pathSegments[1],
            uri.pathSegments[0],
            authority
        )
        // getIdentifier returns 0 when nothing matches, so a well-formed but unknown name throws
        // instead of returning null.
        if (id == 0) throw IllegalStateException("Invalid android.resource URI: $uri")
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$id")
    }
}
