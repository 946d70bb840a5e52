/*
 * Forwards a direction and bounds, cast from untyped arguments, to HostView.handleFocusRequest for
 * the held receiver.
 */
package app.billing

import focus.Direction
import geometry.Bounds

class MutationFunctionReference(var receiver: Any?) : Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return HostView.handleFocusRequest(receiver as HostView?, p1 as Direction?, p2 as Bounds?)
    }
}
