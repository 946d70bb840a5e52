package app.billing.web

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.files.SearchFeatureLambda

/** A gateway's checkout page (BillingWebViewClient, SearchFeatureLambda kind 2): its success calls [onPaid], its cancel [onClose]. */
@Suppress("UNCHECKED_CAST")
@Composable
fun CheckoutWebView(url: String, onClose: () -> Unit, onPaid: (String, String) -> Unit) {
    val loading = remember { mutableStateOf(true) }
    AndroidView(factory = SearchFeatureLambda(url, loading, onPaid, onClose, 2) as (Context) -> WebView, modifier = Modifier.fillMaxSize())
}
