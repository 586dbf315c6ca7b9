package app.mapping

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import k5.k_2

class ResourceIdMapper : Mapper {
    override fun map(value: Any, options: k_2): Any? {
        val resId = (value as Number).toInt()
        val context = options.a
        // getResourceEntryName throws NotFoundException for unknown ids, and that case counts as
        // absent.
        val exists = try {
            context.resources.getResourceEntryName(resId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
        if (!exists) return null
        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                    options.a.packageName + '/' + resId
        )
    }
}
