package app.shape

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlin.jvm.internal.Lambda

/**
 * Draw block for a layer: kind 0 draws nothing, any other kind fills the bounds with a fixed color.
 */
class ShapeBlock(arity: Int, @JvmField val kind: Int) : Lambda<Unit>(arity), (DrawScope) -> Unit {
    companion object {
        @JvmField
        val NoOpBlock = ShapeBlock(1, 0)

        @JvmField
        val InvalidateBlock = ShapeBlock(1, 1)
    }

    /**
     * Kind 0 draws nothing; every other kind, including InvalidateBlock's 1, fills with
     * Color.Transparent.
     */
    override fun invoke(value: DrawScope) {
        when (kind) {
            0 -> {}
            else -> value.drawRect(Color.Transparent)
        }
    }
}
