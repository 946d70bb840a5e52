package app.remote

import app.filebrowser.ClipboardState
import app.filebrowser.FileManagerViewModel
import app.filebrowser.deleteEntry
import app.filebrowser.pasteEntry
import com.bravolix.clientapp.data.model.DirectoryEntry
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend blocks launched from Java, by kind: 13 deletes an entry of the node folder manager, 14
 * pastes its clipboard into the current folder.
 */
class ClientSuspendBlock(
    private val first: Any?,
    private val second: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            13 -> (first as FileManagerViewModel).deleteEntry(second as DirectoryEntry)
            else -> (first as FileManagerViewModel).pasteEntry(second as ClipboardState)
        }
    }
}
