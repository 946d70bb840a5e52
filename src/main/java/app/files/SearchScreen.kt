@file:JvmName("SearchScreenKt")

package app.files

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.api.client.ApiClient
import app.files2.FileListItem
import app.files2.IntegrationFileRow
import app.files2.filePlaceholder
import app.files2.providerLabel
import app.nodes.BravolixColors
import app.nodes.BravolixTheme.LocalColors
import com.bravolix.clientapp.data.model.FileResponse
import com.bravolix.clientapp.data.model.IntegrationFileItem
import kotlinx.coroutines.launch

/** A search chip: its label, and the cloud account id it keeps (null: all). */
class FilterOption(@JvmField val label: String, @JvmField val value: String?)

/**
 * The search screen: the query field, the account chips (SelectionCallback 0 with TitleText) and
 * SearchResultsPane below. Typing searches after 300 ms (what app/ui/DispatchFunction kind 2 does
 * for it), the keyboard's search key at once, the clear button empties the query (SearchQueryAction).
 */
@Composable
fun SearchScreen(vm: FilesViewModel = viewModel()) {
    val colors = LocalColors.current
    val query = remember { mutableStateOf("") }
    LaunchedEffect(vm) { SearchTask(vm, null, null, 2).invoke(this) }
    val accounts = produceState(emptyList<FilterOption>()) {
        value = try {
            ApiClient.service.listIntegrations().map { FilterOption(it.providerEmail ?: providerLabel(it.provider), it.id.toString()) }
        } catch (e: Exception) {
            emptyList()
        }
    }
    val clear: (@Composable () -> Unit)? = if (query.value.isNotEmpty()) {
        { IconButton(onClick = { SearchQueryAction(vm, query, 0).invoke() }) { Icon(Icons.Filled.Close, contentDescription = "Clear") } }
    } else null
    Column {
        OutlinedTextField(
            value = query.value,
            onValueChange = {
                query.value = it
                vm.viewModelScope.launch(block = SearchTask(vm, it, null, 3))
            },
            modifier = Modifier.fillMaxWidth().padding(16.dp, 8.dp),
            placeholder = { Text("Search files…", fontSize = 13.sp) },
            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
            trailingIcon = clear,
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { SearchQueryAction(vm, query, 1).invoke() }),
        )
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(listOf(FilterOption("All", null)) + accounts.value) { option ->
                FilterChip(
                    selected = vm.selectedIdState.value == option.value,
                    onClick = { SelectionCallback(vm, option.value == null, option).invoke() },
                    label = { TitleText(option).invoke(currentComposer, 0) },
                )
            }
        }
        val found = vm.results.value.size + vm.matches.value.size
        SearchResultsPane(found > 0, found, colors, vm.results, vm.matches, query, vm.isSearching).invoke(this, currentComposer, 0)
    }
}

/** PlanMapper kind 13: the loading list, five placeholder rows. */
@JvmField
val searchSkeleton: (LazyListScope) -> Unit = { it.items(5, itemContent = filePlaceholder) }

/**
 * SearchResultsContent kind 0 (its other kinds are the chat and storage lists): a header, then the
 * node files and the cloud files, each under its title (UpdateScreenContent kinds 2 and 3) when
 * there are any, keyed as PlanMapper kinds 11 and 12 key them.
 */
class SearchResultRows(
    private val count: Int,
    private val colors: BravolixColors,
    private val entries: MutableState<List<FileResponse>>,
    private val folders: MutableState<List<Pair<IntegrationFileItem, String>>>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { Text("$count results", color = colors.textSecondary, fontSize = 13.sp) }
        val files = entries.value
        if (files.isNotEmpty()) {
            scope.item { SectionTitle("NODE FILES (${files.size})", 4, colors) }
            scope.items(files.size, key = { "node_" + files[it].id }) { FileListItem(files[it], onClick = {}, modifier = Modifier) }
        }
        val cloud = folders.value
        if (cloud.isNotEmpty()) {
            scope.item { SectionTitle("INTEGRATIONS (${cloud.size})", 8, colors) }
            scope.items(cloud.size, key = { "int_" + cloud[it].first.id + "_" + cloud[it].second }) {
                IntegrationFileRow(cloud[it].first, null, false, null, null, null, Modifier)
            }
        }
    }
}

@Composable
private fun SectionTitle(title: String, top: Int, colors: BravolixColors) {
    Text(title, Modifier.padding(top = top.dp, bottom = 2.dp), color = colors.textMuted, fontSize = 11.sp, fontWeight = FontWeight.Bold)
}

/** Java reaches these Compose calls here: their JVM names carry Dp parameters. */
fun paddingValues(horizontal: Float, vertical: Float) = PaddingValues(horizontal.dp, vertical.dp)
