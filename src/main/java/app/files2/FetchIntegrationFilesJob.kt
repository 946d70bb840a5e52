package app.files2

import app.api.client.ApiClient
import com.bravolix.clientapp.data.model.IntegrationFileItem

suspend fun FilesViewModel.fetchIntegrationFiles(integrationId: Int, status: String, integrations: List<IntegrationFileItem>) {
    // Holds the status only during the request; finally resets it even on failure.
    selectedFileId.value = status
    try {
        val res = ApiClient.service.listIntegrationFiles(integrationId, status, null)

        // Replaces any earlier entry for this integrationId.
        selectedDevices.value = selectedDevices.value + (integrationId to (res.files ?: emptyList()))
        devices.value = devices.value + (integrationId to integrations)
    } catch (e: Exception) {
        errorMessage.value = e.message
    } finally {
        selectedFileId.value = null
    }
}
