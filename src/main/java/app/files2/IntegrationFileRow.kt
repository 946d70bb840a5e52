/*
 * Draws one row for a remote integration item inside a Column. The row has a 40dp tinted tile with
 * the icon or a spinner, a weighted text column with the name, optional size and date and a
 * gradient provider badge, and, for non-folders, a trailing transfer ring or overflow-menu button.
 * The caller owns all state: the row only reflects isLoading and progress and forwards taps
 * through onAction and onMenuClick. Text for size and provider comes from formatFileSize and
 * providerLabel.
 */
package app.files2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.nodes.BravolixColors as AppColors

import com.bravolix.clientapp.data.model.IntegrationFileItem

/** Content of a cloud integration file row. */
@Composable
internal fun ColumnScope.IntegrationFileRow(
    item: IntegrationFileItem,
    provider: String,
    colors: AppColors,
    icon: ImageVector,
    iconColor: Color,
    badgeStartColor: Color,
    badgeEndColor: Color,
    isLoading: Boolean,
    onAction: (() -> Unit)?,
    onMenuClick: (() -> Unit)?,
    progress: Float?
) {
    // The whole row is clickable only when an action exists and nothing is loading, so taps during
    // a load are dropped. Padding comes after clickable, so the ripple also covers the padded
    // area.
    Row(
        modifier = (if (onAction != null && !isLoading) Modifier.clickable { onAction() } else Modifier)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Icon tile, or a spinner while the item is loading
        Box(
            modifier = Modifier.size(40.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(iconColor.copy(alpha = 0.15f)),
            contentAlignment = Alignment.Center
        ) {
            // While loading, the spinner takes the icon's place inside the same 40dp tile, so the
            // row layout does not shift.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(22.dp),
                    color = iconColor,
                    strokeWidth = 2.dp
                )
            } else {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = iconColor
                )
            }
        }
        Spacer(Modifier.width(12.dp))
        // Weight 1f gives this column all the width left over, which keeps the trailing 36dp slot
        // on screen and makes long names ellipsize.
        Column(Modifier.weight(1f)) {
            // A null name renders as an empty line rather than being skipped, so the row height
            // stays the same.
            Text(
                item.name ?: "",
                color = colors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Size and date are each shown only when present, so a folder without metadata
                // shows just the badge.
                item.sizeBytes?.let {
                    Text(formatFileSize(it), color = colors.textSecondary, fontSize = 11.sp)
                }
                // Only the first ten characters of modifiedAt are shown. For a timestamp that
                // starts with a yyyy-MM-dd date, that leaves just the date. Shorter strings are
                // shown whole.
                item.modifiedAt?.take(10)?.let {
                    Text(it, color = colors.textSecondary, fontSize = 11.sp)
                }
                // Provider badge
                Box(
                    Modifier.clip(RoundedCornerShape(4.dp))
                        .background(Brush.linearGradient(listOf(badgeStartColor, badgeEndColor)))
                        .padding(horizontal = 5.dp, vertical = 1.dp)
                ) {
                    Text(providerLabel(provider), color = Color.White, fontSize = 9.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
        // Folders, and rows without a menu callback, get no trailing slot at all.
        if (!item.isFolder && onMenuClick != null) {
            // Progress for a running transfer, otherwise the menu button
            if (progress != null) {
                // The 36dp box matches the IconButton size, so switching between ring and button
                // keeps the name column's width.
                Box(Modifier.size(36.dp), contentAlignment = Alignment.Center) {
                    // This is a determinate ring: the lambda is read when drawing, and the value
                    // is expected to be a fraction from 0 to 1.
                    CircularProgressIndicator(
                        progress = { progress },
                        modifier = Modifier.size(18.dp),
                        color = colors.accent,
                        strokeWidth = 2.dp
                    )
                }
            } else {
                IconButton(onClick = onMenuClick, modifier = Modifier.size(36.dp)) {
                    // The glyph is a vertical ellipsis used as the menu icon.
                    Text("\u22EE", color = colors.accent)
                }
            }
        }
    }
}
