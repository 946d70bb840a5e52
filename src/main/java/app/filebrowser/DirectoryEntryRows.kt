/*
 * Draws a bottom-sheet file browser whose data lives in the view model: drawBrowserSheet collects
 * its listing, loading, clipboard, error, busy and path flows, builds breadcrumbs from the path,
 * and renders each entry through drawEntryRow, which only reports clicks through callbacks. The
 * sheet itself keeps only transient state: which row menu is open and the create, rename and
 * delete dialogs. It turns the user's choices into view model calls. The folder is opened when the
 * sheet appears and again whenever the node or folder id changes.
 */
package app.filebrowser

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.InsertDriveFile
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.filebrowser.FileManagerViewModel as FileBrowserViewModel
import app.files2.fileTypeColor as fileTint
import app.files2.formatFileSize
import app.nodes.BravolixTheme.LocalColors as LocalAppColors
import com.bravolix.clientapp.data.model.DirectoryEntry

/**
 * Draws one entry as a tinted icon tile, its name with a size or folder label, and a trailing
 * control. It holds no state, so whether the menu is open comes only from isSelected, and each
 * action goes out through its callback.
 */
@Composable
fun drawEntryRow(
    entry: DirectoryEntry,
    isManageMode: SelectionMode,
    isSelected: Boolean,
    onMenuClick: () -> Unit,
    onMenuDismiss: () -> Unit,
    onRowClick: () -> Unit,
    onCopy: () -> Unit,
    onCut: () -> Unit,
    onRename: () -> Unit,
    onDelete: () -> Unit
) {
    val colors = LocalAppColors.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .clickable { onRowClick() }
            .padding(horizontal = 8.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Directories get a fixed accent at 12% alpha behind the icon, and files get the shared
        // file tint at 10%.
        val accent: Color
        val accentAlpha: Float
        if (entry.isDirectory) {
            accent = Color(0xFFF59E0B)
            accentAlpha = 0.12f
        } else {
            // Every file passes the same arguments here, null and the theme colors, rather than
            // anything taken from the entry.
            accent = fileTint(null, colors)
            accentAlpha = 0.1f
        }
        Box(
            modifier = Modifier
                .size(36.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(accent.copy(alpha = accentAlpha)),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = if (entry.isDirectory) Icons.Filled.Folder else Icons.Filled.InsertDriveFile,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (entry.isDirectory) Color(0xFFF59E0B) else colors.textSecondary
            )
        }

        Spacer(modifier = Modifier.width(10.dp))

        // Weight 1 gives the text all the width left after the tile and the trailing control, so a
        // long name is ellipsized on one line instead of pushing the menu off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = entry.name ?: "",
                color = colors.textPrimary,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Directories show the word Folder instead of a size; only files have sizeBytes
            // formatted.
            Text(
                text = if (entry.isDirectory) "Folder" else formatFileSize(entry.sizeBytes),
                color = colors.textSecondary,
                fontSize = 11.sp
            )
        }

        // MANAGE mode shows the menu button on every row, directories included; other modes show a
        // chevron on directories only and nothing on files.
        if (isManageMode == SelectionMode.MANAGE) {
            // The Box anchors the dropdown to the overflow button.
            Box {
                IconButton(onClick = onMenuClick, modifier = Modifier.size(32.dp)) {
                    Icon(
                        imageVector = Icons.Filled.MoreVert,
                        contentDescription = null,
                        tint = colors.textSecondary
                    )
                }
                // Tapping the button only reports onMenuClick; the menu opens once the parent
                // passes isSelected back as true, and dismissing reports onMenuDismiss.
                DropdownMenu(
                    expanded = isSelected,
                    onDismissRequest = onMenuDismiss,
                    modifier = Modifier.background(colors.bg)
                ) {
                    DropdownMenuItem(
                        text = { Text("Copy", color = colors.textPrimary) },
                        onClick = onCopy
                    )
                    DropdownMenuItem(
                        text = { Text("Cut", color = colors.textPrimary) },
                        onClick = onCut
                    )
                    DropdownMenuItem(
                        text = { Text("Rename", color = colors.textPrimary) },
                        onClick = onRename
                    )
                    DropdownMenuItem(
                        text = { Text("Delete", color = colors.textPrimary) },
                        onClick = onDelete
                    )
                }
            }
        } else if (entry.isDirectory) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colors.textSecondary.copy(alpha = 0.5f)
            )
        }
    }
}

/**
 * Shows the browsing sheet for one node. isManageMode decides whether management actions or a
 * Select button appear, and onEntrySelected gets either a resolved file path or the open folder's
 * path, after which the sheet calls onDismiss itself.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun drawBrowserSheet(
    nodeId: Int,
    title: String,
    isManageMode: SelectionMode,
    folderId: Int?,
    folderPath: String?,
    allowFileSelection: Boolean,
    onEntrySelected: (String) -> Unit,
    onDismiss: () -> Unit,
    viewModel: FileBrowserViewModel
) {
    val colors = LocalAppColors.current
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Each flow is collected as Compose state, so every new value from the view model recomposes
    // the sheet.
    val entries by viewModel.items.collectAsState()
    val isLoading by viewModel.loading.collectAsState()
    val clipboard by viewModel.pending.collectAsState()
    val errorMessage by viewModel.dialog.collectAsState()
    val isBusy by viewModel.isBusy.collectAsState()
    viewModel.title.collectAsState()
    val path by viewModel.path.collectAsState()
    // The root label comes first, followed by each segment of the current path
    val crumbs = if (path.isEmpty()) {
        listOf(viewModel.title.value)
    } else {
        // For the path docs/img this gives the root label, docs and img, three crumbs; an empty
        // path is handled apart because splitting it would add one blank crumb after the root.
        listOf(viewModel.title.value) + path.split('/')
    }

    // Holds the crumb count from the previous change and is used only to pick the slide direction.
    var previousDepth by remember { mutableStateOf(0) }
    // These live in remembered state, so they are lost when the sheet leaves composition;
    // menuEntry is the entry whose row menu is open.
    var showCreateFolderDialog by remember { mutableStateOf(false) }
    var newFolderName by remember { mutableStateOf("") }
    var renameTarget by remember { mutableStateOf<DirectoryEntry?>(null) }
    var renameText by remember { mutableStateOf("") }
    var deleteTarget by remember { mutableStateOf<DirectoryEntry?>(null) }
    var menuEntry by remember { mutableStateOf<DirectoryEntry?>(null) }

    // folderPath is passed but is not a key, so a new path with the same ids does not reopen the
    // folder.
    LaunchedEffect(nodeId, folderId) {
        viewModel.open(nodeId, folderId, folderPath)
    }

    // This is read before the effect below stores the new count, so it compares against the old
    // depth. Going from 2 crumbs to 3 gives true and the list slides in from the right; going from
    // 3 to 1 gives false and it slides in from the left. Equal depth counts as deeper.
    val navigatingDeeper = crumbs.size >= previousDepth
    LaunchedEffect(crumbs.size) {
        previousDepth = crumbs.size
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colors.bg
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            Text(text = title, color = colors.textPrimary, fontSize = 18.sp)
            // Every crumb but the last (the open folder) opens its folder.
            LazyRow {
                items(crumbs.size) { i ->
                    Row {
                        // When tapped, each earlier crumb builds a BreadcrumbClickAction from its
                        // index, the full crumb list and the view model; the last crumb gets no
                        // click handler.
                        Text(crumbs[i], color = colors.textSecondary, fontSize = 12.sp, modifier = if (i == crumbs.size - 1) Modifier
                            else Modifier.clickable { BreadcrumbClickAction(i, crumbs, viewModel).invoke() })
                        if (i < crumbs.size - 1) Text(" / ", color = colors.textSecondary, fontSize = 12.sp)
                    }
                }
            }
            // Paste is offered only while the view model holds a pending clipboard entry, and the
            // button is disabled while isBusy is true.
            if (isManageMode == SelectionMode.MANAGE) {
                Row {
                    TextButton(onClick = {
                        newFolderName = ""
                        showCreateFolderDialog = true
                    }) {
                        Text("New folder", color = colors.textPrimary)
                    }
                    if (clipboard != null) {
                        TextButton(onClick = { viewModel.paste() }, enabled = !isBusy) {
                            Text("Paste", color = colors.textPrimary)
                        }
                    }
                }
            }
            errorMessage?.let {
                Text(text = it, color = colors.textSecondary, fontSize = 12.sp)
            }
            // While loading, the spinner replaces the list, so no rows can be tapped until loading
            // ends.
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            } else {
                // Transitions are keyed on the crumb list, compared by value. The content ignores
                // its target and reads the current entries, so both sides of a slide show the
                // latest listing.
                AnimatedContent(
                    targetState = crumbs,
                    transitionSpec = {
                        if (navigatingDeeper) {
                            slideInHorizontally { it } togetherWith slideOutHorizontally { -it }
                        } else {
                            slideInHorizontally { -it } togetherWith slideOutHorizontally { it }
                        }
                    },
                    label = "crumbs"
                ) { _ ->
                    LazyColumn {
                        items(entries) { entry ->
                            drawEntryRow(
                                entry = entry,
                                isManageMode = isManageMode,
                                isSelected = menuEntry == entry,
                                onMenuClick = { menuEntry = entry },
                                onMenuDismiss = { menuEntry = null },
                                onRowClick = {
                                    if (entry.isDirectory) {
                                        // Folders are opened in place. Files return a path only
                                        // when allowFileSelection is true; the view model resolves
                                        // that path from the entry name, and then the sheet
                                        // closes. Otherwise a file tap does nothing.
                                        viewModel.openFolder(entry)
                                    } else if (allowFileSelection) {
                                        onEntrySelected(viewModel.resolvePath(entry.name ?: ""))
                                        onDismiss()
                                    }
                                },
                                onCopy = {
                                    viewModel.copy(entry)
                                    menuEntry = null
                                },
                                onCut = {
                                    viewModel.cut(entry)
                                    menuEntry = null
                                },
                                onRename = {
                                    renameText = entry.name ?: ""
                                    renameTarget = entry
                                    menuEntry = null
                                },
                                onDelete = {
                                    deleteTarget = entry
                                    menuEntry = null
                                }
                            )
                        }
                    }
                }
            }
            // SELECT mode picks the current folder; the root itself can't be chosen.
            if (isManageMode == SelectionMode.SELECT) {
                // Select returns the open folder's path, never a file, and then closes the sheet.
                Button(
                    onClick = {
                        onEntrySelected(path)
                        onDismiss()
                    },
                    modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                    enabled = path.isNotEmpty(),
                ) {
                    Text("Select")
                }
            }
        }
    }

    // Create and the keyboard's Done action do the same thing: trim the name, call createFolder
    // even if nothing is left, and close the dialog without waiting for the result.
    if (showCreateFolderDialog) {
        // Focus is requested once when the dialog appears, so typing starts in the name field; a
        // field not attached yet is ignored.
        val focusRequester = remember { FocusRequester() }
        LaunchedEffect(Unit) {
            try {
                focusRequester.requestFocus()
            } catch (e: Exception) {
            }
        }
        AlertDialog(
            onDismissRequest = { showCreateFolderDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.createFolder(newFolderName.trim())
                    showCreateFolderDialog = false
                }) {
                    Text("Create", color = colors.textPrimary)
                }
            },
            dismissButton = {
                TextButton(onClick = { showCreateFolderDialog = false }) {
                    Text("Cancel", color = colors.textSecondary)
                }
            },
            title = {
                Text("New folder", color = colors.textPrimary)
            },
            text = {
                OutlinedTextField(
                    value = newFolderName,
                    onValueChange = { newFolderName = it },
                    singleLine = true,
                    modifier = Modifier.focusRequester(focusRequester),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        viewModel.createFolder(newFolderName.trim())
                        showCreateFolderDialog = false
                    })
                )
            },
            containerColor = colors.bg
        )
    }

    // A local copy lets the compiler treat the target as non-null and gives the callbacks a fixed
    // entry even after renameTarget is cleared. renameText was filled with the entry's name when
    // Rename was chosen, so the field opens showing it.
    val currentRenameTarget = renameTarget
    if (currentRenameTarget != null) {
        val focusRequester = remember { FocusRequester() }
        // Keyed on the target entry, so the focus request runs once per entry renamed; a failed
        // request is ignored, as in the new-folder dialog.
        LaunchedEffect(currentRenameTarget) {
            try {
                focusRequester.requestFocus()
            } catch (e: Exception) {
            }
        }
        // Rename and Done trim the text and pass it with the captured entry; Cancel or dismissing
        // only clears renameTarget.
        AlertDialog(
            onDismissRequest = { renameTarget = null },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.rename(currentRenameTarget, renameText.trim())
                    renameTarget = null
                }) {
                    Text("Rename", color = colors.textPrimary)
                }
            },
            dismissButton = {
                TextButton(onClick = { renameTarget = null }) {
                    Text("Cancel", color = colors.textSecondary)
                }
            },
            title = {
                Text("Rename", color = colors.textPrimary)
            },
            text = {
                OutlinedTextField(
                    value = renameText,
                    onValueChange = { renameText = it },
                    singleLine = true,
                    modifier = Modifier.focusRequester(focusRequester),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        viewModel.rename(currentRenameTarget, renameText.trim())
                        renameTarget = null
                    })
                )
            },
            containerColor = colors.bg
        )
    }

    // Delete asks for confirmation first; only the Delete button passes the captured entry to
    // viewModel.delete, and a null name shows as empty quotes.
    val currentDeleteTarget = deleteTarget
    if (currentDeleteTarget != null) {
        AlertDialog(
            onDismissRequest = { deleteTarget = null },
            confirmButton = {
                TextButton(onClick = {
                    viewModel.delete(currentDeleteTarget)
                    deleteTarget = null
                }) {
                    Text("Delete", color = colors.textPrimary)
                }
            },
            dismissButton = {
                TextButton(onClick = { deleteTarget = null }) {
                    Text("Cancel", color = colors.textSecondary)
                }
            },
            title = {
                Text("Delete", color = colors.textPrimary)
            },
            text = {
                Text(
                    text = "Delete \"${currentDeleteTarget.name ?: ""}\"?",
                    color = colors.textSecondary
                )
            },
            containerColor = colors.bg
        )
    }
}
