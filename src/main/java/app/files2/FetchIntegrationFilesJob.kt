/*
 * Loads one folder level of an integration's files into per-integration maps on the view model.
 * The job passes folderId as the status argument and stack as integrations. The fetch marks that
 * folder as loading and stores the files and the stack under the integration id. The loading
 * marker is cleared on every exit.
 */
package app.files2

import app.api.client.ApiClient
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/** fetchIntegrationFiles as Java launches it (kind 1: the folder a level up). */
class FetchIntegrationFilesJob(
    private val viewModel: FilesViewModel,
    private val folderId: String?,
    private val accountId: Int,
    private val stack: List<Pair<String?, String>>,
    completion: Continuation<*>?,
    kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchIntegrationFiles(accountId, folderId, stack)
}

suspend fun FilesViewModel.fetchIntegrationFiles(integrationId: Int, status: String?, integrations: List<Pair<String?, String>>) {
    loadingFolderId.value = status
    try {
        val res = ApiClient.service.listIntegrationFiles(integrationId, status, null)

        // Adding a pair replaces any entry for that id, so each fetch overwrites that
        // integration's files rather than appending.
        integrationFiles.value = integrationFiles.value + (integrationId to (res.files ?: emptyList()))
        folderStacks.value = folderStacks.value + (integrationId to integrations)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it is not reported as an errorMessage.
        throw e
    } catch (e: Exception) {
        errorMessage.value = e.message
    } finally {
        loadingFolderId.value = null
    }
}
