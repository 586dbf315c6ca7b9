/*
 * Reads the URL from the activity's intent and shows it in WebViewScreen, where back finishes the
 * activity.
 */
package com.midavan.ui.webview

import androidx.compose.runtime.Composable
import web.WebViewScreen

@Composable
fun WebViewContentLambda(
    activity: WebViewActivity
) {
    // Throws IllegalArgumentException with "Url is null" if the intent has no "extra_url" string
    // extra.
    val argumentUrl = requireNotNull(activity.intent.extras?.getString("extra_url")) { "Url is null" }
    WebViewScreen(
        url = argumentUrl,
        onBackClick = BackClickReference(activity)
    )
}
