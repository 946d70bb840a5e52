/*
 * Draws the files screen as one column: a header with the item count, a Browse button, a sort menu
 * and a loading spinner, then tab, chip, search and breadcrumb rows, and last the file list or an
 * empty state. Nearly all state comes in as State or MutableState holders owned by the caller. The
 * screen reads them to choose what to show and writes back only simple selections: the tab, the
 * account, the filter and whether the sort menu is open. Search edits and file actions go to the
 * view model and helper functions, and the list shown is the already-filtered files parameter, not
 * allFiles.
 */
package app.files2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.EmptyState
import app.files.FilesTab
import app.files2.FileType as FileFilter
import app.nodes.BravolixColors as AppColors
import com.bravolix.clientapp.data.model.DeviceResponse
import com.bravolix.clientapp.data.model.FileResponse
import com.bravolix.clientapp.data.model.IntegrationAccountResponse
import com.bravolix.clientapp.data.model.IntegrationFileItem
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Works in two modes, nodes and integrations, picked by selectedTab. The hasNodes and
 * hasIntegrations flags decide which controls appear at all, so a tab whose source is missing
 * shows no chips, search field or breadcrumbs. The browser parameters are untyped MutableState
 * holders that this function never reads; it only hands them on to DeviceSelectionAction.
 */
@Composable
fun FilesContent(
    hasNodes: Boolean,
    hasIntegrations: Boolean,
    colors: AppColors,
    allFiles: List<FileResponse>,
    integrationAccounts: State<List<IntegrationAccountResponse>>,
    integrationFilesByAccount: State<Map<Int, List<IntegrationFileItem>>>,
    viewModel: FilesViewModel,
    files: List<FileEvent>,
    context: Context,
    onOpenFile: (FileResponse) -> Unit,
    selectedFileIds: State<Set<Int>>,
    loadingFolderId: State<String?>,
    downloadProgress: State<Map<String, Float>>,
    coroutineScope: CoroutineScope,
    devices: MutableState<List<DeviceResponse>>,
    browserVisible: MutableState<*>,
    browserDevice: MutableState<*>,
    browserPath: MutableState<*>,
    browserEntries: MutableState<*>,
    browserLoading: MutableState<*>,
    browserError: MutableState<*>,
    browserPathHistory: MutableState<*>,
    browserSelection: MutableState<*>,
    browserSortMode: MutableState<*>,
    browserViewMode: MutableState<*>,
    browserSearchQuery: MutableState<*>,
    browserUploadTarget: MutableState<*>,
    browserMessage: MutableState<*>,
    sortMenuExpanded: MutableState<Boolean>,
    sortOption: State<SortOrder>,
    isLoading: State<Boolean>,
    selectedTab: MutableState<FilesTab>,
    selectedAccountId: MutableState<Int?>,
    selectedFilter: MutableState<FileFilter?>,
    nodeSearchQuery: State<String>,
    integrationSearchQuery: State<String>,
    folderStacks: State<Map<Int, List<Pair<String?, String>>>>,
    fileMenuTarget: MutableState<FileResponse?>
) {
    // Every row except the last is sized to its content, so the list or empty state below takes
    // the rest of the height through weight(1f).
    Column(modifier = Modifier.fillMaxSize()) {
        // Top Bar
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Title block with the screen heading and a count of the files currently listed.
            Column {
                Text(
                    text = "Your Files",
                    color = colors.textPrimary,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold
                )
                // Counts files, the filtered list, not allFiles, so the number follows the active
                // tab, filter and search; 0 gives "0 items", 1 gives "1 item" and 3 gives "3
                // items".
                Text(
                    text = "${files.size} item" + (if (files.size != 1) "s" else ""),
                    color = colors.textSecondary,
                    fontSize = 13.sp
                )
            }
            // Action cluster on the right of the header: an optional Browse button, the sort
            // button and, while loading, a small spinner.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only enrolled devices that are online can be browsed
                val onlineDevices = devices.value.filter { !it.isUnenrolled && it.isOnline }
                // When no device passes the filter, the Browse button is left out, not shown
                // disabled.
                if (onlineDevices.isNotEmpty()) {
                    // Rounded, lightly tinted accent pill that works as the Browse button.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(12.dp))
                            .background(colors.accent.copy(alpha = 0.12f))
                            .clickable {
                                // A new action is built on each tap from the onlineDevices list
                                // computed in the last composition. That list is copied into a
                                // fresh ArrayList, then invoked at once along with the coroutine
                                // scope and all thirteen browser state holders.
                                DeviceSelectionAction(
                                    ArrayList(onlineDevices),
                                    coroutineScope,
                                    browserVisible,
                                    browserDevice,
                                    browserPath,
                                    browserEntries,
                                    browserLoading,
                                    browserError,
                                    browserPathHistory,
                                    browserSelection,
                                    browserSortMode,
                                    browserViewMode,
                                    browserSearchQuery,
                                    browserUploadTarget,
                                    browserMessage
                                ).invoke()
                            }
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Folder icon and "Browse" label sit side by side with a small gap.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                imageVector = Icons.Filled.Folder,
                                contentDescription = null,
                                modifier = Modifier.size(15.dp),
                                tint = colors.accent
                            )
                            Text(
                                text = "Browse",
                                color = colors.accent,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }
                    }
                }

                // Sort menu
                Box(
                    modifier = Modifier
                        .size(38.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(colors.surface)
                        .clickable { sortMenuExpanded.value = true },
                    contentAlignment = Alignment.Center
                ) {
                    // The icon carries no content description, so the button has no spoken label.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.Sort,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = colors.textSecondary
                    )
                    // The menu is anchored inside the 38 dp sort box, and its open state lives
                    // only in sortMenuExpanded: a tap on the box sets it true, and dismissal sets
                    // it false.
                    DropdownMenu(
                        expanded = sortMenuExpanded.value,
                        onDismissRequest = { sortMenuExpanded.value = false },
                        modifier = Modifier.background(colors.surface)
                    ) {
                        // The item list receives the view model, the current sortOption and the
                        // same sortMenuExpanded holder.
                        SortMenuItems(viewModel, colors, sortOption, sortMenuExpanded)
                    }
                }

                // Shown on any load, even when files are already listed; the full-list skeleton
                // further down appears only when allFiles is empty as well.
                if (isLoading.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = colors.loadingIndicator,
                        strokeWidth = 2.dp
                    )
                }
            }
        }

        // Sub-navigation (Tabs)
        if (hasNodes && hasIntegrations) {
            // Tab switcher, drawn only when both sources exist, because with a single source there
            // is nothing to switch to.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(colors.surface)
                    .padding(4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Both tabs get weight(1f) and split the row evenly; the selected tab gets a
                // primary background and white text.
                listOf(FilesTab.NODES to "Nodes", FilesTab.INTEGRATIONS to "Integrations").forEach { (tab, label) ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(9.dp))
                            .background(if (selectedTab.value == tab) colors.primary else Color.Transparent)
                            .clickable {
                                // Switching tabs, even onto the tab already selected, clears the
                                // account and the filter chosen so far.
                                selectedTab.value = tab
                                // Without this reset, an account id chosen on the integrations tab
                                // would persist and drive the breadcrumb row and the empty-state
                                // text the next time that tab opens.
                                selectedAccountId.value = null
                                selectedFilter.value = null
                            }
                            .padding(vertical = 9.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = label,
                            color = if (selectedTab.value == tab) Color.White else colors.textSecondary,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
        }

        // Filter chips
        if (selectedTab.value == FilesTab.NODES && hasNodes) {
            // File-type chips for the nodes tab, fed the full allFiles list and its size rather
            // than the filtered files.
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                fileFilterChips(allFiles.size, selectedFilter, allFiles)
            }
        } else if (selectedTab.value == FilesTab.INTEGRATIONS && hasIntegrations) {
            // Adds up the file count of every listed account, and an account missing from the map
            // counts 0. With accounts 1 and 2, where 1 maps to 3 files and 2 has no entry, the
            // total is 3. Map entries for ids not in integrationAccounts are not counted.
            val totalIntegrationFiles = integrationAccounts.value.sumOf {
                integrationFilesByAccount.value[it.id]?.size ?: 0
            }
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Account chips for the integrations tab, given that total and the shared
                // selectedAccountId holder.
                integrationAccountChips(
                    totalIntegrationFiles,
                    selectedAccountId,
                    integrationAccounts,
                    integrationFilesByAccount
                )
            }
        }

        // Search
        if (selectedTab.value == FilesTab.NODES && hasNodes) {
            // Every change to the node search text is passed to StatusMessageSetter with the view
            // model and 1, and the field shows whatever nodeSearchQuery holds afterwards.
            OutlinedTextField(
                value = nodeSearchQuery.value,
                onValueChange = { StatusMessageSetter(viewModel, 1).invoke(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .height(52.dp),
                placeholder = { Text("Search files") },
                leadingIcon = {
                    Icon(Icons.Filled.Search, contentDescription = null, tint = colors.textSecondary)
                },
                trailingIcon = if (nodeSearchQuery.value.isNotEmpty()) {
                    {
                        // The clear button sends an empty string down the same path as typing, and
                        // it exists only while the query is non-empty.
                        IconButton(onClick = { StatusMessageSetter(viewModel, 1).invoke("") }) {
                            Icon(Icons.Filled.Close, contentDescription = null, tint = colors.textSecondary)
                        }
                    }
                } else null,
                singleLine = true,
                shape = RoundedCornerShape(12.dp)
            )
        } else if (selectedTab.value == FilesTab.INTEGRATIONS && hasIntegrations) {
            // Integration search follows the node field exactly except that it reads
            // integrationSearchQuery and passes 0 to StatusMessageSetter.
            OutlinedTextField(
                value = integrationSearchQuery.value,
                onValueChange = { StatusMessageSetter(viewModel, 0).invoke(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .height(52.dp),
                placeholder = { Text("Search integration files") },
                leadingIcon = {
                    Icon(Icons.Filled.Search, contentDescription = null, tint = colors.textSecondary)
                },
                trailingIcon = if (integrationSearchQuery.value.isNotEmpty()) {
                    {
                        IconButton(onClick = { StatusMessageSetter(viewModel, 0).invoke("") }) {
                            Icon(Icons.Filled.Close, contentDescription = null, tint = colors.textSecondary)
                        }
                    }
                } else null,
                singleLine = true,
                shape = RoundedCornerShape(12.dp)
            )
        }

        // Folder path of the selected integration account
        if (selectedTab.value == FilesTab.INTEGRATIONS && selectedAccountId.value != null) {
            // The id is read once here, so the lookup below and the BreadcrumbBar call use the
            // same value.
            val accountId = selectedAccountId.value!!
            val folderPath = folderStacks.value[accountId]
            // A stack of one entry shows no breadcrumb row, so the bar appears only once the user
            // is at least one level down; a stack of three entries shows a three-part path.
            if (folderPath != null && folderPath.size > 1) {
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The account id goes along with the stack so the bar can tell the view model
                    // which account's folders to act on.
                    BreadcrumbBar(folderPath, folderPath, colors, viewModel, accountId)
                }
            }
        }

        // File List
        if (isLoading.value && allFiles.isEmpty()) {
            // Skeleton placeholders appear only on a first load, while isLoading is true and
            // allFiles is still empty.
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                fileSkeletonItems()
            }
        } else if (files.isEmpty()) {
            // The title is picked by tab and selection. Nodes with a filter uses the filter label
            // in lower case under Locale.ROOT, so a label "Photo" gives "No photo files".
            // Integrations with an account names its provider, integrations without one gives a
            // fixed text, and everything else "No files yet".
            val title = if (selectedTab.value == FilesTab.NODES && selectedFilter.value != null) {
                "No " + selectedFilter.value!!.label.lowercase(Locale.ROOT) + " files"
            } else if (selectedTab.value == FilesTab.INTEGRATIONS && selectedAccountId.value != null) {
                // The account may be missing from the list; its provider then falls back to an
                // empty string before providerLabel is applied.
                val account = integrationAccounts.value.firstOrNull { it.id == selectedAccountId.value }
                "No files in " + providerLabel(account?.provider ?: "")
            } else if (selectedTab.value == FilesTab.INTEGRATIONS) {
                "No integration files"
            } else {
                "No files yet"
            }
            // The message is chosen apart from the title. On the integrations tab it is the same
            // with or without a selected account.
            EmptyState(
                icon = Icons.Filled.Folder,
                title = title,
                message = if (selectedTab.value == FilesTab.NODES && selectedFilter.value != null) {
                    "No files match this filter."
                } else if (selectedTab.value == FilesTab.INTEGRATIONS) {
                    "Files saved to your connected cloud accounts will appear here."
                } else {
                    "Upload your first file using the + button below."
                },
                modifier = Modifier.weight(1f)
            )
        } else {
            // Reached only when files is non-empty, and it takes the remaining height like the
            // skeleton and the empty state.
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Renders the filtered files with the selection, folder-loading, download-progress
                // and menu-target state, plus the selected account id.
                FileListContent2(
                    files,
                    viewModel,
                    context,
                    onOpenFile,
                    fileMenuTarget,
                    selectedFileIds,
                    loadingFolderId,
                    downloadProgress,
                    selectedAccountId
                )
            }
        }
    }
}
