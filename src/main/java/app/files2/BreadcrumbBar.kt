package app.files2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.nodes.AppColors

internal fun LazyListScope.BreadcrumbBar(
    segments: List<FilteredFileEvent?>,
    breadcrumbs: List<Pair<FilteredFileEvent?, String>>,
    colors: AppColors,
    viewModel: FilesViewModel,
    volumeId: Int,
) {
    // isLast is checked against segments.lastIndex while iterating breadcrumbs, so both lists are
    // expected to have the same length.
    itemsIndexed(breadcrumbs) { index, (_, label) ->
        // The last segment is the current location and is not clickable.
        val isLast = index == segments.lastIndex
        Row(verticalAlignment = e1.b_2.v) {
            Text(
                label,
                color = if (isLast) colors.accent else colors.textSecondary,
                fontSize = 12.sp,
                fontWeight = if (isLast) r2.u_2.g else r2.u_2.e,
                modifier = if (isLast) Modifier else Modifier.clickable { viewModel.onBreadcrumbClick(volumeId, index) }
            )
            // Separators go only between entries, never after the current one.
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
