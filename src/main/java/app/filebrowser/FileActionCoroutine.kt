package app.filebrowser

import app.api.client.ApiClient.getService as apiService
import app.filebrowser.FileManagerViewModel as FileBrowserViewModel
import com.bravolix.clientapp.data.model.DirectoryEntry
import com.bravolix.clientapp.data.model.FileOperationRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FileActionCoroutine(
    val viewModel: FileBrowserViewModel,
    val loadedFolder: String,
    completion: Continuation<*>?,
    val selection: Int
) : suspend (CoroutineScope) -> Unit {
    // selection 0 browses loadedFolder; any other value creates loadedFolder in the current path
    override suspend fun invoke(scope: CoroutineScope): Unit =
        if (selection != 0) {
            // Create failures put e.message into the dialog, which can be null, unlike the browse
            // branch's fallback text.
            try {
                apiService().createFolder(
                    FileOperationRequest(
                        viewModel.currentPage.value,
                        viewModel.path.value,
                        loadedFolder,
                        null,
                        viewModel.selectedFile.value
                    )
                )
                // Reloads the current path so the new folder appears in the list.
                viewModel.loadFolder(viewModel.path.value)
            } catch (e: Exception) {
                viewModel.dialog.value = e.message
            }
        } else {
            // Loading is set and any earlier error cleared before the request, so an old error
            // never shows over the spinner.
            viewModel.loading.value = true
            viewModel.dialog.value = null
            try {
                val results = apiService().browseFiles(
                    viewModel.currentPage.value,
                    loadedFolder,
                    viewModel.selectedFile.value
                )
                // Folders first, then by name, ignoring case.
                viewModel.items.value = results.sortedWith(compareBy<DirectoryEntry>({ !it.isDirectory }, { it.name?.lowercase() }))
                // The path changes only after browse and sort succeed; on failure the previous
                // path and items stay.
                viewModel.path.value = loadedFolder
            } catch (e: Exception) {
                viewModel.dialog.value = e.message ?: "Failed to browse directory"
            } finally {
                // Clears loading on both success and failure.
                viewModel.loading.value = false
            }
        }
}
