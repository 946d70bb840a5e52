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
    logId: FilesViewModel,
    cookieManager: Context,
    onContextAction: (FileResponse) -> Unit,
    classLoader: MutableState<FileResponse?>,
    proxy: State<Set<Int>>,
    isPlayerCreated: State<String?>,
    value: State<Map<String, Float>>,
    selectedTab: MutableState<Int?>,
) {
    // Any event that is neither ServerFile nor CloudIntegration throws NoWhenBranchMatchedException.
    items(events) { event ->
        when (event) {
            is ServerFile -> {
                val file = event.file
                // Tapping opens the file, the menu button stores it in classLoader (the delete
                // dialog) and the second action downloads it. The row is selected while its id is
                // in proxy.
                FileListItem(
                    response = file,
                    onClick = { onContextAction(event.file) },
                    onLongClick = { logId.downloadFile(cookieManager, event.file.id, event.file.filename ?: "") },
                    onMenuClick = { classLoader.value = event.file },
                    selected = proxy.value.contains(file.id),
                    onToggleSelect = { logId.toggleSelection(event.file.id) },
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
                    selected = isPlayerCreated.value == item.id,
                    progress = value.value[item.id],
                    onClick = if (item.isFolder) ({
                        if (selectedTab.value != event.accountId) selectedTab.value = event.accountId
                        logId.openIntegrationFolder(event.accountId, item.id, item.name)
                    }) else null,
                    onMenuClick = if (!item.isFolder) { { logId.viewModelScope.launch(Dispatchers.IO) { logId.downloadIntegrationFile(cookieManager, item.id, item.name ?: "", event.accountId) } } } else null,
                    modifier = Modifier.animateItem()
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
