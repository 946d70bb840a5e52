package app.filebrowser

import androidx.lifecycle.viewModelScope
import app.api.client.ApiClient
import app.remote.ClientSuspendBlock
import com.bravolix.clientapp.data.model.DirectoryEntry
import com.bravolix.clientapp.data.model.FileOperationRequest
import kotlinx.coroutines.launch

// The node folder manager's actions (the sheet's view model is FileManagerViewModel).

/** Starts browsing a node, or one of its volumes, at the root; label names the root breadcrumb. */
fun FileManagerViewModel.open(nodeId: Int, volumeId: Int?, label: String?) {
    currentPage.value = nodeId
    selectedFile.value = volumeId
    title.value = label ?: "Skyline Files"
    loadFolder("")
}

fun FileManagerViewModel.openFolder(entry: DirectoryEntry) = loadFolder(resolvePath(entry.name ?: ""))

fun FileManagerViewModel.copy(entry: DirectoryEntry) {
    pending.value = ClipboardState(ClipboardAction.COPY, entry, resolvePath(entry.name ?: ""))
}

fun FileManagerViewModel.cut(entry: DirectoryEntry) {
    pending.value = ClipboardState(ClipboardAction.CUT, entry, resolvePath(entry.name ?: ""))
}

fun FileManagerViewModel.paste() = BreadcrumbAction(this, 0).invoke()

fun FileManagerViewModel.createFolder(name: String) {
    viewModelScope.launch { FileActionCoroutine(this@createFolder, name, null, 1).invoke(this) }
}

fun FileManagerViewModel.rename(entry: DirectoryEntry, name: String) {
    viewModelScope.launch { renameEntry(entry, name) }
}

fun FileManagerViewModel.delete(entry: DirectoryEntry) {
    viewModelScope.launch(block = ClientSuspendBlock(this, entry, null, 13))
}

/** Renames an entry of the current folder, then reloads it; a failure goes to dialog. */
suspend fun FileManagerViewModel.renameEntry(entry: DirectoryEntry, name: String) {
    try {
        ApiClient.service.renameFile(FileOperationRequest(currentPage.value, resolvePath(entry.name ?: ""), name, null, selectedFile.value))
        loadFolder(path.value)
    } catch (e: Exception) {
        dialog.value = e.message
    }
}

/** Deletes an entry of the current folder (a folder with its contents), then reloads it. */
suspend fun FileManagerViewModel.deleteEntry(entry: DirectoryEntry) {
    try {
        ApiClient.service.deleteItem(FileOperationRequest(currentPage.value, resolvePath(entry.name ?: ""), volumeId = selectedFile.value))
        loadFolder(path.value)
    } catch (e: Exception) {
        dialog.value = e.message
    }
}

/**
 * Copies or moves the clipboard's entry into the current folder, then reloads it. A moved entry
 * leaves the clipboard; a copied one stays for another paste.
 */
suspend fun FileManagerViewModel.pasteEntry(clip: ClipboardState) {
    isBusy.value = true
    try {
        val request = FileOperationRequest(currentPage.value, clip.sourcePath, destPath = path.value, volumeId = selectedFile.value)
        if (clip.mode == ClipboardAction.COPY) ApiClient.service.copyFile(request) else ApiClient.service.moveFile(request)
        if (clip.mode == ClipboardAction.CUT) pending.value = null
        loadFolder(path.value)
    } catch (e: Exception) {
        dialog.value = e.message
    } finally {
        isBusy.value = false
    }
}
