/*
 * Adds one lazy-list item per breadcrumb entry, each a row showing the entry's label. The item
 * whose index equals the last index of segments is drawn in the accent colour, semi-bold and
 * without a click handler. Every other item is clickable and followed by a muted separator.
 */
package app.files2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.nodes.BravolixColors as AppColors

internal fun LazyListScope.BreadcrumbBar(
    segments: List<Pair<String?, String>>,
    breadcrumbs: List<Pair<String?, String>>,
    colors: AppColors,
    viewModel: FilesViewModel,
    volumeId: Int,
) {
    // Only the label half of each pair is read. The index counts positions in breadcrumbs, but
    // isLast compares it with segments. For example, with three segments only the item at index 2
    // is styled as the current location.
    itemsIndexed(breadcrumbs) { index, (_, label) ->
        // The last segment is the current location and is not clickable.
        val isLast = index == segments.lastIndex
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                label,
                color = if (isLast) colors.accent else colors.textSecondary,
                fontSize = 12.sp,
                fontWeight = if (isLast) FontWeight.SemiBold else FontWeight.Normal,
                modifier = if (isLast) Modifier else Modifier.clickable { viewModel.onBreadcrumbClick(volumeId, index) }
            )
            if (!isLast) {
                Text(
                    " › ",
                    color = colors.textMuted,
                    fontSize = 12.sp
                )
            }
        }
    }
}
