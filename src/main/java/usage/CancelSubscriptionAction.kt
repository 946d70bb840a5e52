package usage

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.api.client.ApiClient
import kotlinx.coroutines.launch
import usage.UsageViewModel as SubscriptionViewModel

internal class CancelSubscriptionAction(
    private val viewModel: SubscriptionViewModel,
    private val isCancelling: MutableState<Boolean>,
    private val showToast: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Runs after the cancel call. isCancelling is cleared on every outcome.
        val onCancelled = {
            isCancelling.value = false
            val result = viewModel.cancelResult.value

            if (result?.cancellationType == "IMMEDIATE") {
                val sessions = viewModel.cancelResult.value?.sessions
                // An immediate cancel with sessions keeps the result and shows the toast. Any
                // other outcome clears the result.
                if (!sessions.isNullOrEmpty()) {
                    showToast.value = true
                } else {
                    viewModel.cancelResult.value = null
                }
            } else {
                viewModel.cancelResult.value = null
            }
        }
        viewModel.viewModelScope.launch {
            viewModel.cancelSubscriptionImmediate(onCancelled)
            isCancelling.value = false
        }
    }
}

/**
 * The cancel itself (app/sync/SuspendTask kind 20, which can't compile, stands twice here): a failed
 * call leaves everything as it was; on success the response is published, the usage reloads and
 * [onCancelled] runs, in that order.
 */
suspend fun SubscriptionViewModel.cancelSubscriptionImmediate(onCancelled: () -> Unit) {
    val response = try {
        ApiClient.getService().cancelSubscription()
    } catch (e: Exception) {
        return
    }
    try {
        cancelResult.value = response
        reload()
        onCancelled()
    } catch (e: Exception) {
        // failures leave the subscription screen unchanged
    }
}
