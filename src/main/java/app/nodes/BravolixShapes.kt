package app.nodes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Shared corner shapes, stepping by 4 from 12 to 20, plus cornerFull (BravolixShapes.java). */
object BravolixShapes {
    @JvmField val cornerSmall = RoundedCornerShape(12.dp)
    @JvmField val cornerMedium = RoundedCornerShape(16.dp)
    @JvmField val cornerLarge = RoundedCornerShape(20.dp)
    @JvmField val cornerFull = CircleShape

    // Names screens use for the same shapes.
    @JvmField val iconBox = cornerSmall
    @JvmField val iconBadge = cornerSmall
    @JvmField val iconShape = cornerSmall
    @JvmField val medium = cornerMedium
    @JvmField val card = cornerMedium
}
