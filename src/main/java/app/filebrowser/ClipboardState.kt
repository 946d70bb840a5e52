/*
 * Holds one pending clipboard entry: its action, the entry, and the path it came from.
 */
package app.filebrowser

import com.bravolix.clientapp.data.model.DirectoryEntry

data class ClipboardState(
    val mode: ClipboardAction,
    val item: DirectoryEntry,
    val sourcePath: String
)
