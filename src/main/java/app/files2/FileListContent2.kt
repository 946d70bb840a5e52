package app.files2

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import com.bravolix.clientapp.data.model.FileResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Draws one row per event. Server files and integration items each get their own row type.
 */
internal fun LazyListScope.FileListContent2(
    events: List<FileEvent>,
    viewModel: FilesViewModel,
    context: Context,
    onContextAction: (FileResponse) -> Unit,
    fileMenuTarget: MutableState<FileResponse?>,
    selectedFileIds: State<Set<Int>>,
    loadingFolderId: State<String?>,
    downloadProgress: State<Map<String, Float>>,
    selectedAccountId: MutableState<Int?>,
) {
    // Any event that is neither ServerFile nor CloudIntegration throws NoWhenBranchMatchedException.
    items(events) { event ->
        when (event) {
            is ServerFile -> {
                val file = event.file
                // Tapping opens the file, the menu button stores it in fileMenuTarget (the delete
                // dialog) and the second action downloads it. The row is selected while its id is
                // in selectedFileIds.
                FileListItem(
                    response = file,
                    onClick = { onContextAction(event.file) },
                    onLongClick = { viewModel.downloadFile(context, event.file.id, event.file.filename ?: "") },
                    onMenuClick = { fileMenuTarget.value = event.file },
                    selected = selectedFileIds.value.contains(file.id),
                    onToggleSelect = { viewModel.toggleSelection(event.file.id) },
                    modifier = Modifier.animateItem()
                )
            }
            is CloudIntegration -> {
                val item = event.item
                val provider = event.provider
                // Folders get only the row click (open the folder, selecting its account) and files
                // only the menu button (download); the other handler is null. The progress is null
                // while the item id has no entry in the map.
                IntegrationFileRow(
                    item = item,
                    provider = provider,
                    selected = loadingFolderId.value == item.id,
                    progress = downloadProgress.value[item.id],
                    onClick = if (item.isFolder) ({
                        if (selectedAccountId.value != event.accountId) selectedAccountId.value = event.accountId
                        viewModel.openIntegrationFolder(event.accountId, item.id, item.name)
                    }) else null,
                    onMenuClick = if (!item.isFolder) { { viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.downloadIntegrationFile(context, item.id, item.name ?: "", event.accountId) } } } else null,
                    modifier = Modifier.animateItem()
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
