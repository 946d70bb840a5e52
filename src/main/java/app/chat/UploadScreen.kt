package app.chat

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.UploadFile
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.files2.UploadState
import app.nodes.BravolixTheme.LocalColors as LocalAppColors
import com.bravolix.clientapp.data.model.DirectoryEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The picked file (DispatchFunction kind 5): its name and size go to the wizard and, as the user's message, into the chat. */
fun ChatViewModel.filePicked(context: Context, uri: Uri?) {
    // A null uri leaves the upload state untouched and sends nothing.
    if (uri == null) return
    val resolver = context.contentResolver
    // Name falls back to the last path segment, then to "file".
    val name = resolver.query(uri, null, null, null, null)?.use { cursor ->
        val column = cursor.getColumnIndex("_display_name")
        if (cursor.moveToFirst() && column >= 0) cursor.getString(column) else null
    } ?: uri.lastPathSegment ?: "file"
    // With no descriptor the size is reported as 0.
    val size = resolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: 0L
    UploadStates.selectedFile.value = uri
    UploadStates.fileName.value = name
    UploadStates.fileSize.value = size
    // File size in binary units, one decimal place
    val shown = when {
        size >= 1073741824L -> String.format("%.1f GB", size / 1.073741824E9)
        size >= 1048576L -> String.format("%.1f MB", size / 1048576.0)
        size >= 1024L -> String.format("%.1f KB", size / 1024.0)
        else -> "$size B"
    }
    sendMessage("I've selected $name ($shown). Which device/node should I upload it to?")
}

/** The wizard's folder listing loads from the node's root when the folder step opens (SuspendBlock kind 8). */
fun loadFiles(
    scope: CoroutineScope, nodeId: Int, entries: MutableState<List<DirectoryEntry>?>, currentPath: MutableState<String?>,
    isLoading: MutableState<Boolean>, errorMessage: MutableState<String?>, path: String
) {
    scope.launch { loadEntries(nodeId, path, entries, currentPath, isLoading, errorMessage) }
}

/** Whether the files view model's upload (the wizard's last step) is running. */
fun hasActiveUpload(uploadState: State<*>): Boolean = (uploadState.value as? UploadState)?.active == true

/** The chat's attach button (ScreenContent kind 4; ClickAction kind 9 clears the waiting flag and opens the picker). */
@Composable
fun actionButton(onClick: () -> Unit) {
    val c = LocalAppColors.current
    OutlinedButton(onClick = onClick, shape = RoundedCornerShape(10.dp)) {
        Icon(Icons.Filled.UploadFile, null, Modifier.size(16.dp), tint = c.accent)
        Text("Choose file", color = c.accent, fontSize = 13.sp, modifier = Modifier.padding(start = 6.dp))
    }
}

/** The online nodes of the file_select event; picking one opens its folders (what a folder_browser event does). */
@Composable
fun NodeChoice() {
    val c = LocalAppColors.current
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        UploadStates.devices.value.forEach { node ->
            Row(Modifier.fillMaxWidth().clickable {
                UploadStates.nodeId.value = node.id
                UploadStates.deviceName.value = node.name
                UploadStates.uploadState.value = UploadStep.FOLDER_BROWSE
            }.padding(horizontal = 8.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(node.name, color = c.textPrimary, fontSize = 13.sp, modifier = Modifier.weight(1f))
                Text(String.format("%.1f GB free", node.availableStorageGb), color = c.textSecondary, fontSize = 11.sp)
            }
        }
    }
}

/** The node's folders: breadcrumbs, the listing, and "Upload here" for the folder shown. */
@Composable
fun FolderPicker(nodeId: Int) {
    val c = LocalAppColors.current
    val scope = rememberCoroutineScope()
    val entries = remember { mutableStateOf<List<DirectoryEntry>?>(null) }
    val currentPath = remember { mutableStateOf<String?>(null) }
    val isLoading = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(nodeId) { loadFiles(this, nodeId, entries, currentPath, isLoading, errorMessage, "") }
    val path = currentPath.value ?: "/"
    val parts = listOf(UploadStates.deviceName.value ?: "") + path.split('/').filter { it.isNotEmpty() }
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        LazyRow(verticalAlignment = Alignment.CenterVertically) {
            BreadcrumbItemContent(parts.indices.toList(), parts, c, scope, nodeId, isLoading, errorMessage, entries, currentPath)
        }
        errorMessage.value?.let { Text(it, color = c.red, fontSize = 12.sp) }
        LazyColumn(Modifier.fillMaxWidth().heightIn(max = 220.dp)) {
            DirectoryEntryItemContent(entries.value.orEmpty(), scope, nodeId, currentPath, isLoading, errorMessage, entries, c)
        }
        // ListItemMapper kind 7: the chosen folder goes to chosenFolder and the wizard moves on to the upload.
        Button(onClick = {
            UploadStates.chosenFolder.value = path
            UploadStates.uploadState.value = UploadStep.UPLOADING
        }, enabled = !isLoading.value, colors = ButtonDefaults.buttonColors(containerColor = c.accent)) {
            // Kept to one line with an ellipsis, so a long label does not wrap the row.
            Text("Upload here: $path", fontSize = 13.sp, fontWeight = FontWeight.Medium, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
    }
}

/** The upload's status under the chat; the second button reads "Close" once the upload has a result (ScreenContent kind 8). */
@Composable
fun UploadStatusContent(state: UploadState, onUpload: () -> Unit, onClear: () -> Unit) {
    val c = LocalAppColors.current
    val finished = state.error != null || state.progress >= 1f
    Surface(Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp), color = c.card) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(UploadStates.fileName.value ?: state.filename, color = c.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
            Text("${UploadStates.deviceName.value ?: ""}: ${UploadStates.chosenFolder.value ?: UploadStates.folderPath.value}", color = c.textSecondary, fontSize = 11.sp)
            if (state.active || finished) LinearProgressIndicator(progress = { state.progress }, Modifier.fillMaxWidth(), color = c.accent)
            (state.error ?: state.status.ifEmpty { null })?.let { Text(it, color = if (state.error != null) c.red else c.textSecondary, fontSize = 12.sp) }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                if (!state.active && !finished) Button(onClick = onUpload, colors = ButtonDefaults.buttonColors(containerColor = c.accent)) { Text("Upload") }
                TextButton(onClick = onClear) { Text(if (finished) "Close" else "Cancel", color = c.textSecondary) }
            }
        }
    }
}

/** The chat's error on its error container, with a dismiss (ScreenContent kind 3). */
@Composable
fun ChatErrorBanner(error: String, vm: ChatViewModel) {
    val colors = MaterialTheme.colorScheme
    Surface(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), shape = RoundedCornerShape(10.dp), color = colors.errorContainer) {
        Row(Modifier.padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(error, color = colors.onErrorContainer, fontSize = 13.sp, modifier = Modifier.weight(1f))
            IconButton(onClick = { vm.errorFlow.value = null }) { Icon(Icons.Filled.Close, "Dismiss", tint = colors.onErrorContainer) }
        }
    }
}
