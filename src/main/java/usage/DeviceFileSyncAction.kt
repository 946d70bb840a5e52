/*
 * Holds the suspend logic that the usage, device and files view models run, written as extension
 * functions, plus an action object that dispatches to one of two of them. DeviceFileSyncAction
 * keeps either a UsageViewModel or a FilesViewModel, and invoke picks load or syncIntegrationFile
 * by whether item is null. load and reloadAll fill state flows from ApiClient. Their core sections
 * share one try that reports into error, and the optional sections each have their own try, so a
 * failure keeps the previous value. renameDevice and syncIntegrationFile each update one list or
 * map entry, and report failures into a message flow.
 */
package usage

import app.api.client.ApiClient
import app.devices.DeviceViewModel
import app.files2.FilesViewModel
import com.bravolix.clientapp.data.model.IntegrationFileItem
import com.bravolix.clientapp.data.model.UsageResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import usage.load as loadUsage

/**
 * The suspend block UsageViewModel.load() and app/filebrowser/FileDownloadAction launch; the
 * constructor used picks the body below. The completion argument is the caller's, unused.
 */
class DeviceFileSyncAction private constructor(private val vm: Any, private val item: IntegrationFileItem?, private val accountId: Int) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Usage path: item stays null, which is what invoke tests; accountId is unused here.
     */
    constructor(vm: UsageViewModel, completion: Continuation<*>?) : this(vm, null, 0)
    constructor(vm: FilesViewModel, item: IntegrationFileItem, accountId: Int, completion: Continuation<*>?) : this(vm, item, accountId)

    /**
     * The cast always matches, since only the UsageViewModel constructor leaves item null; the
     * scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        if (item == null) (vm as UsageViewModel).loadUsage() else (vm as FilesViewModel).syncIntegrationFile(accountId, item)
}

@Suppress("UNCHECKED_CAST")
suspend fun UsageViewModel.load() {
        // The exposed flows are cast to MutableStateFlow so this extension can write them; a
        // non-mutable flow would throw ClassCastException here.
        val usageState = usage as MutableStateFlow<UsageResponse?>
        val isLoadingState = isLoading as MutableStateFlow<Boolean>
        val errorState = error as MutableStateFlow<String?>
        // Only the first load, with no usage yet, raises the loading flag, so refreshes keep
        // current content on screen.
        val isInitial = usageState.value == null
        if (isInitial) isLoadingState.value = true
        // Cleared up front so a stale message does not survive a successful retry.
        errorState.value = null
        try {
            usageState.value = ApiClient.service.getCurrentPlanUsage()
            // Skipped when getCurrentPlanUsage throws, leaving plans at its old value.
            plans.value = ApiClient.service.listPlans()
        } catch (e: Exception) {
            errorState.value = e.message ?: "Failed to load usage"
        } finally {
            // Clears the flag only when this call set it.
            if (isInitial) isLoadingState.value = false
        }
        // The remaining sections are optional; a failure leaves their previous value in place.
        try {
            storage.value = ApiClient.service.getTransferHistory()
        } catch (e: Exception) {
        }
        try {
            devices.value = ApiClient.service.listDevices()
        } catch (e: Exception) {
        }
    }

/**
 * The usage screen's full reload (app/sync/SuspendTask kind 21, which can't compile, stands twice
 * here). Usage and sessions share one try: a failure in either is reported in error and stops the
 * other; isLoading is cleared after these two. The other sections load independently, a failure
 * only skipping its own section.
 */
suspend fun UsageViewModel.reloadAll() {
    // Unlike load, the loading flag is raised on every call.
    isLoading.value = true
    error.value = null
    try {
        usage.value = ApiClient.getService().getCurrentPlanUsage()
        sessions.value = ApiClient.getService().listSessions()
    } catch (e: Exception) {
        error.value = e.message ?: "Failed to load usage"
    } finally {
        isLoading.value = false
    }
    try {
        files.value = ApiClient.getService().listFiles()
    } catch (e: Exception) {
    }
    try {
        storage.value = ApiClient.getService().getTransferHistory()
    } catch (e: Exception) {
    }
    try {
        plans.value = ApiClient.getService().listPlans()
    } catch (e: Exception) {
    }
}

suspend fun DeviceViewModel.renameDevice(deviceId: Int, name: String) {
        try {
            // The server's returned device replaces the local one rather than only patching its
            // name.
            val updated = ApiClient.service.renameDevice(
                deviceId,
                com.bravolix.clientapp.data.model.DeviceRenameRequest(name = name),
            )
            // map keeps order and the other entries; if no id matches, the list is unchanged.
            devices.value = devices.value.map {
                if (it.id == deviceId) updated else it
            }
        } catch (e: Exception) {
            // A null exception message is stored as null, with no fallback text.
            statusMessage.value = e.message
        }
    }

suspend fun FilesViewModel.syncIntegrationFile(integrationId: Int, fileItem: IntegrationFileItem) {
        // Marks the folder being fetched; finally resets it to null on both success and failure.
        loadingFolderId.value = fileItem.id
        try {
            val response = ApiClient.service.listIntegrationFiles(
                accountId = integrationId,
                folderId = fileItem.id,
                pageToken = null
            )
            // Copy-then-put gives the StateFlow a new map instance, so collectors see the change;
            // a missing files list replaces the account's listing with an empty one.
            integrationFiles.value = integrationFiles.value.toMutableMap().apply {
                put(integrationId, response.files ?: emptyList())
            }
            // Pushes the opened folder onto that account's navigation stack, only after the
            // listing succeeds, e.g. [(f1, Docs)] becomes [(f1, Docs), (f2, Work)], with a missing
            // name stored as an empty string.
            folderStacks.value = folderStacks.value.toMutableMap().apply {
                val files = getOrDefault(integrationId, emptyList())
                put(integrationId, files + Pair(fileItem.id, fileItem.name ?: ""))
            }
        } catch (e: Exception) {
            errorMessage.value = e.message
        } finally {
            loadingFolderId.value = null
        }
    }
