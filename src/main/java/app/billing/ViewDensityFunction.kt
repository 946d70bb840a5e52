/*
 * Starts a platform drag from the HostView in receiver, building a DecorationShadowBuilder from
 * the view's density and font scale, the packed extent size and the action callback. receiver must
 * hold a HostView before invoking, or the cast throws; non-null data calls Guard.fail and returns
 * null.
 */
package app.billing

import android.view.View
import checks.Guard
import density.ScreenDensity
import drag.DecorationShadowBuilder
import dragdrop.DragStarter
import geometry.Extent

class ViewDensityFunction : Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(data: Any?, first: Any?, second: Any?): Any? {
        return if (data == null) {
            val size = (first as Extent).packedValue
            @Suppress("UNCHECKED_CAST")
            val action = second as Function1<Any?, Unit>

            val view: View = receiver as HostView
            val resources = view.context.resources
            val density = resources.displayMetrics.density
            val fontScale = resources.configuration.fontScale
            val screenDensity = ScreenDensity(density, fontScale)
            val shadowBuilder = DecorationShadowBuilder(screenDensity, size, action)
            DragStarter.startDrag(view, null, shadowBuilder)
        } else {
            Guard.fail()
            null
        }
    }

    var receiver: Any? = null
}
