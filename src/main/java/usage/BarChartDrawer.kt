package usage

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import com.bravolix.clientapp.data.model.TransferHistoryEntry

/**
 * Draws one rounded bar per entry, with height proportional to bytes over maxBytes times the scale
 * state (BarChartDrawer.java is its compiled form).
 */
class BarChartDrawer(val entries: List<*>, val maxBytes: Float, val barColor: Color, val scale: State<*>) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) = with(drawScope) {
        val count = entries.size.toFloat()
        // A bar is 16dp wide unless that exceeds width / (1.5 × count). At density 2 with 600px
        // and 4 bars, 600 / 6 = 100 > 32, so the bars are 32px.
        val barWidth = minOf(16.dp.toPx(), size.width / (1.5f * count))
        // There are count + 1 gaps. Continuing: 600 − 4×32 = 472, and 472 / 5 = 94.4px each.
        val spacing = (size.width - count * barWidth) / (count + 1)
        entries.forEachIndexed { barIndex, entry ->
            val fraction = (entry as TransferHistoryEntry).bytes / maxBytes
            // A 16dp margin is kept above the tallest bar: 200px high, fraction 0.5 and scale 1
            // give (200 − 32) × 0.5 = 84px.
            val barHeight = (size.height - 16.dp.toPx()) * ((scale.value as Number).toFloat() * fraction)
            drawRoundRect(
                barColor,
                Offset((barWidth + spacing) * barIndex + spacing, size.height - barHeight),
                Size(barWidth, barHeight),
                CornerRadius(3.dp.toPx(), 3.dp.toPx()),
            )
        }
    }
}
