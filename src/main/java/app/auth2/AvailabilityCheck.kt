package app.auth2

import app.api.client.ApiClient
import kotlinx.coroutines.delay

// variant 0 checks an e-mail address, any other variant checks a username
internal class AvailabilityCheck(private val variant: Int, private val service: AuthViewModel, private val input: String) {

    /**
     * Checking is emitted first, then a Result or Error; any exception from the request becomes
     * Error.
     */
    suspend operator fun invoke() {
        when (variant) {
            0 -> {
                // E-mail results go to emailAvailabilityFlow, username results to availabilityFlow.
                val emailFlow = service.emailAvailabilityFlow
                // Checking is emitted before the delay so the pending state shows during the wait.
                emailFlow.emit(AvailabilityState.Checking)
                // debounce before asking the server
                delay(500)
                try {
                    val api = ApiClient.getService()
                    // Surrounding whitespace is not sent to the server.
                    val result = api.checkEmailAvailability(input.trim())
                    emailFlow.emit(AvailabilityState.Result(result.available))
                } catch (e: Exception) {
                    emailFlow.emit(AvailabilityState.Error)
                }
            }

            else -> {
                val usernameFlow = service.availabilityFlow
                usernameFlow.emit(AvailabilityState.Checking)
                // debounce before asking the server
                delay(500)
                try {
                    val api = ApiClient.getService()
                    val result = api.checkUsernameAvailability(input.trim())
                    usernameFlow.emit(AvailabilityState.Result(result.available))
                } catch (e: Exception) {
                    usernameFlow.emit(AvailabilityState.Error)
                }
            }
        }
    }
}
