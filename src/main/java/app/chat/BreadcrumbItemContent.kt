package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.icons.chevronRightIcon
import app.nodes.BravolixColors as AppColors
import com.bravolix.clientapp.data.model.DirectoryEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Compose: breadcrumb path; every part but the last one loads its directory when clicked
fun LazyListScope.BreadcrumbItemContent(
    visibleIndices: List<Int>,
    parts: List<String>,
    c: AppColors,
    scope: CoroutineScope,
    explorerId: Int,
    isLoading: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    entries: MutableState<List<DirectoryEntry>?>,
    currentPath: MutableState<String?>
) {
    // Each value is an index into parts. parts[0] stands for the root and each later part is one
    // path segment, so every index must be below parts.size.
    items(visibleIndices) { index ->
        val colors = c.textSecondary
        val part = parts[index]
        // The last part is the directory being shown. It is highlighted, not clickable, and has no
        // chevron.
        val isLast = index == parts.size - 1
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                part,
                modifier = if (!isLast) Modifier.clickable(
                    onClick = remember(index, parts, scope, explorerId) { {
                        // Index 0 maps to "/". Otherwise segments 1..index are joined: for parts
                        // ["root","a","b","c"], index 2 gives "/a/b". The text of parts[0] never
                        // enters the path.
                        val targetPath = if (index == 0) "/" else "/" + parts.subList(1, index + 1).joinToString("/")
                        // Every click launches its own load. Earlier loads keep running, so
                        // whichever finishes last sets the state.
                        scope.launch {
                            loadEntries(explorerId, targetPath, entries, currentPath, isLoading, errorMessage)
                        }
                    } }
                ) else Modifier,
                color = if (isLast) c.accent else colors,
                fontSize = 11.sp,
                fontWeight = if (isLast) FontWeight.SemiBold else FontWeight.Medium
            )
            if (!isLast) {
                Icon(
                    chevronRightIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = colors.copy(alpha = 0.4f)
                )
            }
        }
    }
}
