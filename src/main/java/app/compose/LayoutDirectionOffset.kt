/*
 * Returns 0 for Ltr and the rounded integer itself for any other LayoutDirection, through one
 * shared two-argument instance.
 */
package app.compose

import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Lambda

class LayoutDirectionOffset(arity: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val count = (p1 as Number).toInt()
        val direction = if (p2 as LayoutDirection === LayoutDirection.Ltr) 1f else -1f
        // Ltr gives (count/2)*0 = 0; Rtl with count 7 gives 3.5*2 = 7.
        return Math.round((count / 2f) * (1 + direction * -1f))
    }
    companion object {
        @JvmField
        val INSTANCE = LayoutDirectionOffset(2)
    }
}
