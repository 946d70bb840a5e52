/*
 * Renders one section of the usage screen, chosen by kind, by reading state.value and casting it
 * to what that section needs: an untyped list of entries, a list of FileResponse, or an
 * AvailabilityState. The class implements a composable function type, so an instance can be passed
 * as composable content and called like a lambda. Because state is a Compose State read inside
 * invoke, a new value recomposes the section. Callers must pair each kind with state of the
 * matching type, or the casts throw at runtime.
 */
package usage

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.InsertDriveFile
import androidx.compose.material.icons.filled.Movie
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth2.AvailabilityState
import com.bravolix.clientapp.data.model.FileResponse
import app.nodes.BravolixColors as AppColors
import app.ui.integrations.formatSize as formatBytes

/**
 * Section contents of the usage screen; [kind] selects the transfer history header (0),
 * the file type breakdown (1) or one of the two availability status indicators (2 and others).
 */
class StorageContentLambda(
    private val colors: AppColors,
    private val state: State<*>,
    private val kind: Int,
) : @Composable () -> Unit {
    /**
     * Dispatches on kind at every call; kind is fixed per instance, so each instance always draws
     * the same section.
     */
    @Composable
    override operator fun invoke() {
        when (kind) {
            0 -> {
                // The cast fails with ClassCastException if state holds anything but a List; the
                // element type is left unknown here and is interpreted only by TransferChart.
                val entries = state.value as List<*>
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = Icons.Filled.BarChart,
                        contentDescription = null,
                        tint = colors.cyan,
                        modifier = Modifier.size(14.dp),
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = "TRANSFER HISTORY",
                        color = colors.cyan,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 1.sp,
                    )
                    // A weighted spacer takes all leftover row width, pushing the day count to the
                    // right edge.
                    Spacer(Modifier.weight(1f))
                    // The day count is simply the number of entries, so a list of 7 shows "Last 7
                    // days" and an empty list shows "Last 0 days".
                    Text(
                        text = "Last ${entries.size} days",
                        color = colors.cyan,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                Spacer(Modifier.height(14.dp))
                // Receives the same list that produced the count above, so the label and the chart
                // always describe the same entries.
                TransferChart(
                    entries = entries,
                    accentColor = colors.accent,
                )
            }

            1 -> {
                run {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            imageVector = Icons.Filled.InsertDriveFile,
                            contentDescription = null,
                            tint = colors.cyan,
                            modifier = Modifier.size(14.dp),
                        )
                        Spacer(Modifier.width(8.dp))
                        Text(
                            text = "FILE TYPE BREAKDOWN",
                            color = colors.cyan,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 1.sp,
                        )
                    }
                    Spacer(Modifier.height(14.dp))
                    // Only the List part of this cast is checked; a list of other elements passes
                    // here and fails later when sizeBytes is read.
                    @Suppress("UNCHECKED_CAST")
                    val files = state.value as List<FileResponse>
                    // Never below one byte, so the bar fractions stay finite for an empty list
                    val totalBytes = files.sumOf { it.sizeBytes }.toFloat().coerceAtLeast(1f)
                    // The four groups are disjoint and cover every file: Photos, Videos and
                    // Documents match by prefix or exact MIME type, and Others is their
                    // complement. So for a non-empty list the four bar fractions add up to 1.
                    val groups = listOf(
                        FileGroup(
                            label = "Photos",
                            icon = Icons.Filled.Image,
                            color = colors.accent,
                            list = files.filterTo(ArrayList()) {
                                // A null contentType makes the safe call yield null, which is not
                                // true, so files without a type never count as photos.
                                it.contentType?.startsWith("image/") == true
                            },
                        ),
                        FileGroup(
                            label = "Videos",
                            icon = Icons.Filled.Movie,
                            color = colors.cyanDim,
                            list = files.filterTo(ArrayList()) {
                                it.contentType?.startsWith("video/") == true
                            },
                        ),
                        FileGroup(
                            label = "Documents",
                            icon = Icons.Filled.Description,
                            color = Color(0xFFF59E0B),
                            list = files.filterTo(ArrayList()) {
                                // This MIME list must stay identical to the one in Others; if they
                                // differ, a file could be counted in two groups or in none.
                                it.contentType?.startsWith("text/") == true || it.contentType in listOf(
                                    "application/pdf",
                                    "application/msword",
                                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                                    "application/vnd.ms-excel",
                                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                                )
                            },
                        ),
                        FileGroup(
                            label = "Others",
                            icon = Icons.Filled.InsertDriveFile,
                            color = colors.cyan,
                            list = files.filterTo(ArrayList()) {
                                // Files with a null contentType end up here, since every prefix
                                // test is false and null is not in the MIME list.
                                listOf("image/", "video/", "text/").none { p -> it.contentType?.startsWith(p) == true } &&
                                    it.contentType !in listOf(
                                        "application/pdf",
                                        "application/msword",
                                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                                        "application/vnd.ms-excel",
                                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                                    )
                            },
                        ),
                    )
                    // The destructured names follow FileGroup's component order, so reordering its
                    // properties would swap label, icon, color and list here.
                    groups.forEachIndexed { index, (label, icon, clr, items) ->
                        if (index > 0) Spacer(Modifier.height(10.dp))
                        // The group's byte total; dividing it by totalBytes gives a Float share,
                        // e.g. 300 of 1200 bytes gives 0.25, and an empty file list gives 0 / 1 =
                        // 0.
                        val groupSize = items.sumOf { it.sizeBytes }
                        // Starts at the target on first composition, then eases over 700 ms to
                        // each new share when the file list changes; the label only names the
                        // animation for tooling.
                        val fraction by animateFloatAsState(
                            targetValue = groupSize / totalBytes,
                            animationSpec = tween(700),
                            label = "breakdown$label",
                        )
                        // Fixed widths for the name and count columns keep the bars aligned across
                        // all four rows.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                imageVector = icon,
                                contentDescription = null,
                                tint = clr,
                                modifier = Modifier.size(14.dp),
                            )
                            Spacer(Modifier.width(8.dp))
                            Text(
                                text = label,
                                modifier = Modifier.width(72.dp),
                                color = colors.textPrimary,
                                fontSize = 12.sp,
                            )
                            Text(
                                text = items.size.toString(),
                                modifier = Modifier.width(30.dp),
                                color = colors.cyan,
                                fontSize = 11.sp,
                            )
                            // The grey track takes the row width left after the fixed columns and
                            // the size text.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(6.dp)
                                    .clip(RoundedCornerShape(3.dp))
                                    .background(Color.White.copy(alpha = 0.06f)),
                            ) {
                                // Fills the animated share of the track's width; a share of 0
                                // draws no bar, and 0.25 fills a quarter of the track.
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth(fraction)
                                        .height(6.dp)
                                        .clip(RoundedCornerShape(3.dp))
                                        .background(clr),
                                )
                            }
                            Spacer(Modifier.width(8.dp))
                            // Shows the group's unscaled byte sum, not the fraction, so rows with
                            // tiny shares still report their real size.
                            Text(
                                text = formatBytes(groupSize),
                                color = colors.cyan,
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                    }
                }
            }

            // Availability indicator: a spinner while a check runs, then a green check or a red
            // cross.
            2 -> {
                val status = state.value as AvailabilityState
                // Checking wins over any earlier result, so a stale available value is hidden
                // while a new check runs.
                if (status.checking) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = colors.accent,
                        strokeWidth = 2.dp,
                    )
                } else if (status.available == true) {
                    // Compared with true because available is nullable; when it is null and no
                    // check is running, no indicator is drawn at all.
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = null,
                        tint = colors.green
                    )
                } else if (status.available == false) {
                    // Only an explicit false shows the cross, so an unknown result is never drawn
                    // as unavailable.
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                        tint = colors.red
                    )
                }
            }

            else -> {
                // Every kind other than 0, 1 and 2, such as 3, draws the same indicator as kind 2,
                // using the same priority: checking first, then true, then false.
                val status = state.value as AvailabilityState
                // As in kind 2, a running check replaces any previous result with the spinner.
                if (status.checking) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = colors.accent,
                        strokeWidth = 2.dp,
                    )
                } else if (status.available == true) {
                    // A green check means available is exactly true.
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = null,
                        tint = colors.green
                    )
                } else if (status.available == false) {
                    // A red cross means available is exactly false; a null result while not
                    // checking leaves this slot empty.
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                        tint = colors.red
                    )
                }
            }
        }
    }
}
