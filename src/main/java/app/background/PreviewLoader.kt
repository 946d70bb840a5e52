/*
 * Suspend helpers that call the API and write their results into view model state.
 * `loadPreviewText` raises the loading flag and clears any old error. It then stores the body text
 * or an error message, and always lowers the flag at the end.
 */
package app.background

import app.api.client.ApiClient
import app.ui.integrations.IntegrationAccountViewModel

internal suspend fun loadPreviewText(
    fileId: Int,
    viewModel: PlayerStateViewModel
) {
    viewModel.loadingFlow.value = true
    viewModel.errorFlow.value = null
    try {
        val resp = ApiClient.service.downloadFile(fileId)
        if (resp.raw().isSuccessful) {
            // A missing body is stored as an empty string, not null.
            viewModel.titleFlow.value = resp.body()?.string().orEmpty()
        } else {
            // For example, a 404 reply stores "Failed to load preview (404)".
            viewModel.errorFlow.value = "Failed to load preview (${resp.raw().code})"
        }
    } catch (e: Exception) {
        viewModel.errorFlow.value = e.message ?: "Failed to load preview"
    } finally {
        // Runs on success, failure or cancellation, so the spinner never stays on.
        viewModel.loadingFlow.value = false
    }
}

internal suspend fun deleteIntegrationAccount(
    accountId: Int,
    viewModel: IntegrationAccountViewModel
) {
    try {
        ApiClient.service.deleteIntegrationAccount(accountId)
        // The list reloads only if the delete call returned without throwing.
        viewModel.loadAccounts()
    } catch (e: Exception) {
        viewModel.errorFlow.value = e.message
    }
}
