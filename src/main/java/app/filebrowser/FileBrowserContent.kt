package app.filebrowser

import actions.ViewModelAction
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravolix.clientapp.data.model.DirectoryEntry
import theme.AppColors

/**
 * Renders one folder view for the animated content, in priority order: loading spinner, then error
 * with retry, then empty placeholder, then the entry list.
 */
class FileBrowserContent(
    val theme: AppColors,
    val entries: State<List<DirectoryEntry>>,
    val sortOrder: SortOrder,
    val viewModel: FileBrowserViewModel,
    val isLoading: State<Boolean>,
    val errorMessage: State<String?>,
    val selection: State<*>,
    val listState: MutableState<*>,
    val dialogState: MutableState<*>,
    val snackbarState: MutableState<*>,
    val refreshState: MutableState<*>
) : @Composable (AnimatedContentScope, String) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, path: String) {
        // The fixed 400dp height gives the centred spinner, error and placeholder a bounded box to
        // centre in.
        Box(modifier = Modifier.height(400.dp)) {
            if (isLoading.value) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = theme.accent
                )
            } else {
                // An error takes precedence over entries, so a stale list is never shown while an
                // error message is set.
                if (errorMessage.value != null) {
                    Column(
                        modifier = Modifier.align(Alignment.Center).padding(16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The value is read twice, so the fallback covers it becoming null between
                        // the check and this read.
                        Text(
                            errorMessage.value ?: "Error",
                            color = theme.errorText,
                            fontSize = 13.sp
                        )
                        TextButton(
                            onClick = remember(viewModel, selection) {
                                ViewModelAction(12, viewModel, selection)
                            },
                            content = ButtonLabel(theme, 1)
                        )
                    }
                } else {
                    // An empty list shows the placeholder rather than an empty LazyColumn.
                    if (entries.value.isEmpty()) {
                        pa.e(v1.v(), "Empty folder", "No files or folders here yet.")
                    } else {
                        LazyColumn(
                            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
                            verticalArrangement = Arrangement.spacedBy(2.dp),
                            content = remember(entries, sortOrder, viewModel) {
                                EntryListContent(
                                    entries, sortOrder, viewModel,
                                    listState, dialogState, snackbarState, refreshState
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
