package app.filebrowser

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.bravolix.clientapp.data.model.DirectoryEntry
import handlers.EntryAction

/**
 * Builds one list row per index; index must be within entries, or the lookup throws
 * IndexOutOfBoundsException.
 */
class DirectoryEntryItem(
    val entries: List<DirectoryEntry>,
    val sortOrder: SortOrder,
    val viewModel: FileBrowserViewModel,
    val selectedName: MutableState<String?>,
    val openState: MutableState<*>,
    val renameState: MutableState<*>,
    val deleteState: MutableState<*>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val entry = entries[index]
        // Selection matches by name, so entries sharing a name all show as selected.
        val isSelected = selectedName.value == entry.name
        val open: () -> Unit = remember(entry) { EntryAction(3, entry, selectedName) }
        // No key is needed because selectedName is fixed for this instance.
        val close: () -> Unit = remember { ClearSelectionAction(selectedName) }
        val view: () -> Unit = remember(entry, viewModel) { EntryAction(4, entry, viewModel) }
        // Keyed on entry only; the state holders are constructor fields and never change for this
        // instance.
        val select: () -> Unit = remember(entry) {
            EntryDialogAction(entry, openState, renameState, selectedName)
        }
        val rename: () -> Unit = remember(viewModel, entry) {
            EntryViewModelAction(viewModel, entry, selectedName, 0)
        }
        val copy: () -> Unit = remember(viewModel, entry) {
            EntryViewModelAction(viewModel, entry, selectedName, 1)
        }
        val download: () -> Unit = remember(entry) {
            EntryStateAction(entry, deleteState, selectedName, 0)
        }

        DirectoryEntryRow(entry, sortOrder, isSelected, open, close, view, select, rename, copy, download)
    }
}
