package app.files2

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.bravolix.clientapp.data.model.FileResponse

/**
 * Draws one row per event. Server files and integration items each get their own row type.
 */
internal fun LazyListScope.FileListContent2(
    events: ArrayList<FileEvent>,
    logId: FilesViewModel,
    cookieManager: Context,
    onContextAction: (FileResponse) -> Unit,
    classLoader: MutableState<String?>,
    proxy: State<Set<String>>,
    isPlayerCreated: State<String?>,
    value: State<Map<String, Float>>,
    selectedTab: MutableState<Boolean>,
) {
    // Any event that is neither ServerFile nor CloudIntegration reaches throwUnexpectedEvent.
    items(events) { event ->
        when (event) {
            is ServerFile -> {
                val file = event.file
                // Tapping stores the file id in classLoader, and a long press opens the file. The
                // row is expanded while its id is in proxy.
                FileListItem(
                    file = file,
                    onClick = { classLoader.value = event.file.id },
                    onLongClick = { logId.openFile(cookieManager, event.file) },
                    onDelete = { onContextAction(event.file) },
                    isExpanded = proxy.value.contains(file.id),
                    onToggleExpand = { logId.toggleExpanded(event.file) },
                    modifier = b0.d_2.a(this)
                )
            }
            is CloudIntegration -> {
                val item = event.item
                val provider = event.provider
                // Folders get only onFolderClick and files only onFileClick; the other handler is
                // null. downloadProgress is null while the item id has no entry in the map.
                IntegrationFileRow(
                    item = item,
                    provider = provider,
                    isSelected = isPlayerCreated.value == item.id,
                    downloadProgress = value.value[item.id],
                    onFolderClick = if (item.isFolder) ({ logId.navigateIntegrationVolume(event.provider, event.item, selectedTab) }) else null,
                    onFileClick = if (!item.isFolder) { { logId.downloadIntegrationFile(cookieManager, event.provider, event.item) } } else null,
                    modifier = b0.d_2.a(this)
                )
            }
            else -> throwUnexpectedEvent()
        }
    }
}
