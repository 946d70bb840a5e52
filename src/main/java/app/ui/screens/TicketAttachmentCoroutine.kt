package app.ui.screens

import android.content.Context
import app.files2.FilesViewModel
import app.files2.downloadIntegrationFile
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A cloud account's file download as app/filebrowser/FileDownloadAction kind 3 launches it. */
class TicketAttachmentCoroutine(
    private val viewModel: FilesViewModel,
    private val fileId: String,
    private val fileName: String,
    private val accountId: Int,
    private val context: Context,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.downloadIntegrationFile(context, fileId, fileName, accountId)
}
