/*
 * Uploads one content Uri in chunks, reporting progress through the view model's upload state as
 * it goes. It first asks the API to open a transaction, which decides the chunk size and
 * transaction id. It then reads the stream chunk by chunk and sends each one. If the node is
 * offline, it retries the same chunk. Any failure ends in an error state.
 */
package app.files2

import android.content.Context
import android.net.Uri
import app.api.client.ApiClient
import com.bravolix.clientapp.data.model.UploadInitiateRequest
import com.google.common.io.ByteStreams
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class UploadFileCoroutine(
    private val context: Context,
    private val viewModel: FilesViewModel,
    private val uri: Uri,
    private val priority: Int,
    private val security: String,
    private val userChunkBytes: Int?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs execute with the given scope as its receiver, so an instance can be passed wherever a
     * suspend (CoroutineScope) -> Unit block is expected.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.execute()

    suspend fun CoroutineScope.execute() {
        val state = viewModel.uploadProgress
        val cr = context.contentResolver
        val filename = FilesViewModel.displayName(viewModel, context, uri)
        val mimeType = cr.getType(uri) ?: "application/octet-stream"
        // Size is 0 when no descriptor opens. An unknown length of -1 still yields one chunk after
        // the clamp below.
        val sizeBytes = cr.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: 0L
        // Builds a fresh UploadState, so any error or progress from an earlier upload is dropped.
        state.value = UploadState(filename = filename, status = "Starting upload…", active = true)
        try {
            // Step 1 — initiate transaction.
            val init = ApiClient.service.initiateUpload(
                UploadInitiateRequest(
                    filename = filename,
                    sizeBytes = sizeBytes,
                    deviceId = priority,
                    contentType = mimeType,
                    folderPath = security,
                    volumeId = userChunkBytes
                )
            )
            val txnId = init.transactionId
            // Uses the server's chunk size if positive, else 5 MiB; e.g. 12 MiB at 5 MiB gives
            // (12+5-1)/5 = 3 chunks.
            val chunkBytes = init.chunkSizeBytes.takeIf { it > 0 } ?: (5 * 1024 * 1024)
            var totalChunks = ((sizeBytes + chunkBytes - 1) / chunkBytes).toInt()
            if (totalChunks < 1) totalChunks = 1
            state.value = state.value.copy(totalChunks = totalChunks)
            // Step 2 — stream chunks.
            val input = cr.openInputStream(uri)
            input?.use { ins ->
                var index = 0
                val buf = ByteArray(chunkBytes)
                while (coroutineContext.isActive) {
                    // Fills the whole buffer unless the stream ends, so only the last chunk can be
                    // short, and 0 means end of stream.
                    val read = ByteStreams.read(ins, buf, 0, chunkBytes)
                    if (read == 0) break
                    // Only a short final read is copied, so the body carries no stale bytes from
                    // the previous chunk.
                    val payload = if (read == buf.size) buf else buf.copyOf(read)
                    state.value = state.value.copy(
                        chunkIndex = index,
                        progress = index.toFloat() / totalChunks,
                        status = "Uploading…"
                    )
                    val part = payload.toRequestBody("application/octet-stream".toMediaType())
                    var attempts = 0
                    while (true) {
                        // Only offline retries count, so a node can be waited on for about ten
                        // tries of 2 s.
                        if (attempts >= 10) throw Exception("Node is unreachable. Please try again later.")
                        if (!coroutineContext.isActive) break
                        val response = FilesViewModel.apiOf(viewModel).uploadChunk(txnId, index, totalChunks, part)
                        if (response.raw().isSuccessful) break
                        // Parse error detail
                        val errBody = response.errorBody()?.string()
                        // Pulls the string value of a JSON "detail" field from the error body, if
                        // present.
                        val detailMatch = errBody?.let { Regex("""\"detail\"\s*:\s*\"([^\"]+)\"""").find(it)?.groupValues?.get(1) }
                        val code = response.raw().code
                        // Node offline: wait and retry the same chunk.
                        if (code == 503 && detailMatch == "device_offline_retry") {
                            state.value = state.value.copy(status = "Waiting for node to come online…")
                            delay(2000)
                            attempts += 1
                            continue
                        }
                        // Any other failure stops the upload at once, using the server's detail or
                        // the HTTP code as the message.
                        throw Exception(detailMatch ?: "Upload failed (${code})")
                    }
                    index += 1
                }
            }
            state.value = state.value.copy(progress = 1f, status = "Upload complete!", active = false)
            viewModel.refreshFiles()
        } catch (e: Exception) {
            state.value = state.value.copy(active = false, error = e.message ?: "Upload failed.")
        }
    }
}
