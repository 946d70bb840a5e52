/*
 * Draws the body of the monthly relay transfer summary: a header with a reset countdown pill, used
 * versus quota figures, an animated progress bar, threshold warnings and a projection to cycle
 * end. UsageSummaryContent is a composable lambda object that receives precomputed inputs and
 * emits its rows and spacers as sibling children, so they stack in whatever layout invokes it. The
 * unlimited flag hides the bar, the warning and the projection. A null daysRemaining hides both
 * the pill and the projection.
 */
package usage

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nodes.BravolixColors as AppColors
import app.ui.integrations.formatSize as formatBytes
import com.bravolix.clientapp.data.model.UsageResponse

/**
 * transferRatio is compared against 0.8 and 1.0 and drives the bar, while daysRemaining may be
 * null, zero or negative and is checked for each case below.
 */
internal class UsageSummaryContent(
    val unlimited: Boolean,
    val transferRatio: Float,
    val palette: AppColors,
    val daysRemaining: Long?,
    val usage: UsageResponse
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Default.SwapVert,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = palette.textSecondary,
        )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = "MONTHLY RELAY TRANSFER",
            color = palette.textSecondary,
            fontSize = 10.sp,
            fontFamily = FontFamily.Monospace,
            letterSpacing = 1.sp,
        )

        // The weighted spacer pushes the pill to the row's right edge.
        Spacer(modifier = Modifier.weight(1f))

        // Reset indicator pill
        daysRemaining?.let { days ->
            val (bg, txt) = when {
                // Three days or fewer, including zero and negative values, switch the pill to the
                // warning tint; otherwise it gets a faint background.
                days <= 3 -> Pair(Color(0xFFF59E0B).copy(alpha = 0.12f), Color(0xFFF59E0B))
                else -> Pair(Color.White.copy(alpha = 0.04f), palette.textSecondary)
            }
            Text(
                text = when (days) {
                    // Exactly zero reads "resets today"; 5 reads "5d remaining", and a negative
                    // count prints as-is.
                    0L -> "resets today"
                    else -> "${days}d remaining"
                },
                color = txt,
                fontSize = 10.sp,
                fontFamily = FontFamily.Monospace,
                modifier = Modifier
                    .background(bg, RoundedCornerShape(4.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp)
            )
        }
    }

    Spacer(modifier = Modifier.height(12.dp))

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom,
    ) {
        Text(
            text = formatBytes(usage.monthlyTransferBytes),
            color = palette.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )

        Text(
            text = if (unlimited) "unlimited" else "of ${formatBytes(usage.monthlyTransferQuotaBytes)} included",
            color = palette.textSecondary,
            fontSize = 12.sp,
        )
    }

    if (!unlimited) {
        Spacer(modifier = Modifier.height(10.dp))
        // Animates from the previous ratio to a new one over 700 ms; on first composition it
        // starts at the target, so the bar does not sweep in.
        val animated by animateFloatAsState(
            targetValue = transferRatio,
            animationSpec = tween(durationMillis = 700),
            label = "transferPct",
        )
        // Strictly above 0.8 the bar switches to the danger color, matching the warning threshold
        // below.
        val color = if (transferRatio > 0.8f) Color(0xFFEF4444) else palette.accent
        LinearProgressIndicator(
            progress = { animated },
            modifier = Modifier
                .fillMaxWidth()
                .height(6.dp)
                .clip(RoundedCornerShape(3.dp)),
            color = color,
            trackColor = Color.White.copy(alpha = 0.06f),
            strokeCap = StrokeCap.Butt,
            gapSize = 0.dp,
            drawStopIndicator = {},
        )
    }

    // Warning messages
    when {
        transferRatio > 0.8f && !unlimited -> {
            Spacer(modifier = Modifier.height(8.dp))
            val msg = when {
                // At 1.0 or more the limit-reached text shows; otherwise toInt truncates, e.g.
                // 0.899 shows "89% used".
                transferRatio >= 1.0f -> "Monthly transfer limit reached. Contact support to purchase additional transfer credits."
                else -> "${(transferRatio * 100).toInt()}% used — you're approaching the monthly limit."
            }
            Text(
                text = msg,
                color = Color(0xFFFBBF24),
                fontSize = 12.sp,
            )
        }
    }

    // Projected usage: extrapolates the transfer so far over the days elapsed in a 30-day cycle
    when {
        // Shown only with fewer than 30 days left, so at least one day of the cycle has elapsed.
        !unlimited && daysRemaining != null && daysRemaining < 30L -> {
            // Elapsed days, floored at 1 so the division below never divides by zero; e.g. 20 days
            // remaining gives d = 10.
            val d = (30 - daysRemaining).coerceAtLeast(1)
            val projectedBytes = (usage.monthlyTransferBytes.toFloat() / d * 30)
            // Continuing the example, 5 GB used over 10 days projects to 15 GB, which is 75% of a
            // 20 GB quota. With a zero quota the float division yields Infinity, clamped to 999,
            // or NaN, which becomes 0.
            val pct = (projectedBytes / usage.monthlyTransferQuotaBytes * 100).toInt().coerceIn(0, 999)
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "Projected usage by reset: ${pct}% of quota",
                color = palette.textSecondary,
                fontSize = 11.sp,
            )
        }
    }
}
}
