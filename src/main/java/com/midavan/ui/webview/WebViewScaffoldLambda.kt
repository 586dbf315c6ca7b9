/*
 * Wraps the web view content in AppTheme, then ScreenContainer, for the given activity.
 */
package com.midavan.ui.webview

import androidx.compose.runtime.Composable
import container.ScreenContainer
import theme.AppTheme

@Composable
fun WebViewScaffoldLambda(
    activity: WebViewActivity,
) = AppTheme {
    ScreenContainer {
        WebViewContentLambda(activity)
    }
}
