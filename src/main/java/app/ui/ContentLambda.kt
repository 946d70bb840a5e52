/*
 * Four pieces of composable content share one class, and kind picks which one is emitted from a
 * single captured value. The cases are a dimmed scrim that can be tapped, a delete-button label
 * with a progress spinner, a row of two usage stat cards, and an upload label. The scope argument
 * is accepted but never read, and each case casts its value to the type it expects.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.UploadFile
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import usage.StatCard
import com.bravolix.clientapp.data.model.UsageResponse

internal class ContentLambda(
    private val first: Any?,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                val onAccept = first as () -> Unit
                // Dimmed full-screen scrim; tapping it accepts.
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.45f))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onAccept() },
                        ),
                )
            }
            1 -> {
                val deleting = first as State<Boolean>
                // The spinner and its spacer only appear while deleting is true; the label is
                // always shown.
                if (deleting.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                    Spacer(Modifier.width(6.dp))
                }
                Text("Delete forever", fontSize = 13.sp)
            }
            2 -> {
                val response = first as UsageResponse
                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // Modifier.weight comes from the Row's RowScope, so the two cards share the
                    // width equally.
                    StatCard(
                        Icons.Filled.Folder,
                        "FILES",
                        response.fileCount.toString(),
                        "across ${response.nodeCount} node${if (response.nodeCount != 1) "s" else ""}",
                        Modifier.weight(1f),
                    )
                    StatCard(
                        Icons.Filled.Dns,
                        "NODES",
                        "${response.nodeCount}${if (response.maxNodes != -1) " / ${response.maxNodes}" else ""}",
                        "enrolled",
                        Modifier.weight(1f),
                    )
                }
            }
            else -> {
                val label = first as String
                Icon(Icons.Filled.UploadFile, contentDescription = null, modifier = Modifier.size(15.dp))
                Spacer(Modifier.width(6.dp))
                // The label stays on one line, and a long folder name is cut off with an ellipsis.
                Text(
                    "Upload here: $label",
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
