/*
 * Renders one breadcrumb segment of a path for a LazyRow, chosen by the index the row passes in.
 * The last segment is drawn in the accent colour with no click handler and no trailing icon. Every
 * earlier segment is clickable and is followed by a small dimmed icon. A click calls
 * navigateToBreadcrumb on the view model with that index and the whole list. The row reaches
 * content through invoke.
 */
package app.filebrowser

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nodes.AppColors

class DeviceListItems(
    private val items: List<String>,
    private val state: AppColors,
    private val onItemClick: SubscriptionViewModel
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {

    /**
     * cacheIndex must lie in 0 until items.size, or the list lookup throws. expectedNodeCount is
     * true only for the last index: with three segments, index 2 is true and indices 0 and 1 are
     * false.
     */
    val content: @Composable LazyItemScope.(Int) -> Unit = { cacheIndex ->
        val selectionReason = state.textSecondary

        val transportQualifier = items[cacheIndex]
        val expectedNodeCount = cacheIndex == items.size - 1

        Row(verticalAlignment = Alignment.CenterVertically) {
            val textColor = if (expectedNodeCount) state.accent else selectionReason

            // Only the earlier path segments can be clicked
            Text(
                text = transportQualifier,
                modifier = if (!expectedNodeCount) Modifier.clickable { onItemClick.navigateToBreadcrumb(cacheIndex, items) } else Modifier,
                color = textColor,
                fontSize = 12.sp,
                fontWeight = if (expectedNodeCount) r2.u_2.f else r2.u_2.e
            )

            // Separators go only after non-last segments, so a three-segment path shows two icons,
            // tinted at half of the secondary colour's alpha.
            if (!expectedNodeCount) {
                Icon(
                    imageVector = xb.d_2.A(),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = selectionReason.copy(alpha = 0.5f)
                )
            }
        }
    }

    // Runs the composable content through the compiled lambda's calling convention
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: LazyItemScope,
        cacheIndex: Int,
        composer: Composer?,
        changed: Int
    ) {
        (content as Function4<LazyItemScope, Int, Composer?, Int, Unit>).invoke(scope, cacheIndex, composer, changed)
    }
}
