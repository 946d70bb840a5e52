package usage

import app.api.client.ApiClient
import app.devices.DeviceViewModel
import app.files2.FilesViewModel
import com.bravolix.clientapp.data.model.IntegrationFileItem

suspend fun UsageViewModel.load() {
        // The loading flag is set only when no usage has loaded yet, so refreshes keep showing the
        // old data.
        val isInitial = usageState.value == null
        if (isInitial) isLoadingState.value = true
        errorState.value = null
        try {
            usageState.value = ApiClient.service.getCurrentPlanUsage()
            // The plan is fetched only after usage succeeds. If usage fails, the old plan stays.
            planState.value = ApiClient.service.getCurrentPlan()
        } catch (e: Exception) {
            // Exceptions without a message still produce visible error text.
            errorState.value = e.message ?: "Failed to load usage"
        } finally {
            if (isInitial) isLoadingState.value = false
        }
        // The remaining sections are optional; a failure leaves their previous value in place.
        try {
            dailyUsageState.value = ApiClient.service.getDailyUsage()
        } catch (e: Exception) {
        }
        try {
            deviceUsageState.value = ApiClient.service.getDeviceUsage()
        } catch (e: Exception) {
        }
        try {
            invoicesState.value = ApiClient.service.getInvoices()
        } catch (e: Exception) {
        }
        try {
            addOnsState.value = ApiClient.service.getAddOns()
        } catch (e: Exception) {
        }
    }

suspend fun DeviceViewModel.renameDevice(deviceId: Int, name: String) {
        try {
            val updated = ApiClient.service.renameDevice(
                deviceId,
                com.bravolix.clientapp.data.model.DeviceRenameRequest(name = name),
            )
            // The list is replaced with a new one so observers see the change. On failure it is
            // left untouched.
            devices.value = devices.value.map {
                if (it.id == deviceId) updated else it
            }
        } catch (e: Exception) {
            statusMessage.value = e.message
        }
    }

suspend fun FilesViewModel.syncIntegrationFile(integrationId: Int, fileItem: IntegrationFileItem) {
        selectedFileId.value = fileItem.id
        try {
            val response = ApiClient.service.listIntegrationFiles(
                integrationId = integrationId,
                fileId = fileItem.id,
                path = null
            )
            // Maps are copied before being changed so the state holder receives a new instance.
            selectedDevices.value = selectedDevices.value.toMutableMap().apply {
                put(integrationId, response.files ?: emptyList())
            }
            devices.value = devices.value.toMutableMap().apply {
                val files = getOrDefault(integrationId, emptyList())
                // Appends without deduplication, so repeated syncs of one file add repeated pairs.
                // A null name is stored as "".
                put(integrationId, files + Pair(fileItem.id, fileItem.name ?: ""))
            }
        } catch (e: Exception) {
            errorMessage.value = e.message
        } finally {
            // Cleared on success and on failure.
            selectedFileId.value = null
        }
    }
