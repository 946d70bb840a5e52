package app.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.api.client.ApiClient

/**
 * Opens a support link outside the app: kinds 2 and 7 write to support@mail.example; 3 to 6 open
 * the privacy policy, terms of service, data handling and acceptable use pages of the service's site
 * (the root of ApiClient.BASE_URL).
 */
class SupportLink(val context: Context, val kind: Int) : () -> Unit {
    override fun invoke() {
        val site = ApiClient.BASE_URL.trimEnd('/').removeSuffix("/api") + "/"
        val uri = when (kind) {
            3 -> site + "privacy"
            4 -> site + "terms"
            5 -> site + "data-handling"
            6 -> site + "acceptable-use"
            else -> "mailto:support@mail.example"
        }
        val intent = Intent(if (uri.startsWith("mailto:")) Intent.ACTION_SENDTO else Intent.ACTION_VIEW, Uri.parse(uri))
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
