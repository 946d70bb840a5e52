package app.billing.web

import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.billing.ui.BillingWebViewClient

/**
 * A gateway's checkout page (BillingWebViewClient): its success calls [onPaid], its cancel [onClose].
 * The WebView is app/files/SearchFeatureLambda kind 2's: settings and client set before the load.
 */
@Composable
fun CheckoutWebView(url: String, onClose: () -> Unit, onPaid: (String, String) -> Unit) {
    val loading = remember { mutableStateOf(true) }
    AndroidView(factory = { context ->
        WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            webViewClient = BillingWebViewClient(loading, onPaid, onClose)
            loadUrl(url)
        }
    }, modifier = Modifier.fillMaxSize())
}
