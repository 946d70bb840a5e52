package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.chevronRightIcon
import app.icons.fileIcon
import app.icons.folderIcon
import app.nodes.BravolixColors as AppColors
import com.bravolix.clientapp.data.model.DirectoryEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Directory listing row: directories open on click, files are only shown
fun LazyListScope.DirectoryEntryItemContent(
    visibleEntries: List<DirectoryEntry>,
    scope: CoroutineScope,
    explorerId: Int,
    currentPath: MutableState<String?>,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    entries: MutableState<List<DirectoryEntry>?>,
    c: AppColors
) {
    items(visibleEntries) { entry ->
        val isDir = entry.isDirectory
        val textColor = c.textSecondary
        // Only directory rows get a click handler. File rows are displayed but do nothing.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .then(
                    if (isDir) Modifier.clickable(
                        onClick = remember(entry, scope, explorerId) { {
                            // Trailing slashes are trimmed before joining, so "/" + "docs" gives
                            // "/docs" and "/a/" + "b" gives "/a/b". A null current path counts as
                            // root. A null name gives a path ending in '/'.
                            val targetPath = (currentPath.value ?: "/").trimEnd('/') + "/" + (entry.name ?: "")
                            scope.launch {
                                loadEntries(explorerId, targetPath, entries, currentPath, isLoading, errorMessage)
                            }
                        } }
                    ) else Modifier
                )
                .padding(horizontal = 8.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // File/folder icon
            Icon(
                if (isDir) folderIcon() else fileIcon(),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = if (isDir) Color(0xFFF59E0B) else textColor.copy(alpha = 0.5f)
            )

            // Name
            Text(
                entry.name ?: "",
                modifier = Modifier.weight(1f),
                color = if (isDir) c.textPrimary else textColor,
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // The chevron marks a row as navigable, matching the click handler given only to
            // directories.
            if (isDir) {
                Icon(
                    chevronRightIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = textColor.copy(alpha = 0.4f)
                )
            }
        }
    }
}
