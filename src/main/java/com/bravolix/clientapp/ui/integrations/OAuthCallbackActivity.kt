package com.bravolix.clientapp.ui.integrations

import android.os.Bundle
import androidx.activity.ComponentActivity
import events.IntegrationEvents

/**
 * Activity used for receiving OAuth deep links.
 * It reads the `provider` and `status` query parameters, publishes the result
 * and immediately calls finish().
 */
class OAuthCallbackActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val status = intent?.data?.getQueryParameter("status")
        val provider = intent?.data?.getQueryParameter("provider") ?: ""

        // Publish the (provider, success) result to listeners
        IntegrationEvents.oauthResults.tryEmit(provider to (status == "success"))

        finish()
    }
}
