/*
 * Opens a URL inside the app's own WebViewActivity rather than an external app, passing it under
 * the extra_url key.
 */
package com.midavan.ui

import android.content.Intent
import com.midavan.ui.webview.WebViewActivity

class WebViewOpener(
    private val activity: MainActivity
) : (String) -> Unit {
    override fun invoke(url: String) {
        activity.startActivity(
            Intent(
                activity,
                WebViewActivity::class.java
            ).apply { putExtra("extra_url", url) }
        )
    }
}
