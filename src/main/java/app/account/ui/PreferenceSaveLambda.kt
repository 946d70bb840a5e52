/*
 * Sends one preference update to the API service as a suspendable action run on a coroutine scope.
 * The DTO has a single non-null field, whose position is chosen by kind and which holds enabled.
 * Any exception from fetching the service or from the update call is swallowed, so callers get no
 * failure signal.
 */
package app.account.ui

import com.bravolix.clientapp.data.model.UserPreferencesDto
import kotlinx.coroutines.CoroutineScope
import app.api.client.ApiClient

public class PreferenceSaveLambda(
    private val repository: EmailNotificationSettingsViewModel,
    private val enabled: Boolean,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val service = ApiClient.getService()
            // kind selects which preference field carries the flag; the other fields stay empty
            val dto = when (kind) {
                // Kind 0 puts enabled in the fifth constructor argument and kind 1 in the fourth;
                // any other value, e.g. 7, puts it in the sixth.
                0 ->
                    UserPreferencesDto(null, null, null, null, enabled)
                1 ->
                    UserPreferencesDto(null, null, null, enabled)
                else ->
                    UserPreferencesDto(null, null, null, null, null, enabled)
            }
            service.updatePreferences(dto)
        } catch (e: Exception) {
            // Save errors are ignored.
        }
    }
}
