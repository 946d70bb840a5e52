package app.chat

import androidx.compose.runtime.MutableState
import app.api.client.ApiClient
import com.bravolix.clientapp.data.model.DirectoryEntry

/**
 * Loads one directory into the given states. On failure, entries and currentPath keep their
 * previous values, so the last good listing stays on screen.
 */
suspend fun loadEntries(
    nodeId: Int, path: String,
    entries: MutableState<List<DirectoryEntry>?>,
    currentPath: MutableState<String?>,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>
) {
    isLoading.value = true
    errorMessage.value = null
    try {
        val result = ApiClient.service.browseFiles(nodeId, path, null)
        // Directories first, then by name
        entries.value = result.sortedWith(
            compareByDescending<DirectoryEntry> { it.isDirectory }.thenBy { it.name?.lowercase() }
        )
        // The path is updated only after a successful fetch, so the breadcrumb never points at a
        // directory that failed to load.
        currentPath.value = path
    } catch (e: Exception) {
        errorMessage.value = e.message ?: "Failed to load"
    } finally {
        // Runs on both success and error, so the loading flag is always cleared.
        isLoading.value = false
    }
}
