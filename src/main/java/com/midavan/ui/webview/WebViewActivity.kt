/*
 * Shows a web page full screen: it turns off fitting to the system windows, then sets its Compose
 * content to WebViewScaffoldLambda with this activity.
 */
package com.midavan.ui.webview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat

class WebViewActivity : ComponentActivity() {

    companion object {
        const val INITIAL_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With false, content draws behind the system bars, so the composables must handle the
        // insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            WebViewScaffoldLambda(this)
        }
    }
}
