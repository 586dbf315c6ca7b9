/*
 * A no-argument function object that finishes the given WebViewActivity.
 */
package com.midavan.ui.webview

class BackClickReference(private val activity: WebViewActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
