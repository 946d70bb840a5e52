/*
 * Uploads a list of content URIs one after another in chunks, publishing each stage to the view
 * model's uploadProgress state. For each URI it reads the name, MIME type and size, asks the
 * service to initiate an upload session, then reads the stream in chunk-sized pieces and sends
 * each one through uploadChunk. uploadChunk retries only on one specific 503 reply. The first
 * exception records the error, clears the queue counters and ends the whole batch, so the file
 * list is refreshed only when no exception occurred. The scope's active state is checked between
 * chunks and between retries.
 */
package app.files2

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import app.api.client.ApiClient
import com.bravolix.clientapp.data.model.UploadInitiateRequest
import com.google.common.io.ByteStreams
import java.io.InputStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class UploadFilesCoroutine(
    private val uris: List<Uri>,
    private val viewModel: FilesViewModel,
    private val context: Context,
    private val priority: Int,
    private val parentId: String,
    private val chunkSizeHint: Int?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    suspend fun run(scope: CoroutineScope) {
        val progress = viewModel.uploadProgress

        for ((index, uri) in uris.withIndex()) {
            progress.value = progress.value.copy(
                queueIndex = index + 1,
                queueTotal = uris.size
            )

            val contentResolver: ContentResolver = context.contentResolver
            val filename = FilesViewModel.displayName(viewModel, context, uri)
            val mimeType = contentResolver.getType(uri) ?: "application/octet-stream"
            // When no descriptor can be opened, the size falls back to 0; that value is sent to
            // the server and also drives the chunk count.
            val fileSize = contentResolver
                .openAssetFileDescriptor(uri, "r")
                ?.use { it.length }
                ?: 0L

            progress.value = progress.value.copy(
                filename = filename,
                totalChunks = 0,
                status = "Starting upload…",
                active = true,
                error = null
            )

            try {
                // Initiate upload session
                val initResponse = ApiClient.getService().initiateUpload(
                    UploadInitiateRequest(
                        filename = filename,
                        sizeBytes = fileSize,
                        deviceId = priority,
                        contentType = mimeType,
                        folderPath = parentId,
                        volumeId = chunkSizeHint
                    )
                )

                val transactionId = initResponse.transactionId
                // The server chooses the chunk size; a value of zero or less falls back to 5 MiB
                // (5,242,880 bytes).
                val chunkSize = if (initResponse.chunkSizeBytes > 0) {
                    initResponse.chunkSizeBytes
                } else {
                    5 * 1024 * 1024
                }

                // This is ceiling division: a 12 MiB file with 5 MiB chunks gives (12+5-1)/5 = 3
                // chunks. An empty file gives 0, which is raised to 1 so the progress division
                // below never divides by zero.
                val totalChunks = ((fileSize + chunkSize - 1) / chunkSize).toInt().coerceAtLeast(1)

                progress.value = progress.value.copy(totalChunks = totalChunks)

                val inputStream: InputStream? = contentResolver.openInputStream(uri)

                inputStream?.use { stream ->
                    val buffer = ByteArray(chunkSize)
                    var chunkIndex = 0

                    while (scope.isActive) {
                        // Returns 0 once the stream is exhausted
                        val bytesRead = ByteStreams.read(stream, buffer, 0, chunkSize)
                        if (bytesRead == 0) break

                        // Trimming to bytesRead keeps stale bytes of the reused buffer out of a
                        // short final chunk.
                        val chunkData = buffer.copyOf(bytesRead)

                        progress.value = progress.value.copy(
                            chunkIndex = chunkIndex,
                            progress = chunkIndex.toFloat() / totalChunks,
                            status = "Uploading…"
                        )

                        uploadChunk(
                            scope = scope,
                            transactionId = transactionId,
                            chunkNumber = chunkIndex,
                            totalChunks = totalChunks,
                            chunkData = chunkData
                        )
                        chunkIndex++
                    }
                }

                progress.value = progress.value.copy(
                    progress = 1f,
                    status = "Upload complete!",
                    active = false
                )
            } catch (e: Exception) {
                progress.value = progress.value.copy(
                    active = false,
                    error = e.message ?: "Upload failed.",
                    queueIndex = 0,
                    queueTotal = 0
                )
                // Returning here skips the remaining URIs and the refreshFiles call below.
                return
            }
        }

        viewModel.refreshFiles()
        progress.value = progress.value.copy(
            queueIndex = 0,
            queueTotal = 0
        )
    }

    /** Upload a single chunk, retrying every 2 seconds while the node reports it is offline */
    private suspend fun uploadChunk(
        scope: CoroutineScope,
        transactionId: String,
        chunkNumber: Int,
        totalChunks: Int,
        chunkData: ByteArray
    ) {
        val progress = viewModel.uploadProgress
        var attempt = 0
        // There are at most 10 attempts spaced 2 seconds apart, which is roughly 20 seconds of
        // waiting.
        while (attempt < 10 && scope.isActive) {
            val body = chunkData.toRequestBody("application/octet-stream".toMediaType())
            val response = FilesViewModel.apiOf(viewModel).uploadChunk(
                transactionId, chunkNumber, totalChunks, body
            )
            val code = response.code()
            if (response.isSuccessful) return

            // The regex pulls the detail string out of a JSON error body, so {"detail":
            // "device_offline_retry"} yields device_offline_retry.
            val detail = response.errorBody()?.let { errorBody ->
                Regex("\"detail\"\\s*:\\s*\"([^\"]+)\"")
                    .find(errorBody.string())
                    ?.groupValues
                    ?.get(1)
            }
            // Any other failure throws at once with a message such as "Upload failed (413)", and
            // run catches it.
            if (code != 503 || detail != "device_offline_retry") {
                throw Exception(detail ?: "Upload failed ($code)")
            }

            progress.value = progress.value.copy(status = "Waiting for node…")
            delay(2000)
            attempt++
        }
        // If the loop ended because the scope became inactive, attempt is still below 10, so the
        // method returns without throwing.
        if (attempt >= 10) {
            throw Exception("Node is unreachable. Please try again later.")
        }
    }
}
