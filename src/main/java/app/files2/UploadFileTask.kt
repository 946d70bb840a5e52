/*
 * Uploads a content Uri to a cloud integration folder in two steps. It first asks the API for an
 * upload session, then PUTs the bytes to the session's URL through a new OkHttpClient, streaming
 * them with UploadRequestBody. Each stage replaces the view model's uploadProgress value with a
 * copy.
 */
package app.files2

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

import app.api.client.ApiClient

import com.bravolix.clientapp.data.model.CreateUploadSessionRequest

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/** uploadFileTask as Java launches it. */
class UploadFileTask(
    private val context: Context,
    private val viewModel: FilesViewModel,
    private val uri: Uri,
    private val accountId: Int,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The accountId field is passed as the folderId argument.
     */
    override suspend fun invoke(scope: CoroutineScope) = uploadFileTask(context, viewModel, uri, accountId)
}

/** Streams the picked file's bytes as the PUT body, without holding them in memory. */
class UploadRequestBody(
    private val mimeType: String,
    private val size: Long,
    private val cr: ContentResolver,
    private val uri: Uri,
) : RequestBody() {
    override fun contentType(): MediaType? = mimeType.toMediaTypeOrNull()
    /**
     * -1 tells OkHttp the length is unknown. This covers a size left at 0 or a negative size, and
     * also applies to a truly empty file.
     */
    override fun contentLength(): Long = if (size > 0) size else -1
    override fun writeTo(sink: BufferedSink) {
        // A new stream is opened on every writeTo, so a repeated write starts from the first byte.
        // If the stream cannot be opened, nothing is written.
        cr.openInputStream(uri)?.source()?.use { sink.writeAll(it) }
    }
}

/**
 * Uploads the file at [uri] into folder [folderId] through an upload session,
 * reporting progress in the view model's upload state.
 */
suspend fun uploadFileTask(
    context: Context,
    repository: FilesViewModel,
    uri: Uri,
    folderId: Int
) {
    val progressFlow: MutableStateFlow<UploadState> = repository.uploadProgress

    val cr: ContentResolver = context.contentResolver
    val displayName: String = FilesViewModel.displayName(repository, context, uri)
    val mimeType: String = cr.getType(uri) ?: "application/octet-stream"

    var fileSize: Long = 0
    // If no descriptor can be opened, fileSize stays 0. use closes the descriptor after its length
    // is read.
    val afd = cr.openAssetFileDescriptor(uri, "r")
    if (afd != null) {
        fileSize = afd.use { it.length }
    }

    // Initial state
    progressFlow.value = UploadState(
        filename = displayName,
        totalChunks = 1,
        status = "Preparing upload\u2026",
        active = true
    )

    try {
        // Create upload session
        val sessionReq = CreateUploadSessionRequest(displayName, fileSize, mimeType, null)
        val session = ApiClient.getService().createIntegrationUploadSession(folderId, sessionReq)

        // Progress jumps to 0.1 once the session exists. There are no updates during the PUT
        // itself.
        progressFlow.value = progressFlow.value.copy(progress = 0.1f, status = "Uploading\u2026")

        // Upload via OkHttp PUT
        val body = UploadRequestBody(mimeType, fileSize, cr, uri)
        val uploadReq = Request.Builder()
            .url(session.uploadUrl)
            .put(body)
            .build()

        // execute blocks the calling thread until the response arrives. use closes the response
        // body.
        OkHttpClient().newCall(uploadReq).execute().use { response ->
            if (!response.isSuccessful) {
                // A non-2xx status becomes an exception, so the catch below reports it with the
                // code, for example "Upload failed (403)".
                throw Exception("Upload failed (" + response.code + ")")
            }
        }

        progressFlow.value = progressFlow.value.copy(progress = 1f, status = "Upload complete!", active = false)

    } catch (e: Exception) {
        // On failure, the last progress and status stay as they were, and only active and error
        // change.
        progressFlow.value = progressFlow.value.copy(
            active = false,
            error = e.message ?: "Upload failed."
        )
    }
}
