package app.files2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.Devices
import androidx.compose.material.icons.filled.Storage
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.filebrowser.SelectionMode
import app.nodes.BravolixColors
import com.bravolix.clientapp.data.model.DeviceResponse
import com.bravolix.clientapp.data.model.FileResponse
import com.bravolix.clientapp.data.model.IntegrationAccountResponse
import com.bravolix.clientapp.data.model.IntegrationFileItem
import com.bravolix.clientapp.data.model.VolumeResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Pieces of the files screen (FileBrowserScreen, FilesContent) whose compiled forms are the
// FileListSection, ScreenContentLambda 11, ScreenContentFunction 22/23, ComposeContentLambda 12/13
// and ActionRunner 12/13 branches.

/** The "All" chip, then one chip per category with its count; tapping a selected chip clears it. */
internal fun LazyListScope.fileFilterChips(count: Int, selected: MutableState<FileType?>, files: List<FileResponse>) {
    item { SectionHeader("All", count, null, selected.value == null) { selected.value = null } }
    items(FileType.entries) { type ->
        val isSelected = selected.value == type
        SectionHeader(type.label, files.count { classifyFileType(it) == type }, type.icon, isSelected) {
            selected.value = if (isSelected) null else type
        }
    }
}

/** The "All" chip, then one chip per cloud account with its file count. */
internal fun LazyListScope.integrationAccountChips(
    count: Int,
    selectedAccountId: MutableState<Int?>,
    accounts: State<List<IntegrationAccountResponse>>,
    filesByAccount: State<Map<Int, List<IntegrationFileItem>>>,
) {
    item { SectionHeader("All", count, null, selectedAccountId.value == null) { selectedAccountId.value = null } }
    items(accounts.value) { account ->
        val isSelected = selectedAccountId.value == account.id
        ProviderRow(account.provider, account.providerEmail, filesByAccount.value[account.id]?.size ?: 0, isSelected) {
            selectedAccountId.value = if (isSelected) null else account.id
        }
    }
}

/** Placeholder rows while the first load runs. */
internal fun LazyListScope.fileSkeletonItems() {
    items(6, itemContent = filePlaceholder)
}

@Composable
internal fun SortMenuItems(viewModel: FilesViewModel, colors: BravolixColors, sortOrder: State<SortOrder>, expanded: MutableState<Boolean>) {
    for (option in SortOrder.entries) {
        val label = when (option) {
            SortOrder.Newest -> "Newest first"
            SortOrder.Oldest -> "Oldest first"
            SortOrder.NameAsc -> "Name A \u2192 Z"
            SortOrder.NameDesc -> "Name Z \u2192 A"
            SortOrder.LargestFirst -> "Largest first"
            SortOrder.SmallestFirst -> "Smallest first"
        }
        DropdownMenuItem(
            text = { Text(label, color = if (sortOrder.value == option) colors.accent else colors.textSecondary, fontSize = 14.sp) },
            onClick = {
                viewModel.sortOrder.value = option
                expanded.value = false
            },
        )
    }
}

@Composable
internal fun UploadProgressContent(state: UploadState, palette: BravolixColors, progress: Float, onDismiss: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(state.filename, color = palette.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, maxLines = 1)
        if (state.queueTotal > 1) Text("File ${state.queueIndex} of ${state.queueTotal}", color = palette.textSecondary, fontSize = 12.sp)
        LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth(), color = palette.accent)
        Text(state.error ?: state.status, color = if (state.error != null) palette.danger else palette.textSecondary, fontSize = 13.sp)
        if (!state.active) {
            TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.End)) { Text("Close", color = palette.accent) }
        }
    }
}

/**
 * The upload target sheet. Step 0 lists the online nodes (and, for an upload, the cloud accounts);
 * step 1 the chosen node's storage: the node itself or one of its connected volumes.
 */
@Composable
internal fun UploadTargetSheetContent(
    palette: BravolixColors,
    loading: MutableState<Boolean>,
    step: MutableState<Int>,
    devices: MutableState<List<DeviceResponse>>,
    scope: CoroutineScope,
    targetDeviceId: MutableState<Int>,
    targetDeviceName: MutableState<String>,
    sheetShown: MutableState<Boolean>,
    volumes: MutableState<List<VolumeResponse?>>,
    volumeId: MutableState<Int?>,
    volumeLabel: MutableState<String?>,
    nodeId: MutableState<Int>,
    nodeName: MutableState<String>,
    action: MutableState<String>,
    mode: MutableState<SelectionMode>,
    pickerShown: MutableState<Boolean>,
    accounts: State<List<IntegrationAccountResponse>>,
    viewModel: FilesViewModel,
    context: Context,
    uris: MutableState<List<android.net.Uri>>,
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (step.value == 0) {
            Text(if (action.value == "browse") "Browse a node" else "Upload to", color = palette.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
            if (loading.value) CircularProgressIndicator(color = palette.accent, modifier = Modifier.size(24.dp))
            for (device in devices.value.filter { !it.isUnenrolled && it.isOnline }) {
                TargetRow(Icons.Filled.Devices, device.name ?: "Node", palette) {
                    DeviceSelectionAction(scope, device, action, loading, sheetShown, step, volumes, volumeId, volumeLabel,
                        nodeId, nodeName, mode, pickerShown, targetDeviceId, targetDeviceName).invoke()
                }
            }
            if (action.value == "upload") {
                for (account in accounts.value) {
                    TargetRow(Icons.Filled.Cloud, account.providerEmail ?: providerLabel(account.provider), palette) {
                        IntegrationUploadAction(uris, viewModel, context, account, sheetShown, step).invoke()
                    }
                }
            }
        } else {
            Text(targetDeviceName.value, color = palette.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
            TargetRow(Icons.Filled.Devices, "Node storage", palette) {
                StartDownloadAction(targetDeviceId, targetDeviceName, sheetShown, step, volumes, volumeId, volumeLabel,
                    nodeId, nodeName, action, mode, pickerShown).invoke()
            }
            for (volume in volumes.value.filterNotNull()) {
                TargetRow(Icons.Filled.Storage, volume.label ?: "Volume ${volume.id}", palette) {
                    StartVolumeDownloadAction(volume, targetDeviceId, targetDeviceName, sheetShown, step, volumes, volumeId,
                        volumeLabel, nodeId, nodeName, action, mode, pickerShown).invoke()
                }
            }
        }
    }
}

@Composable
private fun TargetRow(icon: ImageVector, label: String, palette: BravolixColors, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(palette.cardAlt).clickable(onClick = onClick).padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, tint = palette.accent)
        Text(label, color = palette.textPrimary, fontSize = 14.sp)
    }
}

// The delete dialog of a file (its state is FileBrowserScreen's fileDetails).

@Composable
internal fun FileDetailsTitle(palette: BravolixColors) {
    Text("Delete file", color = palette.textPrimary)
}

@Composable
internal fun FileDetailsText(details: FileResponse, palette: BravolixColors) {
    Text("\"" + (details.filename ?: "") + "\" will be permanently deleted.", color = palette.textSecondary)
}

@Composable
internal fun FileDetailsConfirmButton(viewModel: FilesViewModel, details: FileResponse, palette: BravolixColors, fileDetails: MutableState<FileResponse?>) {
    // The dialog closes without waiting for the delete.
    TextButton(onClick = {
        viewModel.viewModelScope.launch { viewModel.deleteFile(details.id) }
        fileDetails.value = null
    }, colors = ButtonDefaults.textButtonColors(contentColor = palette.danger)) { Text("Delete") }
}

@Composable
internal fun FileDetailsDismissButton(fileDetails: MutableState<FileResponse?>, palette: BravolixColors) {
    TextButton(onClick = { fileDetails.value = null }) { Text("Cancel", color = palette.textSecondary) }
}

// The dialog after a 409: the file's node is unenrolled (FilesViewModel.lastError).

@Composable
internal fun PendingActionTitle(palette: BravolixColors) {
    Text("Node unenrolled", color = palette.textPrimary)
}

@Composable
internal fun PendingActionText(action: UnenrolledDeviceInfo, palette: BravolixColors) {
    Text("\"" + action.deviceName + "\" is unenrolled. Delete the record?", color = palette.textSecondary)
}

@Composable
internal fun PendingActionConfirmButton(viewModel: FilesViewModel, action: UnenrolledDeviceInfo, palette: BravolixColors) {
    TextButton(onClick = { viewModel.viewModelScope.launch { viewModel.forceDeleteFile(action.fileId) } },
        colors = ButtonDefaults.textButtonColors(contentColor = palette.red)) { Text("Delete") }
}

@Composable
internal fun PendingActionDismissButton(viewModel: FilesViewModel, palette: BravolixColors) {
    TextButton(onClick = { viewModel.dismissPendingAction() }) { Text("Cancel", color = palette.textSecondary) }
}
