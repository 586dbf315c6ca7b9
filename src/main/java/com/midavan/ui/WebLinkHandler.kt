/*
 * Opens a URL string in an external app through an ACTION_VIEW intent, as a (String) -> Unit
 * callback.
 */
package com.midavan.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri

class WebLinkHandler(
    private val activity: Activity
) : (String) -> Unit {
    override fun invoke(url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
