package app.account.ui

import androidx.lifecycle.viewModelScope
import app.api.client.ApiClient
import com.bravolix.clientapp.data.model.UserResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Kind 0: re-syncs the email notification preferences every two minutes.
 * Kind 1: one sync of those preferences from the server into the view model and its stored settings.
 */
internal class NotificationPrefsSyncCoroutine(
    private val kind: Int,
    private val viewModel: EmailNotificationSettingsViewModel
) : suspend (CoroutineScope) -> Unit
{
    override suspend fun invoke(p0: CoroutineScope)
    {
        when (kind) {
            0 -> {
                // The loop ends only when the coroutine is cancelled, at the cancellable delay.
                // The first sync starts immediately, then one more every 120,000 ms (two minutes).
                while (true) {
                    // Each sync runs as its own job in viewModelScope and is not awaited. A slow
                    // request does not push back the next tick, and syncs can overlap if one takes
                    // longer than the interval.
                    viewModel.viewModelScope.launch(block = NotificationPrefsSyncCoroutine(1, viewModel))
                    delay(120_000L)
                }
            }

            else -> {
                // A failure after the first assignment leaves the view-model values and stored
                // preferences partly updated until the next successful sync.
                try {
                    val serverPrefs: UserResponse = ApiClient.service.getCurrentUser()
                    // The account's e-mail and whether it has a password, which the account screen
                    // shows (the SECURITY row offers Set password when it has none).
                    viewModel.email.value = serverPrefs.email
                    viewModel.hasPassword.value = serverPrefs.hasPasswordSet
                    viewModel.prefs.prefs.edit().putString("email", serverPrefs.email)
                        .putBoolean("has_password_set", serverPrefs.hasPasswordSet).apply()
                    // A null from the server falls back to true for this flag and to false for the
                    // two below.
                    viewModel._storageNotif.value = serverPrefs.emailQuotaWarnings ?: true
                    viewModel._securityNotif.value = serverPrefs.emailProductUpdates ?: false
                    viewModel._newsletterNotif.value = serverPrefs.emailWeeklySummary ?: false
                    // Four separate edits, each applied asynchronously, so the stored keys are not
                    // written as one unit.
                    viewModel.prefs.prefs.edit()
                        .putBoolean(
                            "email_notif_storage",
                            viewModel._storageNotif.value
                        ).apply()
                    viewModel.prefs.prefs.edit()
                        .putBoolean(
                            "email_notif_security",
                            viewModel._securityNotif.value
                        )
                        .apply()
                    viewModel.prefs.prefs.edit().putBoolean(
                        "email_notif_newsletter",
                        viewModel._newsletterNotif.value
                    ).apply()
                    viewModel.prefs.prefs.edit().putString(
                        "created_at",
                        serverPrefs.createdAt
                    ).apply()
                } catch (e: Exception) {
                    // Ignored; the periodic sync tries again later.
                }
            }
        }
    }
}
