/*
 * Intercepts navigations inside a billing WebView, turning success and cancel URLs into callback
 * calls instead of page loads, and clears a loading flag whenever any page finishes.
 */
package app.billing.ui;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class BillingWebViewClient extends WebViewClient {

    public final MutableState loadingState;
    public final Function2 onCheckoutSuccess;
    public final Function0 onCancel;

    public BillingWebViewClient(
            MutableState loadingState,
            Function2 onCheckoutSuccess,
            Function0 onCancel
    ) {
        this.loadingState = loadingState;
        this.onCheckoutSuccess = onCheckoutSuccess;
        this.onCancel = onCancel;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        // Runs for every finished page, including redirects; nothing in this class sets the flag
        // back to true.
        this.loadingState.setValue(Boolean.FALSE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // These getClass calls act as null checks, so a null view, request or URL string throws
        // before any matching.
        view.getClass();
        request.getClass();
        Uri url = request.getUrl();
        String urlString = url.toString();
        urlString.getClass();
        
        // The test is a case-sensitive substring match on the full URL, query included, so
        // ".../billing/success?plan=pro" calls onCheckoutSuccess("pro", "MONTHLY").
        if (StringsKt.contains(urlString, "/billing/success", false)) {
            String planRaw = url.getQueryParameter("plan");
            String plan = planRaw != null ? planRaw : "";
            String isYearlyRaw = url.getQueryParameter("period");
            // The second callback argument is the raw period parameter, not a boolean; a missing
            // plan becomes "".
            String isYearly = isYearlyRaw != null ? isYearlyRaw : "MONTHLY";
            onCheckoutSuccess.invoke(plan, isYearly);
            return true;
        }
        // Cancelled PayPal checkout, or a return to the upgrade page outside PayPal
        if (StringsKt.contains(urlString, "/billing/paypal-cancel", false) || (StringsKt.contains(urlString, "/upgrade", false) && !StringsKt.contains(urlString, "paypal.com", false))) {
            onCancel.invoke();
            return true;
        }
        // Any other URL, including a paypal.com page whose address contains /upgrade, loads
        // normally in the WebView.
        return false;
    }
}
