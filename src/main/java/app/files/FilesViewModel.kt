package app.files

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.api.client.ApiClient
import com.bravolix.clientapp.data.model.FileResponse
import com.bravolix.clientapp.data.model.IntegrationFileItem
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The search screen's view model (app/files; its Java files call it IntegrationViewModel):
 * app/sync/SuspendTask kind 2 reloads [files], kind 3 runs the debounced [search]. [results] are
 * the user's own files that match, [matches] the cloud accounts' files with their account id.
 */
class FilesViewModel : ViewModel() {
    var files: List<*> = emptyList<FileResponse>()

    /** Every cloud account's files with the account id, as [loadFiles] collected them. */
    @JvmField var allFiles: List<Pair<IntegrationFileItem, String>> = emptyList()

    @JvmField var lastQuery = ""
    @JvmField val results = mutableStateOf(emptyList<FileResponse>())
    @JvmField val matches = mutableStateOf(emptyList<Pair<IntegrationFileItem, String>>())
    @JvmField val isSearching = mutableStateOf(false)

    /** The account chip picked (its id), or null for all; [filter] is the same as search() takes it. */
    @JvmField val selectedIdState = mutableStateOf<String?>(null)
    @JvmField val filter = mutableStateOf("")

    /** A file matches by filename or by the node it is on; a cloud file by its name. */
    fun search(query: String, filter: String) {
        val q = query.lowercase(Locale.ROOT)
        fun String?.has() = this?.lowercase(Locale.ROOT)?.contains(q) == true
        results.value = if (filter.isEmpty()) files.filterIsInstance<FileResponse>().filter { it.filename.has() || it.ownerDeviceName.has() } else emptyList()
        matches.value = allFiles.filter { (filter.isEmpty() || it.second == filter) && it.first.name.has() }
    }

    /** An account chip (or "All", id null): the cloud matches come from [all] of that account. */
    fun filter(all: List<Pair<IntegrationFileItem, String>>, id: String?) {
        filter.value = id ?: ""
        allFiles = all
        if (lastQuery.isNotBlank()) search(lastQuery, filter.value)
    }

    companion object {
        /** After a reload: the cloud files again, then the current query over both. */
        @JvmStatic
        suspend fun updateResults(vm: FilesViewModel) {
            loadFiles(vm)
            if (vm.lastQuery.isNotBlank()) vm.search(vm.lastQuery, vm.filter.value)
        }

        /** Every file of every cloud account, page by page; an account that fails is skipped. */
        @JvmStatic
        suspend fun loadFiles(vm: FilesViewModel): List<Pair<IntegrationFileItem, String>> {
            val pending = mutableListOf<Pair<IntegrationFileItem, String>>()
            val accounts = try { ApiClient.service.listIntegrations() } catch (e: Exception) { emptyList() }
            for (account in accounts) {
                var pageToken: String? = null
                try {
                    do {
                        val page = ApiClient.service.listIntegrationFiles(account.id, null, pageToken)
                        page.files?.forEach { pending += it to account.id.toString() }
                        pageToken = page.nextPageToken
                    } while (pageToken != null)
                } catch (e: Exception) {
                    // this account's files stay out of the search
                }
            }
            vm.allFiles = pending
            return pending
        }
    }
}

/**
 * The search's jobs, by kind: 2 reloads the user's files, then updateResults; 3 searches after
 * 300 ms; 4 searches at once. 2 and 3 are app/sync/SuspendTask's kinds 2 and 3 and 4 is
 * app/ui/ClientSuspendLambda's kind 4, which can't be built (README).
 */
class SearchTask(
    private val vm: FilesViewModel,
    private val query: String?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 2) {
            try {
                vm.files = ApiClient.service.listFiles()
            } catch (e: Exception) {
                // a failed load keeps the previous list
            }
            FilesViewModel.updateResults(vm)
            return
        }
        val query = query!!
        // lastQuery is recorded before the wait; a blank query clears both lists at once.
        vm.lastQuery = query
        if (query.isBlank()) {
            vm.results.value = emptyList()
            vm.matches.value = emptyList()
            return
        }
        if (kind == 3) delay(300L)
        // A newer query recorded during the wait supersedes this one.
        if (vm.lastQuery != query) return
        // isSearching is true only around the synchronous search call.
        vm.isSearching.value = true
        vm.search(query, vm.filter.value)
        vm.isSearching.value = false
    }
}
