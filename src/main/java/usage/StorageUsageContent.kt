/*
 * Renders one of two storage-usage panels from a usage response, picking the panel by an integer
 * screen index. The class is itself a composable function value, so an instance can be passed
 * wherever a composable lambda is expected, and composing it runs invoke. Both panels read the
 * same response and color set. The breakdown panel lists each node entry with its formatted size
 * and a bar scaled against the response total. The total panel shows the overall formatted size,
 * the node count and a note that capacity depends on the device.
 */
package usage

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravolix.clientapp.data.model.UsageResponse
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material.icons.filled.Storage
import app.nodes.BravolixColors as AppColors
import app.ui.integrations.formatSize as formatBytes

/**
 * All three properties are read-only, so showing the other panel or new data means building a new
 * instance.
 */
class StorageUsageContent(val response: UsageResponse, val colors: AppColors, val screen: Int) : @Composable () -> Unit {

    // Screen 0 shows the per-node breakdown, any other value the stored total.
    @Composable
    override operator fun invoke() {
        when (this.screen) {
            0 -> NodeBreakdownContent()
            else -> StoredTotalContent()
        }
    }

    @Composable
    private fun NodeBreakdownContent() {
        val colors = this.colors
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.Dns, null, Modifier.size(14.dp), tint = colors.textSecondary)
            Spacer(Modifier.width(8.dp))
            Text(
                text = "NODE BREAKDOWN",
                color = colors.textSecondary,
                fontSize = 10.sp,
                fontFamily = FontFamily.Monospace,
                letterSpacing = 1.sp
            )
        }
        Spacer(Modifier.height(14.dp))
        (this.response.nodeBreakdown ?: emptyList()).forEachIndexed { index, breakdown ->
            if (index > 0) {
                Spacer(Modifier.height(12.dp))
            }
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight gives the name whatever width the size label leaves, so a long device
                // name is ellipsized instead of pushing the size off the row.
                Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.size(6.dp).background(colors.textSecondary.copy(alpha = 0.5f), CircleShape))
                    Spacer(Modifier.width(8.dp))
                    // A null device name shows as an empty label, but the row and its bar are
                    // still drawn.
                    Text(
                        breakdown.deviceName ?: "",
                        color = colors.textPrimary,
                        fontSize = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                Text(
                    text = formatBytes(breakdown.storedBytes),
                    color = colors.textSecondary,
                    fontSize = 12.sp
                )
            }
            Spacer(Modifier.height(6.dp))
            // Zero bytes short-circuits to an empty bar. Otherwise the share is storedBytes over
            // the response total, so 250 of 1000 gives 0.25. The min caps the share at 1 when a
            // node reports more than the total. A zero total with nonzero node bytes divides to
            // infinity and is also capped, so it shows as a full bar.
            val progress = if (breakdown.storedBytes == 0L) {
                0.0f
            } else {
                Math.min(1.0f, breakdown.storedBytes.toFloat() / this.response.totalStoredBytes.toFloat())
            }
            // The bar eases to a new share over 700 ms instead of jumping. The animation state is
            // held at this position in the loop, so if entries reorder, a bar animates from the
            // value of whichever node was previously at that index.
            val animatedProgress = animateFloatAsState(
                progress,
                animationSpec = tween(durationMillis = 700),
                label = "nodePct$index"
            )
            // The empty drawStopIndicator lambda suppresses the end marker, and the zero gap with
            // a butt cap leaves a plain flat bar.
            LinearProgressIndicator(
                progress = { animatedProgress.value },
                modifier = Modifier.fillMaxWidth().height(4.dp).clip(RoundedCornerShape(2.dp)),
                color = colors.accent,
                trackColor = Color.White.copy(alpha = 0.06f),
                strokeCap = StrokeCap.Butt,
                gapSize = 0.dp,
                drawStopIndicator = {}
            )
        }
    }

    @Composable
    private fun StoredTotalContent() {
        val colors = this.colors
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.Storage, null, Modifier.size(14.dp), tint = colors.textSecondary)
            Spacer(Modifier.width(8.dp))
            Text(
                text = "STORED VIA NIMBORA",
                color = colors.textSecondary,
                fontSize = 10.sp,
                fontFamily = FontFamily.Monospace,
                letterSpacing = 1.sp
            )
            // This weighted spacer pushes the hardware-limit tag to the right edge of the header
            // row.
            Spacer(Modifier.weight(1f))
            Text(
                "Hardware limited",
                color = colors.textSecondary,
                fontSize = 10.sp,
                fontFamily = FontFamily.Monospace
            )
        }
        Spacer(Modifier.height(10.dp))
        // The breakdown bars divide by this same total.
        Text(
            text = formatBytes(this.response.totalStoredBytes),
            color = colors.textPrimary,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
        // Any count other than one is pluralized, so 0 reads "across 0 nodes" and 1 reads "across
        // 1 node".
        Text(
            "across ${this.response.nodeCount} node${(if (this.response.nodeCount != 1) "s" else "")}",
            modifier = Modifier.padding(top = 2.dp),
            color = colors.textSecondary,
            fontSize = 12.sp
        )
        Spacer(Modifier.height(6.dp))
        Text(
            "Files are stored on your own device. Storage capacity depends on your device's available space — Nimbora imposes no limit.",
            color = colors.textSecondary.copy(alpha = 0.7f),
            fontSize = 11.sp
        )
    }
}
