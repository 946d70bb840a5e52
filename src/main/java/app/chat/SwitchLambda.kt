/*
 * A single function object whose invoke runs unrelated bodies chosen by kind. Each body casts
 * target, argument and p1 to the types it expects, so a mismatched kind fails at the first cast.
 * Several kinds map an index to a list element through ListItemMapper and return its result.
 * Others remove waiters under a lock, record a shutdown error, place or draw content, pick a size
 * animation spec, measure release velocity, or apply drag and scroll deltas. Bodies run only for
 * their side effects return Unit; the rest return the computed value.
 */
package app.chat

import android.view.MotionEvent
import app.auth2.ListItemMapper
import b2.r0_2
import b2.s0_2
import app.billing.a3_2
import app.billing.p1_2
import java.util.concurrent.CancellationException
import s.d0_2
import s0.d2_2
import s0.j1_2
import s0.m1_2
import u.m0
import v.c0_2
import v.c1_2
import v.d1_2
import v.f1_2
import v.g1_2
import v.h0_2
import v.h1_2
import v.j0_2
import w.v0_2
import y.f2
import y.k1_2
import y.o0_2
import y.q0_2

// Several small lambdas sharing one class; kind selects the body.
class SwitchLambda(val kind: Int, val target: Any?, val argument: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // p1 is read as an index into argument, and the mapper's result is returned; an index
            // outside the list throws IndexOutOfBoundsException.
            0, 1, 14, 25 -> {
                (target as ListItemMapper).invoke((argument as List<*>)[(p1 as Number).toInt()])
            }
            2 -> {
                val clock = target as s0.g_2
                val lock = clock.b
                val awaiter = argument as s0.f_2
                // The removal and the emptiness check share one lock, so f is reset to 0 only
                // after the last awaiter leaves. With two awaiters, removing one leaves f
                // untouched.
                synchronized(lock) {
                    clock.d.remove(awaiter)
                    if (clock.d.isEmpty()) {
                        clock.f.set(0)
                    }
                }
                Unit
            }
            3 -> {
                val tracker = target as androidx.room.m_2
                val lock = tracker.b
                val continuation = argument as gb.g_2
                // The continuation is removed while holding tracker.b, the same lock object used
                // as the guard here.
                synchronized(lock) {
                    (tracker.c as ArrayList<Any?>).remove(continuation)
                }
                Unit
            }
            4 -> {
                var cause = p1 as Throwable?
                val recomposer = target as m1_2
                val lock = recomposer.b
                var error = argument as Throwable?
                synchronized(lock) {
                    if (error != null) {
                        if (cause != null) {
                            if (cause is CancellationException) {
                                cause = null
                            }
                            if (cause != null) {
                                a.a_2.e(error, cause)
                            }
                        }
                    } else {
                        error = null
                    }
                    recomposer.d = error
                    recomposer.r.h(null, j1_2.ShutDown)
                }
                Unit
            }
            // p1 goes to w first, then to a only if argument is non-null.
            5 -> {
                (target as s0.t_2).w(p1)
                (argument as d0_2?)?.a(p1)
                Unit
            }
            // The placeable is placed at an offset built from (0, 0) and combined with
            // placeable.e, and the zIndex is read from argument.
            6 -> {
                val placementScope = p1 as r0_2
                val placeable = target as s0_2
                val zIndex = (argument as u.t_2).c.k()
                val position = pb.i_2.b(0, 0)
                r0_2.a(placeable, placementScope)
                placeable.p0(z2.h_2.d(position, placeable.e), zIndex, null)
                Unit
            }
            // Sizes for the segment's a() and c() states default to 0 when no state exists. A
            // non-null spec from the size transform is returned directly; otherwise the spec from
            // v.e_2.n(0f, null, 7) is used.
            7 -> {
                val segment = p1 as d1_2
                val sizeStates = (target as u.k).c
                val initialState = sizeStates.e(segment.a()) as d2_2?
                val initialSize = if (initialState != null) (initialState.value as z2.j_2).a else 0L
                val targetState = sizeStates.e(segment.c()) as d2_2?
                var targetSize = 0L
                if (targetState != null) {
                    targetSize = (targetState.value as z2.j_2).a
                }
                val sizeTransform = (argument as u.j_2).b.value as m0?
                var spec: c0_2?
                if (sizeTransform != null) {
                    spec = sizeTransform.a.invoke(z2.j_2(initialSize), z2.j_2(targetSize)) as c0_2?
                    if (spec != null) {
                        return spec
                    }
                }
                spec = v.e_2.n(0.0f, null, 7)
                spec
            }
            8 -> {
                (target as ListItemMapper).invoke((argument as ArrayList<*>)[(p1 as Number).toInt()])
            }
            // Kinds 9 and 11 to 13 each return a new a0.d2_2 holding the same pair, tagged with
            // kinds 5 to 8 respectively.
            9 -> {
                val transitionState = target as j0_2
                val transition = argument as h0_2
                transitionState.a.b(transition)
                transitionState.b.value = true
                a0.d2_2(5, transitionState, transition)
            }
            // After the gb.c0_2.s call, a fresh g1_2 is returned.
            10 -> {
                val scope = target as lb.e_2
                val transition = argument as h1_2
                gb.c0_2.s(scope, null, n0.u_2(transition, null), 1)
                g1_2()
            }
            11 -> {
                val parent = target as h1_2
                val child = argument as h1_2
                parent.j.add(child)
                a0.d2_2(6, parent, child)
            }
            // Unlike kinds 11 and 13, this kind adds the child to no collection of the parent.
            12 -> {
                val parent = target as h1_2
                val child = argument as c1_2
                a0.d2_2(7, parent, child)
            }
            13 -> {
                val parent = target as h1_2
                val child = argument as f1_2
                parent.i.add(child)
                a0.d2_2(8, parent, child)
            }
            15 -> {
                // drawScope.a() runs before drawing. Kind 15 draws the field a of target, while
                // kind 16 draws target itself.
                val drawScope = p1 as d2.h0_2
                drawScope.a()
                n1.e_2.Q(drawScope, (target as l1.h0_2).a, argument as l1.p_2, 0.0f, null, 60)
                Unit
            }
            16 -> {
                val drawScope = p1 as d2.h0_2
                drawScope.a()
                n1.e_2.Q(drawScope, target as l1.j_2, argument as l1.p_2, 0.0f, null, 60)
                Unit
            }
            17 -> {
                (target as z.i_2).b(argument as z.h_2)
                Unit
            }
            18 -> {
                (target as ListItemMapper).invoke((argument as ArrayList<*>)[(p1 as Number).toInt()])
            }
            // For ACTION_DOWN (actionMasked 0), the filter's Boolean result sets interopState.b to
            // 2 when true and 3 when false. For any other action the filter still runs, but its
            // result is ignored.
            19 -> {
                val event = p1 as MotionEvent
                val filter = argument as x1.t_2
                if (event.actionMasked == 0) {
                    val interopState = target as androidx.room.z_2
                    val onTouchEvent = filter.a
                    interopState.b = if (!(onTouchEvent.invoke(event) as Boolean)) 3 else 2
                } else {
                    val onTouchEvent = filter.a
                    onTouchEvent.invoke(event)
                }
                Unit
            }
            20 -> {
                (target as c0.p_2).a.m(argument as y.h_2)
                Unit
            }
            21 -> {
                val change = p1 as x1.p_2
                val tracker = target as y1.c_2
                // The change is added to the tracker first. The configured value from e() is then
                // used as the limit on both axes, and a non-positive component is reported through
                // a.a_2.F.
                val yTracker = tracker.b
                val xTracker = tracker.a
                p9.j_2.d(tracker, change)
                val node = argument as y.k0_2
                val maxVelocity = (d2.f_2.h(node, p1_2.q) as a3_2).e()
                val maximumVelocity = p9.f_2.d(maxVelocity, maxVelocity)
                if (!(z2.o_2.b(maximumVelocity) > 0.0f) || !(z2.o_2.c(maximumVelocity) > 0.0f)) {
                    a.a_2.F("maximumVelocity should be a positive value. You specified=" + z2.o_2.f(maximumVelocity))
                    throw NullPointerException()
                }
                // Each axis computes its velocity bounded by its own maximumVelocity component.
                val velocity = p9.f_2.d(xTracker.b(z2.o_2.b(maximumVelocity)), yTracker.b(z2.o_2.c(maximumVelocity)))
                // Both axis trackers and tracker.c are reset after the velocity is read.
                la.j_2.T(xTracker.b, null)
                xTracker.c = 0
                la.j_2.T(yTracker.b, null)
                yTracker.c = 0
                tracker.c = 0L
                val channel = node.g
                if (channel != null) {
                    // NaN components are sent as zero
                    val releaseVelocity = p9.f_2.d(
                        if (z2.o_2.b(velocity).isNaN()) 0.0f else z2.o_2.b(velocity),
                        if (!z2.o_2.c(velocity).isNaN()) z2.o_2.c(velocity) else 0.0f
                    )
                    // The release velocity is sent only when node.g is non-null; otherwise it is
                    // dropped.
                    channel.j(y.t_2(releaseVelocity))
                }
                Unit
            }
            22 -> {
                val dragEvent = p1 as y.r_2
                val state = target as p0.n_2
                val draggable = argument as o0_2
                // The orientation picks the drag component: f of the delta when vertical, e
                // otherwise. The offset returned by anchored.e is written to the target's i, and j
                // is set to 0.
                val delta = k1.b_2.j(dragEvent.a, 1.0f)
                val orientation = draggable.w_3
                val dragDelta = if (orientation == q0_2.Vertical) k1.b_2.f(delta) else k1.b_2.e(delta)
                val anchored = state.a
                val dragScope = anchored.m
                val newOffset = anchored.e(dragDelta)
                val anchoredTarget = dragScope.a
                anchoredTarget.i.l(newOffset)
                anchoredTarget.j.l(0.0f)
                Unit
            }
            23 -> {
                val dragEvent = p1 as y.r_2
                val scrollNode = target as k1_2
                val scrollState = argument as y.m1_2
                val delta = dragEvent.a
                val scrollDelta: Long
                // k1.b_2.a is called with 1 for Horizontal and 2 otherwise, with 0f as the other
                // value.
                if (scrollState.d == q0_2.Horizontal) {
                    scrollDelta = k1.b_2.a(delta, 0.0f, 1)
                } else {
                    scrollDelta = k1.b_2.a(delta, 0.0f, 2)
                }
                val logic = scrollNode.a
                // g is set to 1 before either path runs.
                logic.g = 1
                val overscroll: v0_2? = logic.b
                // The overscroll path is taken only when it exists and logic.a reports d() or c();
                // otherwise the delta goes straight to y.m1_2.a.
                if (overscroll != null && (logic.a.d() || logic.a.c())) {
                    overscroll.d(scrollDelta, logic.g, logic.j)
                } else {
                    y.m1_2.a(logic, logic.h, scrollDelta, 1)
                }
                Unit
            }
            24 -> {
                val state = target as f2
                // The pending amount is read and cleared before the callback runs, so each amount
                // is delivered once. For example, e = 5 passes 5 and leaves e at 0.
                val pending = state.e
                state.e = 0.0f
                (argument as (Float) -> Any?).invoke(pending)
                Unit
            }
            else -> {
                (target as ListItemMapper).invoke((argument as List<*>)[(p1 as Number).toInt()])
            }
        }
    }
}
