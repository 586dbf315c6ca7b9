/*
 * Shows a page inside a Compose screen: a top bar carries the URL and a back arrow, and an
 * embedded Android WebView loads the page. The system back key and the arrow both call the same
 * onBackClick, so the caller decides what leaving means.
 */
package web

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.insets.systemBarsPadding
import com.midavan.R

/** Shows [url] in a web view; the back arrow and the back key call [onBackClick]. */
@Composable
fun WebViewScreen(url: String, onBackClick: () -> Unit) {
    // Intercepts the back key while this screen is composed, so it calls onBackClick instead of
    // the activity's default back handling.
    BackHandler(onBack = onBackClick)
    // The WebView's factory runs only when the view is first created, so a later change of url
    // does not reload it. Giving the WebView its own client keeps link navigation inside the view.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopAppBar(
                title = { Text(url, maxLines = 1, overflow = TextOverflow.Ellipsis) },
                navigationIcon = {
                    IconButton(onClick = onBackClick) { Icon(Icons.Default.ArrowBack, contentDescription = stringResource(R.string.back)) }
                },
            )
        },
    ) { padding ->
        AndroidView(
            factory = { context -> WebView(context).apply { webViewClient = WebViewClient(); loadUrl(url) } },
            modifier = Modifier.padding(padding).fillMaxSize(),
        )
    }
}
