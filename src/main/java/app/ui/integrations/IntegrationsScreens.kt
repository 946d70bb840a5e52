/*
 * Renders the cloud-drive integration UI in Compose: an account screen and a file browser for one
 * connected account. IntegrationsScreen reads providers, accounts and a message from
 * IntegrationAccountViewModel. Its account cards hand an account id and provider string to
 * onBrowse, which a caller can pass to FileBrowserScreen. FileBrowserScreen gets an
 * IntegrationViewModel keyed by connection and collects its files, breadcrumbs, loading,
 * selection, error and root flags. Taps, long presses, dialogs and the bottom sheet call back into
 * that view model, and the sheet and its rename and delete dialogs appear only while the view
 * model's selection is non-null. The top-level helpers map a provider string, MIME type or byte
 * count to colors, initials, names, icons and size labels.
 */
package app.ui.integrations

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AudioFile
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.InsertDriveFile
import androidx.compose.material.icons.filled.VideoFile
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.bravolix.clientapp.data.model.FolderBreadcrumb
import com.bravolix.clientapp.data.model.IntegrationAccountResponse
import com.bravolix.clientapp.data.model.IntegrationFileItem
import app.nodes.BravolixTheme.LocalColors

/**
 * Draws a fixed root label and then each crumb below the matched root folder, joined by chevrons,
 * in a row that scrolls sideways when it is wider than the screen. The last crumb is the current
 * folder, so it is accented and not clickable. Earlier crumbs, and the root label when it is
 * neither selected nor missing, pass their FolderBreadcrumb to onNavigate. Example: crumbs [A,
 * Root, X, Y] with the root at index 1 give rest = [X, Y]; X is clickable, and Y is highlighted.
 */
@Composable
fun BreadcrumbsBar(breadcrumbs: List<FolderBreadcrumb>, rootSelected: Boolean, onNavigate: (FolderBreadcrumb) -> Unit) {
    val colors = LocalColors.current
    val scrollState = rememberScrollState()
    // The server's root folder is matched by name; only crumbs below it are shown
    val rootIndex = breadcrumbs.indexOfFirst { it.name == "Bravolix Files" }
    // When no crumb matches, rootIndex is -1 and rest is empty, so only the root label shows, and
    // it gets no click handler.
    val rest = if (rootIndex >= 0) breadcrumbs.drop(rootIndex + 1) else emptyList()
    val rootColor = if (rootSelected) colors.accent else colors.textSecondary

    // The card color is used only in dark theme; light theme uses plain white. horizontalScroll
    // comes before padding, so the padding scrolls with the crumbs instead of staying fixed.
    Row(modifier = Modifier.fillMaxWidth().background(if (colors.isDark) colors.card else Color.White).horizontalScroll(scrollState)
        .padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        // The label text is a fixed string, not the matched crumb's name, and it is clickable only
        // when the folder shown is not already the root.
        Text("Skyvault Files", fontSize = 13.sp, color = rootColor, fontWeight = if (rootSelected) FontWeight.SemiBold else FontWeight.Normal,
            modifier = if (!rootSelected && rootIndex >= 0) Modifier.clickable { onNavigate(breadcrumbs[rootIndex]) } else Modifier)
        rest.forEachIndexed { index, crumb ->
            Icon(AppIcons.ChevronRight(), null, modifier = Modifier.size(16.dp), tint = colors.textMuted)
            // Null crumb names render as empty text. The test index == rest.size - 1 marks the
            // current folder for both color and weight.
            Text(crumb.name ?: "", fontSize = 13.sp, color = if (index == rest.size - 1) colors.accent else colors.textSecondary,
                fontWeight = if (index == rest.size - 1) FontWeight.SemiBold else FontWeight.Normal,
                maxLines = 1, overflow = TextOverflow.Ellipsis,
                modifier = if (index != rest.size - 1) Modifier.clickable { onNavigate(crumb) } else Modifier)
        }
    }
}

/**
 * Static placeholder that IntegrationsScreen shows when enabled is false; it takes no input and
 * calls back to nothing.
 */
@Composable
fun IntegrationsComingSoon() {
    val colors = LocalColors.current
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(modifier = Modifier.padding(32.dp).clip(RoundedCornerShape(20.dp)).background(colors.card)
            .border(1.dp, colors.border, RoundedCornerShape(20.dp)).padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Box(modifier = Modifier.size(64.dp).clip(CircleShape).background(colors.accent.copy(alpha = 0.1f)), contentAlignment = Alignment.Center) {
                Icon(AppIcons.Cloud(), null, modifier = Modifier.size(28.dp), tint = colors.accent)
            }
            Text("Integrations Coming Soon", color = colors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            Text("Connect Google Drive and OneDrive to browse and manage your cloud files directly from Skyvault.",
                color = colors.textSecondary, fontSize = 13.sp, lineHeight = 19.sp)
        }
    }
}

/**
 * Card for one connected account: a gradient avatar with the provider initial, the display name
 * and optional email, then Connect and Disconnect buttons. The caller's modifier is applied first,
 * so padding passed in sits outside the clip, background and border. IntegrationsScreen wires
 * onConnect to onBrowse and onDisconnect to opening its confirmation dialog, not to the view model
 * directly.
 */
@Composable
fun AccountCard(response: IntegrationAccountResponse, onConnect: () -> Unit, onDisconnect: () -> Unit, modifier: Modifier) {
    val colors = LocalColors.current
    val (outer, inner) = providerColors(response.provider)
    Column(modifier = modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(colors.card)
        .border(1.dp, colors.border, RoundedCornerShape(16.dp)).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.size(44.dp).clip(CircleShape).background(Brush.linearGradient(listOf(outer, inner))), contentAlignment = Alignment.Center) {
                Text(providerInitial(response.provider).toString(), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(providerDisplayName(response.provider), fontSize = 15.sp, color = colors.textPrimary, fontWeight = FontWeight.SemiBold)
                // The email line is left out when providerEmail is null, not shown blank.
                if (response.providerEmail != null) Text(response.providerEmail, fontSize = 12.sp, color = colors.textSecondary)
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Connect takes the remaining width through weight(1f), while Disconnect keeps only
            // the width of its content.
            Button(onClick = onConnect, modifier = Modifier.actionButton().weight(1f), shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = Color.White)) { Text("Connect", fontSize = 12.sp) }
            OutlinedButton(onClick = onDisconnect, modifier = Modifier.actionButton(), shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = colors.red),
                border = BorderStroke(1.dp, colors.red.copy(alpha = 0.4f))) { Text("Disconnect", fontSize = 12.sp) }
        }
    }
}

/**
 * Browses one connected account's drive. Errors are shown once in a snackbar and then cleared.
 * Back steps up one folder until the root, after which it falls through to the normal back action.
 * Three local flags control the new-folder, rename and delete dialogs. Rename and delete also need
 * the view model's selection, which a long press sets and which keeps the action sheet open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FileBrowserScreen(connectionId: Int, provider: String) {
    // Keyed by account, so each account's drive has its own instance.
    val vm: IntegrationViewModel = viewModel(key = "drive-$connectionId", factory = IntegrationViewModelFactory(connectionId, provider))
    val colors = LocalColors.current
    val files by vm.files.collectAsState()
    val breadcrumbs by vm.breadcrumbs.collectAsState()
    val loading by vm.loading.collectAsState()
    val selected by vm.selectedFile.collectAsState()
    val error by vm.errorMessage.collectAsState()
    val isAtRoot by vm.isAtRoot.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }

    // The effect restarts whenever error changes. showSnackbar suspends until the snackbar goes
    // away, and then clearError resets the flow, so a repeat of the same message later counts as a
    // new value and shows again.
    LaunchedEffect(error) {
        error?.let {
            snackbarHostState.showSnackbar(it)
            vm.clearError()
        }
    }
    // Back goes one folder up until the root is reached
    BackHandler(enabled = !isAtRoot) { vm.navigateUp() }

    // Dialog visibility is plain remember state, so it survives recomposition but not a
    // configuration change, unlike the view model's state.
    var showNew by remember { mutableStateOf(false) }
    var showRename by remember { mutableStateOf(false) }
    var showDelete by remember { mutableStateOf(false) }

    Scaffold(
        snackbarHost = {
            SnackbarHost(snackbarHostState) { data -> Snackbar(data, containerColor = colors.card, contentColor = colors.textPrimary) }
        },
        floatingActionButton = {
            FloatingActionButton(onClick = { showNew = true }, containerColor = colors.accent, contentColor = Color.White) {
                Icon(AppIcons.CreateNewFolder(), "New Folder")
            }
        },
        containerColor = colors.bg
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // isAtRoot doubles as rootSelected, so the root label is highlighted and not clickable
            // exactly when Back is disabled.
            BreadcrumbsBar(breadcrumbs, isAtRoot) { vm.navigateTo(it) }
            // The progress bar is added above the list rather than replacing it, so the current
            // files stay visible while loading.
            if (loading) LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = colors.accent)
            LazyColumn(modifier = Modifier.weight(1f)) {
                // A tap goes to vm.open. A long press goes to vm.select, whose result through
                // selectedFile opens the sheet below.
                items(files) { file -> FileListItem(file, { vm.open(file) }, { vm.select(file) }) }
            }
        }
    }

    // The sheet exists only while a file is selected. Dismissing it clears the selection, which
    // removes it on the next composition.
    if (selected != null) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(onDismissRequest = { vm.clearSelection() }, sheetState = sheetState, containerColor = colors.card) {
            // The inner let keeps the content from reading a null file if the selection clears
            // while the sheet is still composed.
            selected?.let { file ->
                FileActionsSheet(file, { showRename = true }, { showDelete = true }, { vm.clearSelection() })
            }
        }
    }

    // The name is passed exactly as typed; nothing here trims it or rejects an empty string.
    if (showNew) NameInputDialog("New Folder", "Folder name", "", { name -> vm.createFolder(name); showNew = false }, { showNew = false })
    // The dialog needs both the flag and a selection, so clearing the selection elsewhere hides it
    // even while showRename is still true.
    if (showRename && selected != null) {
        // The !! relies on the null check just above in the same composition.
        val file = selected!!
        // Confirm and Cancel reset only showRename and leave the selection as it is.
        NameInputDialog("Rename", "New name", file.name ?: "", { name -> vm.rename(file, name); showRename = false }, { showRename = false })
    }
    if (showDelete && selected != null) {
        val file = selected!!
        // Dismissing the dialog or pressing Cancel also clears the selection, which closes the
        // sheet. Confirm calls vm.delete and resets only the flag.
        AlertDialog(onDismissRequest = { showDelete = false; vm.clearSelection() },
            confirmButton = { TextButton(onClick = { vm.delete(file); showDelete = false }) { Text("Delete", color = colors.red) } },
            dismissButton = { TextButton(onClick = { showDelete = false; vm.clearSelection() }) { Text("Cancel", color = colors.textSecondary) } },
            title = { Text(if (file.isFolder) "Delete folder?" else "Delete file?", color = colors.textPrimary) },
            text = { Text("\"${file.name ?: ""}\" will be deleted from ${providerDisplayName(provider)}.", color = colors.textSecondary) },
            containerColor = colors.card)
    }
}

/**
 * One row per drive item. A click opens the item, and a long press selects it for the action
 * sheet. Folders get an accent-tinted tile and a trailing chevron. Files get a subtitle built from
 * their size and modification date.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun FileListItem(item: IntegrationFileItem, onOpen: () -> Unit, onSelect: () -> Unit) {
    val colors = LocalColors.current
    Row(modifier = Modifier.fillMaxWidth().combinedClickable(onLongClick = onSelect, onClick = onOpen).padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(modifier = Modifier.size(40.dp).clip(RoundedCornerShape(10.dp)).background(if (item.isFolder) colors.accent.copy(alpha = 0.1f) else colors.cardAlt), contentAlignment = Alignment.Center) {
            Icon(fileIconFor(item.mimeType, item.isFolder), null, modifier = Modifier.size(22.dp), tint = if (item.isFolder) colors.accent else colors.textSecondary)
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(item.name ?: "", fontSize = 14.sp, color = colors.textPrimary, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
            if (!item.isFolder) {
                // Each missing part is dropped by listOfNotNull. Example: sizeBytes 1536 with no
                // modifiedAt gives "1.5 KB"; if both are null, sub is empty and the subtitle is
                // skipped. take(10) keeps the first ten characters, which is the date part of an
                // ISO-8601 timestamp.
                val sub = listOfNotNull(item.sizeBytes?.let { formatSize(it) }, item.modifiedAt?.take(10)).joinToString("  ·  ")
                if (sub.isNotEmpty()) Text(sub, fontSize = 11.sp, color = colors.textMuted)
            }
        }
        if (item.isFolder) Icon(AppIcons.ChevronRight(), null, modifier = Modifier.size(18.dp), tint = colors.textMuted)
    }
    // The 68.dp inset is 16 row padding plus the 40 tile plus 12 spacing, so the divider starts
    // under the text column.
    Divider(modifier = Modifier.padding(start = 68.dp), thickness = 0.5.dp, color = colors.border.copy(alpha = 0.5f))
}

/**
 * Account screen: a section of connected accounts, then a section of providers that can be
 * connected, or the placeholder when enabled is false. Data loads once and only when enabled.
 * Snackbar messages are shown and then cleared, as in FileBrowserScreen. A disconnect first goes
 * through a confirmation dialog held in accountToDisconnect.
 */
@Composable
fun IntegrationsScreen(vm: IntegrationAccountViewModel = viewModel(), enabled: Boolean, onBrowse: (Int, String) -> Unit) {
    val colors = LocalColors.current
    val context = LocalContext.current
    val providers by vm.providers.collectAsState()
    val accounts by vm.accounts.collectAsState()
    val message by vm.message.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, this runs once when the screen enters composition, so enabled turning true
    // later does not trigger a load.
    LaunchedEffect(Unit) { if (enabled) vm.load() }
    LaunchedEffect(message) {
        message?.let {
            snackbarHostState.showSnackbar(it)
            vm.clearMessage()
        }
    }
    // handleEvents gets the current context in a separate coroutine. It runs alongside the other
    // effects and is cancelled when the screen leaves composition.
    LaunchedEffect(Unit) { vm.handleEvents(context) }

    // A non-null value shows the dialog below, and each of its buttons sets it back to null.
    var accountToDisconnect by remember { mutableStateOf<IntegrationAccountResponse?>(null) }

    Box(modifier = Modifier.fillMaxSize().background(colors.bg)) {
        if (!enabled) {
            IntegrationsComingSoon()
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(0.dp)) {
                item { SectionTitle("CONNECTED ACCOUNTS") }
                // A null provider is passed to onBrowse as an empty string. The card's Disconnect
                // only stores the account for confirmation.
                items(accounts) { account ->
                    AccountCard(account, { onBrowse(account.id, account.provider ?: "") }, { accountToDisconnect = account },
                        Modifier.padding(horizontal = 16.dp, vertical = 6.dp))
                }
                item { SectionTitle("ADD ACCOUNT") }
                // Every provider from the view model is listed, even ones that already have an
                // account, and each card passes its provider string to vm.connect.
                items(providers) { provider ->
                    ProviderCard(provider, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) { vm.connect(provider) }
                }
            }
        }
        // The host is aligned inside the Box, so snackbars float over the list without taking
        // layout space.
        SnackbarHost(snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 16.dp)) { data ->
            Snackbar(data, containerColor = colors.card, contentColor = colors.textPrimary)
        }
    }

    // The dialog body falls back to the provider's display name when the account has no email.
    // Only Confirm calls vm.disconnect.
    accountToDisconnect?.let { account ->
        AlertDialog(onDismissRequest = { accountToDisconnect = null },
            confirmButton = { TextButton(onClick = { vm.disconnect(account); accountToDisconnect = null }) { Text("Disconnect", color = colors.red) } },
            dismissButton = { TextButton(onClick = { accountToDisconnect = null }) { Text("Cancel", color = colors.textSecondary) } },
            title = { Text("Disconnect ${providerDisplayName(account.provider)}?", color = colors.textPrimary) },
            text = { Text(account.providerEmail ?: providerDisplayName(account.provider), color = colors.textSecondary) },
            containerColor = colors.card)
    }
}

/**
 * Sheet content for a selected item: a header repeating its icon and name, then Rename and Delete
 * rows. Each row only calls its callback, and the caller decides what follows.
 */
@Composable
fun FileActionsSheet(item: IntegrationFileItem, onRename: () -> Unit, onDelete: () -> Unit, onDismiss: () -> Unit) {
    val colors = LocalColors.current
    Column(modifier = Modifier.padding(bottom = 24.dp)) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(fileIconFor(item.mimeType, item.isFolder), null, modifier = Modifier.size(24.dp), tint = if (item.isFolder) colors.accent else colors.textSecondary)
            Text(item.name ?: "", fontSize = 15.sp, color = colors.textPrimary, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        Divider(color = colors.border)
        Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onRename).padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(AppIcons.Edit(), null, modifier = Modifier.size(20.dp), tint = colors.textSecondary)
            Text("Rename", fontSize = 15.sp, color = colors.textPrimary)
        }
        Divider(color = colors.border)
        Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onDelete).padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(AppIcons.Delete(), null, modifier = Modifier.size(20.dp), tint = colors.red)
            Text("Delete", fontSize = 15.sp, color = colors.red)
        }
    }
}

/**
 * Card for a provider that can be connected: a larger gradient avatar, the display name and a
 * light accent Connect button that fills the card's width.
 */
@Composable
fun ProviderCard(provider: String, modifier: Modifier, onConnect: () -> Unit) {
    val colors = LocalColors.current
    val (outer, inner) = providerColors(provider)
    Column(modifier = modifier.clip(RoundedCornerShape(16.dp)).background(colors.card)
        .border(1.dp, colors.border, RoundedCornerShape(16.dp)).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier.size(48.dp).clip(CircleShape).background(Brush.linearGradient(listOf(outer, inner))), contentAlignment = Alignment.Center) {
            Text(providerInitial(provider).toString(), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        Text(providerDisplayName(provider), fontWeight = FontWeight.Medium, fontSize = 13.sp, color = colors.textPrimary)
        Button(onClick = onConnect, modifier = Modifier.actionButton().fillMaxWidth(), shape = RoundedCornerShape(10.dp),
            colors = ButtonDefaults.buttonColors(containerColor = colors.accent.copy(alpha = 0.12f), contentColor = colors.accent)) {
            Text("Connect", fontSize = 12.sp)
        }
    }
}

/**
 * Small monospace heading. The callers here pass text that is already uppercase.
 */
@Composable
fun SectionTitle(title: String) {
    val colors = LocalColors.current
    Text(title, modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp), fontSize = 10.sp, fontWeight = FontWeight.Medium,
        fontFamily = FontFamily.Monospace, color = colors.textSecondary)
}

/**
 * Single-line name prompt. remember(initial) restarts the text whenever initial changes, for
 * example when renaming a different file. Confirm passes the current text unchanged, and the
 * dialog does not close itself: the caller must clear its own flag in onConfirm or onDismiss.
 */
@Composable
fun NameInputDialog(title: String, label: String, initial: String, onConfirm: (String) -> Unit, onDismiss: () -> Unit) {
    val colors = LocalColors.current
    var text by remember(initial) { mutableStateOf(initial) }
    AlertDialog(onDismissRequest = onDismiss, title = { Text(title, color = colors.textPrimary) }, text = {
        androidx.compose.material3.OutlinedTextField(value = text, onValueChange = { text = it }, label = { Text(label) }, singleLine = true)
    }, confirmButton = { TextButton(onClick = { onConfirm(text) }) { Text("OK", color = colors.accent) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel", color = colors.textSecondary) } },
        containerColor = colors.card)
}

/**
 * Matching lowercases the input, so "OneDrive" and "onedrive" give the same pair. A null or
 * unknown provider gets the default gradient pair.
 */
fun providerColors(provider: String?): Pair<Color, Color> = when (provider?.lowercase()) {
    "google_drive" -> Color(0xFF4285F4) to Color(0xFF34A853)
    "onedrive" -> Color(0xFF0078D4) to Color(0xFF50E6FF)
    else -> Color(0xFF6366F1) to Color(0xFF8B5CF6)
}

/**
 * Known providers get a fixed letter. Otherwise the first character is uppercased, so "dropbox"
 * gives 'D', and a null or empty string gives '?'.
 */
fun providerInitial(provider: String?): Char = when (provider?.lowercase()) {
    "google_drive" -> 'G'; "onedrive" -> 'O'; else -> provider?.firstOrNull()?.uppercaseChar() ?: '?'
}

/**
 * Known providers map to fixed names. Otherwise only the first character is title-cased, so
 * "dropbox" becomes "Dropbox", "my_drive" becomes "My_drive", and null becomes an empty string.
 */
fun providerDisplayName(provider: String?): String = when (provider?.lowercase()) {
    "google_drive" -> "Google Drive"; "onedrive" -> "OneDrive"; else -> provider?.replaceFirstChar { it.titlecase() } ?: ""
}

/**
 * isFolder is checked first, so a folder always gets the folder icon whatever its MIME type. A
 * null or unmatched MIME falls through to the generic file icon.
 */
fun fileIconFor(mime: String?, isFolder: Boolean): ImageVector = when {
    isFolder -> Icons.Filled.Folder
    mime?.startsWith("image/") == true -> AppIcons.Image()
    mime?.startsWith("video/") == true -> Icons.Filled.VideoFile
    mime?.startsWith("audio/") == true -> Icons.Filled.AudioFile
    mime?.startsWith("text/") == true -> Icons.Filled.Description
    // PDFs share the document icon used for text types.
    mime == "application/pdf" -> Icons.Filled.Description
    else -> Icons.Filled.InsertDriveFile
}

/**
 * Steps are binary multiples of 1024, each shown with one decimal in the default locale, so the
 * separator may be a comma. Example: 1536 gives "1.5 KB". 1048575 stays under the MB threshold but
 * rounds to "1024.0 KB".
 */
fun formatSize(bytes: Long): String = when {
    bytes >= 1073741824 -> "%.1f GB".format(bytes / 1073741824.0)
    bytes >= 1048576 -> "%.1f MB".format(bytes / 1048576.0)
    bytes >= 1024 -> "%.1f KB".format(bytes / 1024.0)
    else -> "$bytes B"
}
