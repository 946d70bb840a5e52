/*
 * Builds the Compose file browser screen, which shows files from nodes or from connected
 * integration accounts in one list. FileBrowserScreen collects the view model's flows and derives
 * the visible entries from the chosen source, type filter and search text. It also hosts the
 * pull-to-refresh list, a floating button that opens the system content picker, a selection bar, a
 * snackbar and several dialogs and sheets. The upload and picker flow keeps its state in
 * remembered MutableState holders. Those holders go by reference to FilesContent, UploadToDevices,
 * UploadTargetSheetContent and resetFilterState, so all of them read and write the same values.
 * The smaller top-level functions map MIME types and provider keys to categories, icons, colours,
 * labels and readable sizes.
 */
@file:JvmName("FileBrowserKt")

package app.files2

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Audiotrack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.InsertDriveFile
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.TextSnippet
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Snackbar
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.components.SurfaceCard
import app.components.pressFeedback
import app.filebrowser.FileManagerViewModel as PickerViewModel
import app.filebrowser.SelectionMode as PickerMode
import app.filebrowser.drawBrowserSheet as IntegrationPickerDialog
import app.files.FilesTab as BrowseSource
import app.files2.CloudIntegration as IntegrationEntry
import app.files2.ServerFile as FileEntry
import app.nodes.BravolixColors as AppColors
import app.nodes.BravolixTheme.LocalColors as LocalAppColors
import com.bravolix.clientapp.data.model.DeviceResponse
import com.bravolix.clientapp.data.model.VolumeResponse
import com.bravolix.clientapp.data.model.FileResponse
import com.bravolix.clientapp.data.model.IntegrationFileItem
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FileBrowserScreen(vm: FilesViewModel?, onNavigate: (FileResponse) -> Unit){
    // When the caller passes null, the screen uses the view model scoped to the current owner.
    // Passing a vm lets a parent share one instance with this screen.
    val viewModel: FilesViewModel = vm ?: viewModel()
    val palette = LocalAppColors.current
    val context = LocalContext.current
    // Each collectAsState subscribes to a view model flow, and reading .value during composition
    // makes this function recompose when that flow emits.
    val isLoading = viewModel.isLoading.collectAsState()
    val error = viewModel.errorMessage.collectAsState()
    val isRefreshing = viewModel.isRefreshing.collectAsState()
    val uploadState = viewModel.uploadProgress.collectAsState()
    val snackbarMessage = viewModel.message.collectAsState()
    val sortOrder = viewModel.sortOrder.collectAsState()
    val loadedFiles = viewModel.files.collectAsState()
    val pendingAction = viewModel.lastError.collectAsState()
    // The keys make getSortedFiles rerun only when the loaded list or the sort order changes. The
    // result comes from the view model itself; loadedFiles and sortOrder only decide when the
    // cached value is stale.
    val files = remember(loadedFiles.value, sortOrder.value) { viewModel.getSortedFiles() }
    val integrationAccounts = viewModel.integrationAccounts.collectAsState()
    val integrationFiles = viewModel.integrationFiles.collectAsState()
    val integrationPaths = viewModel.folderStacks.collectAsState()
    val integrationLoading = viewModel.loadingFolderId.collectAsState()
    val fileSearchQuery = viewModel.fileSearchQuery.collectAsState()
    val integrationSearchQuery = viewModel.integrationSearchQuery.collectAsState()
    val downloadProgress = viewModel.downloadProgress.collectAsState()
    val selectedFileIds = viewModel.selection.collectAsState()

    // Local device list, filled once by the LaunchedEffect below. It holds an empty list until
    // that load returns.
    val devices = remember { mutableStateOf(emptyList<DeviceResponse>()) }
    val source = remember { mutableStateOf(BrowseSource.NODES) }
    val selectedFileType = remember { mutableStateOf<FileType?>(null) }
    val selectedAccountId = remember { mutableStateOf<Int?>(null) }

    // Devices count as content too. With no files and one device whose isUnenrolled is false,
    // hasFiles is still true and the source stays on NODES.
    val hasFiles = files.isNotEmpty() || devices.value.any { !it.isUnenrolled }
    val hasIntegrations = integrationAccounts.value.isNotEmpty()
    // Runs again whenever either flag changes. It only ever switches to INTEGRATIONS, and only
    // while nodes have nothing to show and at least one account exists; it never switches back to
    // NODES.
    LaunchedEffect(hasFiles, hasIntegrations) {
        if (!hasFiles && hasIntegrations) {
            source.value = BrowseSource.INTEGRATIONS
        }
    }

    // Back goes up one integration folder while the current account is below its root.
    val canNavigateBack = source.value == BrowseSource.INTEGRATIONS && selectedAccountId.value != null &&
        (integrationPaths.value[selectedAccountId.value]?.size ?: 0) > 1
    // While this is disabled, system back falls through to the next handler. A folder stack of
    // size 1 is the account root, so pressing back there leaves the screen instead of moving up.
    BackHandler(enabled = canNavigateBack) {
        selectedAccountId.value?.let { viewModel.navigateIntegrationUp(it) }
    }

    // The list is rebuilt on every recomposition and is not remembered. Each branch builds its own
    // entry kind, and both kinds are used as FileEvent.
    val items: List<FileEvent> = when (source.value) {
        BrowseSource.NODES -> {
            val fileType = selectedFileType.value
            // The type filter runs first, then the name filter. Both comparisons lowercase with
            // Locale.ROOT, so the match does not depend on the device language. A null filename
            // becomes "", which never contains a non-blank query.
            var nodeFiles = if (fileType != null) files.filter { classifyFileType(it) == fileType } else files
            // A query made only of whitespace counts as no query. Any other query is not trimmed,
            // so " a" has to match including its space.
            if (fileSearchQuery.value.isNotBlank()) {
                nodeFiles = nodeFiles.filter {
                    (it.filename?.lowercase(Locale.ROOT) ?: "").contains(fileSearchQuery.value.lowercase(Locale.ROOT))
                }
            }
            nodeFiles.map { FileEntry(it) }
        }
        BrowseSource.INTEGRATIONS -> {
            val accountId = selectedAccountId.value
            var entries = if (accountId != null) {
                // Uses the provider of the selected account. It falls back to "" when the account
                // is not in the list or has no provider.
                val provider = integrationAccounts.value.firstOrNull { it.id == accountId }?.provider ?: ""
                (integrationFiles.value[accountId] ?: emptyList()).map { IntegrationEntry(it, accountId, provider) }
            } else {
                // With no account selected, the files of every account are joined in the order of
                // the account list. An account whose files have not loaded adds nothing.
                integrationAccounts.value.flatMap { account ->
                    (integrationFiles.value[account.id] ?: emptyList()).map {
                        IntegrationEntry(it, account.id, account.provider ?: "")
                    }
                }
            }
            if (integrationSearchQuery.value.isNotBlank()) {
                entries = entries.filter {
                    (it.item.name?.lowercase(Locale.ROOT) ?: "").contains(integrationSearchQuery.value.lowercase(Locale.ROOT))
                }
            }
            entries
        }
    }

    // Local UI state for menus, details and the upload and picker flow. It uses remember, not
    // rememberSaveable, so it survives recomposition but resets when the activity is recreated.
    val showFilterMenu = remember { mutableStateOf(false) }
    val fileDetails = remember { mutableStateOf<FileResponse?>(null) }
    val pickerVisible = remember { mutableStateOf(false) }
    val pickerMode = remember { mutableStateOf(PickerMode.SELECT) }
    val pickerAccountId = remember { mutableStateOf(0) }
    val pickerProvider = remember { mutableStateOf("") }
    val pickerSelection = remember { mutableStateOf(emptyList<Uri>()) }
    val showUploadTarget = remember { mutableStateOf(false) }
    // resetFilterState compares this against "browse" to choose the picker mode.
    val pickerAction = remember { mutableStateOf("upload") }
    // Step of the upload-target sheet. Dismissing that sheet sets it back to 0.
    val uploadStep = remember { mutableStateOf(0) }
    val targetDeviceId = remember { mutableStateOf(0) }
    val targetDeviceName = remember { mutableStateOf("") }
    val pendingUris = remember { mutableStateOf(emptyList<VolumeResponse?>()) }
    val uploadInProgress = remember { mutableStateOf(false) }
    val pickerFolderId = remember { mutableStateOf<Int?>(null) }
    val pickerFolderName = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    // A separate view model for the integration picker dialog. It is only passed through to that
    // dialog.
    val pickerViewModel: PickerViewModel = viewModel()

    // GetMultipleContents hands back an empty list when the user cancels, so UploadToDevices sees
    // that case too.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        UploadToDevices(
            scope, devices, integrationAccounts, pickerSelection, pickerAction, uploadInProgress,
            showUploadTarget, uploadStep, pendingUris, pickerFolderId, pickerFolderName, pickerAccountId,
            pickerProvider, pickerMode, pickerVisible, targetDeviceId, targetDeviceName,
        ).invoke(uris)
    }
    // Runs once when the screen enters composition and replaces the device list with the loaded
    // one.
    LaunchedEffect(Unit) {
        devices.value = viewModel.loadDevices()
    }
    // Runs again for each new message value, including null, and tells the view model which value
    // is now shown.
    LaunchedEffect(snackbarMessage.value) {
        viewModel.onSnackbarShown(snackbarMessage.value)
    }

    // Box draws later children on top, so the button, progress sheet, selection bar and snackbar
    // all sit over the refreshable list.
    Box(modifier = Modifier.fillMaxSize().background(palette.background)) {
        PullToRefreshBox(
            isRefreshing = isRefreshing.value,
            onRefresh = { viewModel.refresh() },
            modifier = Modifier.fillMaxSize(),
        ) {
            FilesContent(
                hasFiles, hasIntegrations, palette, files, integrationAccounts, integrationFiles, viewModel, items,
                context, onNavigate, selectedFileIds, integrationLoading, downloadProgress, scope, devices,
                pickerAction, uploadInProgress, showUploadTarget, uploadStep, pendingUris, pickerFolderId,
                pickerFolderName, pickerAccountId, pickerProvider, pickerMode, pickerVisible, targetDeviceId,
                targetDeviceName, showFilterMenu, sortOrder, isLoading, source, selectedAccountId, selectedFileType,
                fileSearchQuery, integrationSearchQuery, integrationPaths, fileDetails,
            )
        }
        FloatingActionButton(
            onClick = { launcher.launch("*/*") },
            modifier = Modifier.align(Alignment.BottomEnd).padding(20.dp),
            shape = CircleShape,
            containerColor = palette.primary,
            contentColor = Color.White,
        ) {
            Icon(Icons.Filled.Add, contentDescription = null)
        }
        // The progress sheet also stays up after a failure, as long as error is non-null, until
        // resetUploadProgress is called.
        if (uploadState.value.active || uploadState.value.error != null) {
            UploadProgressBar(uploadState.value, viewModel::resetUploadProgress)
        }
        if (selectedFileIds.value.isNotEmpty()) {
            // Selected ids are matched against the unfiltered sorted node list. The count below
            // uses the id set, so it can be larger than selectedFiles when an id is no longer in
            // files.
            val selectedFiles = files.filter { selectedFileIds.value.contains(it.id) }
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(start = 16.dp, end = 16.dp, bottom = 88.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(palette.surface)
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "${selectedFileIds.value.size} selected",
                    modifier = Modifier.weight(1f),
                    color = palette.textSecondary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(palette.primary.copy(alpha = 0.15f))
                        .clickable { viewModel.downloadFiles(context, selectedFiles) }
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(Icons.Filled.Download, contentDescription = null, modifier = Modifier.size(14.dp), tint = palette.primary)
                        Text("Download", color = palette.primary, fontSize = 13.sp, fontWeight = FontWeight.Medium)
                    }
                }
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .background(palette.danger.copy(alpha = 0.12f))
                        .clickable { viewModel.clearSelection() }
                        .padding(horizontal = 10.dp, vertical = 6.dp),
                ) {
                    Icon(Icons.Filled.Close, contentDescription = null, modifier = Modifier.size(14.dp), tint = palette.danger)
                }
            }
        }
        // The snackbar shows whenever a message is present. It hides only once the view model's
        // message flow goes back to null.
        if (snackbarMessage.value != null) {
            Snackbar(
                modifier = Modifier.align(Alignment.BottomCenter).padding(start = 16.dp, end = 16.dp, bottom = 80.dp),
                containerColor = palette.surface,
                contentColor = palette.onSurface,
            ) {
                Text(snackbarMessage.value ?: "")
            }
        }
    }

    // Copies the value into a local val so Kotlin can smart-cast it to non-null inside the dialog
    // lambdas.
    val details = fileDetails.value
    if (details != null) {
        // Setting fileDetails to null closes the dialog. Both the outside tap and the dismiss
        // button lead to that state.
        AlertDialog(
            onDismissRequest = { fileDetails.value = null },
            confirmButton = { FileDetailsConfirmButton(viewModel, details, palette, fileDetails) },
            dismissButton = { FileDetailsDismissButton(fileDetails, palette) },
            title = { FileDetailsTitle(palette) },
            text = { FileDetailsText(details, palette) },
            containerColor = palette.surface,
        )
    }

    // A non-null lastError opens a confirmation dialog. Dismissing it goes through
    // dismissPendingAction, not through local state.
    val action = pendingAction.value
    if (action != null) {
        AlertDialog(
            onDismissRequest = { viewModel.dismissPendingAction() },
            confirmButton = { PendingActionConfirmButton(viewModel, action, palette) },
            dismissButton = { PendingActionDismissButton(viewModel, palette) },
            title = { PendingActionTitle(palette) },
            text = { PendingActionText(action, palette) },
            containerColor = palette.surface,
        )
    }

    if (showUploadTarget.value) {
        // skipPartiallyExpanded makes the sheet open straight to full height.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // Dismissing the sheet also resets uploadStep, so the next time it opens it starts at step
        // 0.
        ModalBottomSheet(
            onDismissRequest = {
                showUploadTarget.value = false
                uploadStep.value = 0
            },
            sheetState = sheetState,
            containerColor = palette.surface,
        ) {
            UploadTargetSheetContent(
                palette, uploadInProgress, uploadStep, devices, scope, targetDeviceId, targetDeviceName,
                showUploadTarget, pendingUris, pickerFolderId, pickerFolderName, pickerAccountId, pickerProvider,
                pickerAction, pickerMode, pickerVisible, integrationAccounts, viewModel, context, pickerSelection,
            )
        }
    }

    // The dialog takes positional arguments built from the picker state. uploadState.active tells
    // it whether an upload is running. Closing it only hides it; the other picker fields stay
    // until resetFilterState runs again.
    if (pickerVisible.value) {
        IntegrationPickerDialog(
            pickerAccountId.value,
            pickerProvider.value,
            pickerMode.value,
            pickerFolderId.value,
            pickerFolderName.value,
            uploadState.value.active,
            { selection -> UploadSelectedFiles(viewModel, context, pickerSelection, pickerAccountId, pickerFolderId).invoke(selection) },
            { pickerVisible.value = false },
            pickerViewModel,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UploadProgressBar(state: UploadState, onDismiss: () -> Unit){
    val palette = LocalAppColors.current
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Animates toward each new progress value over 300 ms, so jumps between reported values look
    // smooth.
    val animatedProgress = animateFloatAsState(targetValue = state.progress, animationSpec = tween(300), label = "uploadProg")
    // Dismissing the sheet calls onDismiss, which the screen connects to resetUploadProgress.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState, containerColor = palette.surface) {
        UploadProgressContent(state, palette, animatedProgress.value, onDismiss)
    }
}

/**
 * Plain setter for a shared Boolean state holder. It has no side effects apart from the write.
 */
fun setVisibleState(state: MutableState<Boolean>, visible: Boolean) {
    state.value = visible
}

@Composable
fun FileListItem(
    response: FileResponse,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    onMenuClick: (() -> Unit)? = null,
    selected: Boolean = false,
    onToggleSelect: (() -> Unit)? = null,
    modifier: Modifier,
){
    val palette = LocalAppColors.current
    // Press feedback always applies. For a selected item a lightly tinted rounded background is
    // added after it, in the same modifier chain.
    SurfaceCard(
        modifier = modifier.fillMaxWidth().pressFeedback().then(
            if (selected) Modifier.background(palette.accent.copy(alpha = 0.07f), RoundedCornerShape(16.dp)) else Modifier
        ),
    ) {
        // A null onLongClick is replaced with an empty lambda, so FileItemContent always gets a
        // callable.
        FileItemContent(response, palette, selected, onClick, onToggleSelect, onMenuClick, onLongClick ?: {})
    }
}

@Composable
fun IntegrationFileRow(
    item: IntegrationFileItem,
    provider: String?,
    selected: Boolean,
    progress: Float?,
    onClick: (() -> Unit)?,
    onMenuClick: (() -> Unit)?,
    modifier: Modifier,
){
    val palette = LocalAppColors.current
    val colors = providerColors(provider)
    val startColor = colors.first
    val endColor = colors.second
    // Folders always use the folder icon and accent tint. Only files are styled by MIME type.
    val icon = if (item.isFolder) Icons.Filled.Folder else fileTypeIcon(item.mimeType)
    val tint = if (item.isFolder) palette.accent else fileTypeColor(item.mimeType, palette)
    SurfaceCard(
        modifier = modifier.fillMaxWidth().then(if (onClick != null) Modifier.pressFeedback() else Modifier),
    ) {
        // Hands the resolved values to the IntegrationFileRow overload with the longer parameter
        // list. A null provider becomes "".
        IntegrationFileRow(item, provider ?: "", palette, icon, tint, startColor, endColor, selected, onClick, onMenuClick, progress)
    }
}

@Composable
fun ProviderRow(provider: String?, name: String?, count: Int, selected: Boolean, onClick: () -> Unit){
    val palette = LocalAppColors.current
    val colors = providerColors(provider)
    val startColor = colors.first
    val endColor = colors.second
    // When not selected, the row uses a two-stop gradient of the same surface colour, which looks
    // like a flat fill. That way background always receives a Brush.
    val brush = if (selected) {
        Brush.linearGradient(listOf(startColor, endColor))
    } else {
        Brush.linearGradient(listOf(palette.surface, palette.surface))
    }
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp))
            .background(brush)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 7.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            providerInitial(provider).toString(),
            color = if (selected) Color.White else palette.textSecondary,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
        )
        Text(
            "${name ?: providerLabel(provider)} ($count)",
            color = if (selected) Color.White else palette.textSecondary,
            fontSize = 12.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        )
    }
}

@Composable
fun SectionHeader(label: String, count: Int, icon: ImageVector?, selected: Boolean, onClick: () -> Unit){
    val palette = LocalAppColors.current
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp))
            .background(if (selected) palette.accent else palette.surface, RectangleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 7.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            Icon(
                icon,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = if (selected) Color.White else palette.textSecondary,
            )
        }
        Text(
            "$label ($count)",
            color = if (selected) Color.White else palette.textSecondary,
            fontSize = 12.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        )
    }
}

// Prepares the integration picker for the given account and folder, then shows it.
fun <T> resetFilterState(
    busyState: MutableState<Boolean>,
    stepState: MutableState<Int>,
    selectionState: MutableState<List<T>>,
    folderIdState: MutableState<Int?>,
    folderNameState: MutableState<String?>,
    accountIdState: MutableState<Int>,
    providerState: MutableState<String>,
    actionState: MutableState<String>,
    modeState: MutableState<PickerMode>,
    visibleState: MutableState<Boolean>,
    accountId: Int,
    provider: String,
    folderId: Int?,
    folderName: String?,
){
    // Clears the busy flag, resets the step and empties the selection before the picker reopens,
    // so no earlier run carries over.
    setEnabledState(busyState, false)
    setIntState(stepState, 0)
    selectionState.value = emptyList()
    folderIdState.value = folderId
    folderNameState.value = folderName
    accountIdState.value = accountId
    providerState.value = provider
    // An action of "browse" opens the picker in MANAGE mode. Every other action value, such as the
    // default "upload", opens it in SELECT mode.
    modeState.value = if (actionState.value == "browse") PickerMode.MANAGE else PickerMode.SELECT
    // Visibility is written last, after every other field the dialog reads has been set.
    visibleState.value = true
}

fun setEnabledState(state: MutableState<Boolean>, enabled: Boolean) {
    state.value = enabled
}

fun setIntState(state: MutableState<Int>, value: Int) {
    state.value = value
}

/**
 * Trivial readers for the shared state holders.
 */
fun <T> readFileList(state: MutableState<List<T>>): List<T> = state.value

fun readSourceType(state: MutableState<BrowseSource>): BrowseSource = state.value

fun readIntegrationId(state: MutableState<Int?>): Int? = state.value

/**
 * Checks run in order: image, video, text or an office-style MIME type in the list. A null
 * contentType fails every check and becomes OTHERS, and so does audio. For example, "text/csv"
 * gives DOCUMENTS and "audio/mpeg" gives OTHERS.
 */
fun classifyFileType(response: FileResponse): FileType{
    return when {
        response.contentType?.startsWith("image/") == true -> FileType.PHOTOS
        response.contentType?.startsWith("video/") == true -> FileType.VIDEOS
        response.contentType?.startsWith("text/") == true || listOf(
            "application/pdf",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        ).contains(response.contentType) -> FileType.DOCUMENTS
        else -> FileType.OTHERS
    }
}

/**
 * Only PDF gets its own document colour. Text and office types fall through to textSecondary, as
 * do null and unknown types.
 */
fun fileTypeColor(mimeType: String?, palette: AppColors): Color{
    return when {
        mimeType != null && mimeType.startsWith("image/") -> palette.accent
        mimeType != null && mimeType.startsWith("video/") -> palette.videoTint
        mimeType != null && mimeType.startsWith("audio/") -> palette.audioTint
        mimeType == "application/pdf" -> palette.pdfTint
        else -> palette.textSecondary
    }
}

/**
 * Uses the same prefix order as fileTypeColor, plus a text icon. Office types that are not PDF get
 * the generic file icon.
 */
fun fileTypeIcon(mimeType: String?): ImageVector{
    return when {
        mimeType != null && mimeType.startsWith("image/") -> Icons.Filled.Image
        mimeType != null && mimeType.startsWith("video/") -> Icons.Filled.Videocam
        mimeType != null && mimeType.startsWith("audio/") -> Icons.Filled.Audiotrack
        mimeType == "application/pdf" -> Icons.Filled.PictureAsPdf
        mimeType != null && mimeType.startsWith("text/") -> Icons.Filled.TextSnippet
        else -> Icons.Filled.InsertDriveFile
    }
}

/**
 * Thresholds are binary multiples of 1024. For example, 1_572_864 gives "1.5 MB", and 1536 /
 * 1024.0 = 1.5, which %.0f rounds to "2 KB". 1023 stays "1023 B". format uses the default locale,
 * so the decimal separator can differ between devices.
 */
fun formatFileSize(bytes: Long): String{
    return when {
        bytes >= 1_073_741_824L -> "%.1f GB".format(bytes / 1.073741824E9)
        bytes >= 1_048_576L -> "%.1f MB".format(bytes / 1.048576E6)
        bytes >= 1024L -> "%.0f KB".format(bytes / 1024.0)
        else -> "${bytes} B"
    }
}

fun providerColors(provider: String?): Pair<Color, Color>{
    // Matching is case-insensitive, so "OneDrive" also matches. Null and unknown providers get the
    // default colour pair.
    return when (provider?.lowercase(Locale.ROOT)) {
        "google_drive" -> Pair<Color, Color>(Color(0xFF4285F4), Color(0xFF34A853))
        "onedrive" -> Pair<Color, Color>(Color(0xFF0078D4), Color(0xFF50E6FF))
        else -> Pair<Color, Color>(Color(0xFF6366F1), Color(0xFF8B5CF6))
    }
}

/**
 * Any other provider uses its first character in upper case, so "dropbox" gives 'D'. A null or
 * empty provider gives '?'.
 */
fun providerInitial(provider: String?): Char{
    return when (provider?.lowercase(Locale.ROOT)) {
        "google_drive" -> 'G'
        "onedrive" -> 'O'
        else -> provider?.firstOrNull()?.uppercaseChar() ?: '?'
    }
}

/**
 * Any other provider key gets its first letter title-cased, so "box" becomes "Box". A null
 * provider gives "", and ProviderRow then shows only the count.
 */
fun providerLabel(provider: String?): String{
    return when (provider?.lowercase(Locale.ROOT)) {
        "google_drive" -> "Google Drive"
        "onedrive" -> "OneDrive"
        else -> provider?.replaceFirstChar { it.titlecase() } ?: ""
    }
}

/** A grey placeholder row, shown in place of file rows while the first load runs. */
@JvmField
val filePlaceholder: @Composable LazyItemScope.(Int) -> Unit = {
    Box(Modifier.fillMaxWidth().height(64.dp).clip(RoundedCornerShape(16.dp)).background(LocalAppColors.current.surface))
}
