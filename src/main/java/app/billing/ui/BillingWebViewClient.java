package app.billing.ui;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fb.g_2;

import s0.v0_2;

import xa.a_2;
import xa.e_2;

public final class BillingWebViewClient extends WebViewClient {

    public final v0_2 loadingState;
    public final e_2 onCheckoutSuccess;
    public final a_2 onCancel;

    public BillingWebViewClient(
            v0_2 loadingState,
            e_2 onCheckoutSuccess,
            a_2 onCancel
    ) {
        this.loadingState = loadingState;
        this.onCheckoutSuccess = onCheckoutSuccess;
        this.onCancel = onCancel;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        this.loadingState.setValue(Boolean.FALSE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.getClass();
        request.getClass();
        Uri url = request.getUrl();
        String urlString = url.toString();
        urlString.getClass();
        
        if (g_2.Y(urlString, "/billing/success", false)) {
            String planRaw = url.getQueryParameter("plan");
            String plan = planRaw != null ? planRaw : "";
            String isYearlyRaw = url.getQueryParameter("period");
            String isYearly = isYearlyRaw != null ? isYearlyRaw : "MONTHLY";
            onCheckoutSuccess.invoke(plan, isYearly);
            return true;
        }
        // Cancelled PayPal checkout, or a return to the upgrade page outside PayPal
        if (g_2.Y(urlString, "/billing/paypal-cancel", false) || (g_2.Y(urlString, "/upgrade", false) && !g_2.Y(urlString, "paypal.com", false))) {
            onCancel.invoke();
            return true;
        }
        return false;
    }
}
