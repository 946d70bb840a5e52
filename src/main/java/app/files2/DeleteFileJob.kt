/*
 * Deletes a file through the API and keeps the view model's files list in step. DeleteFileJob
 * picks the plain or forced delete by kind. Both remove the file from the list only after the call
 * returns, and other failures go to errorMessage. A plain delete turns a 409 conflict into
 * UnenrolledDeviceInfo in lastError, and a forced delete clears that.
 */
package app.files2

import app.api.client.ApiClient
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

/** The delete as Java launches it: kind 0 deletes, any other kind deletes with force=true. */
class DeleteFileJob(
    private val viewModel: FilesViewModel,
    private val fileId: Int,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        if (kind == 0) viewModel.deleteFile(fileId) else viewModel.forceDeleteFile(fileId)
}

suspend fun FilesViewModel.deleteFile(fileId: Int) {
    try {
        ApiClient.service.deleteFile(fileId, null)
        files.value = files.value.filter { it.id != fileId }
    } catch (e: HttpException) {
        if (e.code() == 409) {
            val errorJson = e.response()?.errorBody()?.string() ?: ""
            // The conflict body names the device that still holds the file
            val regex = """"deviceName"\s*:\s*"([^"]+)"""".toRegex()
            // With a null or empty body, or no deviceName match, the name falls back to "Unknown".
            val name = regex.find(errorJson)?.groupValues?.get(1) ?: "Unknown"
            lastError.value = UnenrolledDeviceInfo(fileId, name)
        } else {
            errorMessage.value = e.message()
        }
    } catch (e: Exception) {
        errorMessage.value = e.message
    }
}

suspend fun FilesViewModel.forceDeleteFile(fileId: Int) {
    // This is cleared before the call, so it stays null even if the forced delete then fails.
    lastError.value = null
    try {
        ApiClient.service.deleteFile(fileId, true)
        files.value = files.value.filter { it.id != fileId }
    } catch (e: Exception) {
        errorMessage.value = e.message
    }
}
