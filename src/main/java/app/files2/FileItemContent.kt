/*
 * Renders one row of a file list: a selection checkbox when selection is enabled, a tinted type
 * icon, the name with size and owner device, and trailing action buttons. The caller owns the
 * selected flag and all callbacks, and the row only routes taps and long presses to them. Passing
 * a null onToggleSelection turns selection off for this row.
 */
package app.files2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckBox
import androidx.compose.material.icons.filled.CheckBoxOutlineBlank
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nodes.BravolixColors
import com.bravolix.clientapp.data.model.FileResponse

/**
 * A null onToggleSelection removes the checkbox and makes a long press do nothing. A null
 * onPrimaryAction hides the first action button.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun FileItemContent(
    file: FileResponse,
    colors: BravolixColors,
    selected: Boolean,
    onItemClick: () -> Unit,
    onToggleSelection: (() -> Unit)?,
    onPrimaryAction: (() -> Unit)?,
    onSecondaryAction: () -> Unit,
) {
    // A tap toggles the item only when it is already selected and toggling is allowed; otherwise
    // it calls onItemClick. For example, with selected=false a tap always calls onItemClick, while
    // with selected=true and a toggle callback it deselects instead.
    Row(
        modifier = Modifier
            .combinedClickable(
                onLongClick = { onToggleSelection?.invoke() },
                onClick = { if (selected && onToggleSelection != null) onToggleSelection() else onItemClick() },
            )
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Selection checkbox, only while selection is possible
        if (onToggleSelection != null) {
            // The checkbox has its own click handler, so tapping it toggles even when the row is
            // unselected, where a row tap would call onItemClick.
            Icon(
                if (selected) Icons.Filled.CheckBox else Icons.Filled.CheckBoxOutlineBlank,
                null,
                modifier = Modifier.size(20.dp).clickable { onToggleSelection() },
                tint = if (selected) colors.accent else colors.textMuted,
            )
            Spacer(Modifier.width(8.dp))
        }

        // File type icon
        Box(
            modifier = Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(fileTypeColor(file.contentType, colors).copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center,
        ) {
            // The same fileTypeColor result drives this tint at full strength and the box
            // background at 15% alpha, so the two always match.
            Icon(
                fileTypeIcon(file.contentType),
                null,
                modifier = Modifier.size(22.dp),
                tint = fileTypeColor(file.contentType, colors),
            )
        }
        Spacer(Modifier.width(12.dp))

        // Info
        Column(
            Modifier.weight(1f)
        ) {
            // Weight 1 on the column gives it the leftover width and pushes the action buttons to
            // the end. A null filename shows as blank, and long names are cut to one ellipsized
            // line.
            Text(
                text = file.filename ?: "",
                color = colors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(
                    text = formatFileSize(file.sizeBytes),
                    color = colors.textSecondary,
                    fontSize = 11.sp,
                )
                // Copied to a local so the null check smart-casts it to a non-null value. The
                // bullet and device name appear only when it is present.
                val ownerDeviceName = file.ownerDeviceName
                if (ownerDeviceName != null) {
                    Text(
                        "• $ownerDeviceName",
                        color = colors.textSecondary,
                        fontSize = 11.sp,
                    )
                }
            }
        }
        // Actions
        if (onPrimaryAction != null && !selected)
            // Shown only when a primary action is supplied and the row is not selected.
            IconButton(onClick = onPrimaryAction, modifier = Modifier.size(36.dp)) {
                Icon(Icons.Filled.MoreVert, null, tint = colors.textSecondary)
            }
        // While the row is selected, both action buttons are hidden, so taps on the row drive
        // selection.
        if (!selected)
            IconButton(onClick = onSecondaryAction, modifier = Modifier.size(36.dp)) {
                Icon(Icons.Filled.MoreVert, null, tint = colors.textSecondary)
            }
    }
}
