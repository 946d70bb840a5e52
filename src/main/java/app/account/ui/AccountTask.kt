package app.account.ui

import app.api.client.ApiClient
import app.nodes.AccentColor
import com.bravolix.clientapp.data.model.RevokeSessionRequest
import com.bravolix.clientapp.data.model.UserPreferencesDto
import kotlinx.coroutines.CoroutineScope

/**
 * The account view model's jobs of app/sync/SuspendTask.kt (kinds 8–12, same numbers), written
 * readable because that class can't compile. The compiled call sites pass a null continuation
 * before the kind; it is not used.
 */
@Suppress("UNCHECKED_CAST")
class AccountTask(
    private val input: Any?,
    private val extra: Any?,
    completion: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(extra: Any?, completion: Any?, kind: Int) : this(null, extra, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // Sign out: local data is cleared only after the server logout succeeds. A failure
            // there, or a missing cookie jar, is shown as the error message and keeps the prefs.
            8 -> {
                val vm = input as EmailNotificationSettingsViewModel
                vm.isLoading.value = true
                try {
                    ApiClient.getService().logout()
                    vm.clearLocalData()
                    (extra as () -> Any?).invoke()
                } catch (e: Exception) {
                    vm.error.value = e.message
                } finally {
                    vm.isLoading.value = false
                }
            }
            // Usage and sessions load in sequence. If loading usage fails, sessions are not
            // requested; a failure keeps the previous values.
            9 -> {
                val vm = extra as EmailNotificationSettingsViewModel
                try {
                    vm.usage.value = ApiClient.getService().getCurrentPlanUsage()
                    vm.sessions.value = ApiClient.getService().listSessions()
                } catch (e: Exception) {
                }
            }
            // Sign out everywhere: unlike kind 8, local prefs and cookies are cleared even when
            // logoutAll fails. A missing cookie jar is not caught and propagates.
            10 -> {
                val vm = input as EmailNotificationSettingsViewModel
                try {
                    ApiClient.getService().logoutAll()
                } catch (e: Exception) {
                    // local sign-out happens even when the server call fails
                }
                vm.clearLocalData()
                (extra as () -> Any?).invoke()
            }
            // Revoke one session: revokingId marks it while the request runs and is reset to
            // null in every outcome. The revoked id is dropped from the list.
            11 -> {
                val sessionId = extra as String
                val vm = input as EmailNotificationSettingsViewModel
                vm.revokingId.value = sessionId
                try {
                    ApiClient.getService().revokeSession(RevokeSessionRequest(sessionId))
                    vm.sessions.value = vm.sessions.value.filter { it.id != sessionId }
                } catch (e: Exception) {
                    vm.error.value = e.message
                } finally {
                    vm.revokingId.value = null
                }
            }
            // The accent is sent by its enum name. Saving it is best effort; failures are ignored.
            12 -> try {
                ApiClient.getService().updatePreferences(UserPreferencesDto(androidAccent = (extra as AccentColor).name))
            } catch (e: Exception) {
            }
        }
    }
}

/** What signing out (kinds 8 and 10) and deleting the account clear on the device: the prefs and the cookies. */
internal fun EmailNotificationSettingsViewModel.clearLocalData() {
    prefs.prefs.edit().clear().apply()
    val jar = ApiClient.cookieJar ?: throw IllegalStateException("ApiClient not initialised")
    jar.clear()
}
