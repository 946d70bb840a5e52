package app.ui.integrations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.api.client.ApiClient
import com.bravolix.clientapp.data.model.CreateFolderRequest
import com.bravolix.clientapp.data.model.FolderBreadcrumb
import com.bravolix.clientapp.data.model.IntegrationFileItem
import com.bravolix.clientapp.data.model.RenameItemRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** One cloud account's drive: the open folder's files and the path to it (folderPath, root first). */
class IntegrationViewModel(private val accountId: Int, val provider: String) : ViewModel() {
    val files = MutableStateFlow<List<IntegrationFileItem>>(emptyList())
    val breadcrumbs = MutableStateFlow<List<FolderBreadcrumb>>(emptyList())
    val loading = MutableStateFlow(false)
    val selectedFile = MutableStateFlow<IntegrationFileItem?>(null)
    val errorMessage = MutableStateFlow<String?>(null)
    val isAtRoot = MutableStateFlow(true)

    init {
        load(null)
    }

    private fun load(folderId: String?) = call { _ ->
        val all = mutableListOf<IntegrationFileItem>()
        var page: String? = null
        do {
            val res = ApiClient.service.listIntegrationFiles(accountId, folderId, page)
            all += res.files.orEmpty()
            breadcrumbs.value = res.folderPath.orEmpty()
            page = res.nextPageToken
        } while (page != null)
        files.value = all
        isAtRoot.value = breadcrumbs.value.size <= 1
    }

    /** Runs a call with the progress bar; a failure goes to errorMessage. */
    private fun call(block: suspend (String?) -> Unit) {
        viewModelScope.launch {
            loading.value = true
            try {
                block(breadcrumbs.value.lastOrNull()?.id)
            } catch (e: Exception) {
                errorMessage.value = e.message
            } finally {
                loading.value = false
            }
        }
    }

    private fun reload() = load(breadcrumbs.value.lastOrNull()?.id)

    fun navigateUp() = load(breadcrumbs.value.getOrNull(breadcrumbs.value.size - 2)?.id)

    fun navigateTo(crumb: FolderBreadcrumb) = load(crumb.id)

    fun open(file: IntegrationFileItem) {
        if (file.isFolder) load(file.id)
    }

    fun select(file: IntegrationFileItem) {
        selectedFile.value = file
    }

    fun clearSelection() {
        selectedFile.value = null
    }

    fun createFolder(name: String) = call { folderId ->
        ApiClient.service.createIntegrationFolder(accountId, CreateFolderRequest(name, folderId))
        reload()
    }

    fun rename(file: IntegrationFileItem, name: String) = call { _ ->
        ApiClient.service.renameIntegrationFile(accountId, file.id, RenameItemRequest(name))
        clearSelection()
        reload()
    }

    fun delete(file: IntegrationFileItem) = call { _ ->
        ApiClient.service.deleteIntegrationFile(accountId, file.id)
        clearSelection()
        reload()
    }

    fun clearError() {
        errorMessage.value = null
    }
}

class IntegrationViewModelFactory(private val accountId: Int, private val provider: String) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = IntegrationViewModel(accountId, provider) as T
}
