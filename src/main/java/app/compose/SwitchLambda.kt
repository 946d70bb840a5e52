/*
 * Runs one of several bodies chosen by kind, each casting its arguments and captured to the types
 * that body expects. Most composer-taking bodies share one shape: call p.V with a fixed key, read
 * a slot with p.K, rebuild when p.f or p.h returns true or the slot equals emptySlot, store with
 * p.f0, then call p.p(false). Kind 4 stores a g0.m1_2 and wraps it in a new kind-3 SwitchLambda,
 * so kind 3 reads the f field that kind 4 keeps current.
 */
package app.compose

import app.compose.a1_2
import app.compose.c2_2
import app.compose.d0_2
import app.compose.z_2
import kotlin.jvm.internal.Lambda

/** Several lambdas merged into one class: [kind] picks the body, [captured] is the value it closes over. */
class SwitchLambda(
    @JvmField val captured: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Every slot check below compares against this value by identity (===).
        val emptySlot = s0.l_2.a
        val result = when (kind) {
            0 -> {
                val p = p2 as s0.p_2; p.V(-1608161351)
                // A new z_2 is built from c only when p.f(c) returns true or the slot still holds
                // emptySlot; otherwise the stored instance is returned.
                val c = captured as Function1<Any?, Nothing>; val cc = p.f(c); var d = p.K()
                if (cc || d === emptySlot) { d = z_2(c); p.f0(d) }
                val r = d as z_2; p.p(false); r
            }
            1 -> {
                val p = p2 as s0.p_2; p.V(-1415685722)
                val c = captured as c2_2; val cc = p.f(c); var d = p.K()
                if (cc || d === emptySlot) { d = a1_2(c); p.f0(d) }
                val r = d as a1_2; p.p(false); r
            }
            2 -> {
                // The calls below use p1's composer; p2 only supplies P and is passed to e1.a_2.c.
                val composer = (p1 as s0.q1_2).a
                val p = p2 as s0.p_2; val compositeKeyHash = p.P
                val updated = e1.a_2.c(captured as e1.q_2, p)
                composer.W(509942095)
                s0.d_2.R(updated, composer, d2.j_2.d); val setHash = d2.j_2.g
                // Both hash arguments to r carry the value read at entry.
                if (composer.O || composer.K() != compositeKeyHash) m.d_2.r(compositeKeyHash, composer, compositeKeyHash, setHash)
                composer.p(false)
                Unit
            }
            3 -> {
                val s1 = p1 as b2.k0_2; val _delegate = p2 as b2.h0_2
                val c = (p3 as z2.a_2).a
                val f = (captured as g0.m1_2).f
                // Clamp the stored packed size (high and low 32 bits) into the incoming constraints
                val x0 = x8.a_2.h((f shr 32).toInt(), z2.a_2.j(c), z2.a_2.h(c))
                // The high and low halves are unpacked separately: f = 0x0000000A00000014 gives 10
                // and 20 before the h calls.
                val y0 = x8.a_2.h((f and 0xffffffffL).toInt(), z2.a_2.i(c), z2.a_2.g(c))
                val rms = _delegate.y(z2.a_2.a(c, x0, 0, y0, 0, 10))
                // h0 gets the two fields of the result of y, an empty map and a d0_2 holding that
                // result.
                s1.h0(rms.a_3, rms.b, emptyMap(), d0_2(rms, 6))
            }
            4 -> {
                val p = p2 as s0.p_2; p.V(1582736677)
                val density = p.k(e2.p1_2.f) as z2.b_2; val fontResolver = p.k(e2.p1_2.i) as r2.k; val direction = p.k(e2.p1_2.l) as z2.k
                // The non-short-circuit or runs both p.f calls every time, even when the first
                // returns true.
                val style = captured as m2.k0_2; val ccStyle = p.f(style) or p.f(direction); var styleSlot = p.K()
                if (ccStyle || styleSlot === emptySlot) { styleSlot = a.a_2.A(style, direction); p.f0(styleSlot) }
                val resolvedStyle = styleSlot as m2.k0_2; val ccResolver = p.f(fontResolver) or p.f(resolvedStyle); var typefaceSlot = p.K()
                if (ccResolver || typefaceSlot === emptySlot) {
                    // Null fs.c falls back to r2.u_2.e; null fs.d and fs.e fall back to 0 and 1.
                    val fs = resolvedStyle.a; val ad = fs.f; val sr = fs.c ?: r2.u_2.e
                    val ka = fs.d?.a ?: 0; val kb = fs.e?.a ?: 1
                    typefaceSlot = (fontResolver as r2.m_2).b(ad, sr, ka, kb)
                    p.f0(typefaceSlot)
                }
                val ml = typefaceSlot as s0.d2_2; var d3 = p.K()
                // The g0.m1_2 is created only while its slot is empty; later passes update it in
                // place.
                if (d3 === emptySlot) {
                    val value = ml.value
                    d3 = g0.m1_2().also { it.a = direction; it.b = density; it.c = fontResolver; it.d = style; it.e = value; it.f = g0.b1_2.b(style, density, fontResolver) }
                    p.f0(d3)
                }
                val remem = d3 as g0.m1_2
                val cp = ml.value
                // Direction is compared by identity, the rest with equals; any difference rewrites
                // all five fields and recomputes f.
                if (direction !== remem.a || density != remem.b || fontResolver != remem.c || resolvedStyle != remem.d || cp != remem.e) { remem.a = direction; remem.b = density; remem.c = fontResolver; remem.d = resolvedStyle; remem.e = cp; remem.f = g0.b1_2.b(resolvedStyle, density, fontResolver) }
                val cc2 = p.h(remem); var cf = p.K()
                // The kind-3 lambda captures remem itself, so it sees later in-place changes to f.
                if (cc2 || cf === emptySlot) { cf = SwitchLambda(remem, 3); p.f0(cf) }
                val vs = androidx.compose.ui.layout.a_2.b(cf as Function3<Any?, Any?, Any?, Nothing>)
                p.p(false); vs
            }
            5 -> {
                val modifier = p1 as e1.q_2
                val l1 = captured as k0.i0_2
                val p = p2 as s0.p_2; p.V(1980580247)
                val p0 = p.k(e2.p1_2.f) as z2.b_2; var od = p.K()
                // Only the emptySlot check guards od, so it is built from z2.j_2(0L) once and
                // reused.
                if (od === emptySlot) { od = s0.d_2.J(z2.j_2(0L), s0.o0_2.f); p.f0(od) }
                val ds = od as s0.v0_2; val cn1 = p.h(l1); var n1 = p.K()
                // onStart is rebuilt when p.h(l1) is true, onUpdate only when p.f(p0) is true;
                // both share ds.
                if (cn1 || n1 === emptySlot) { n1 = d0.i_2(12, l1, ds); p.f0(n1) }
                val onStart = n1 as Function0<Nothing>; val y0 = p.f(p0); var oy = p.K()
                if (y0 || oy === emptySlot) { oy = k0.n0_2(p0, ds, 1); p.f0(oy) }
                val onUpdate = oy as Function1<Any?, Nothing>
                k0.a0_2.a
                // The returned value comes from e1.a_2.a applied to modifier and a g0.g1_2 holding
                // both callbacks.
                val mz = e1.a_2.a(modifier, g0.g1_2(onStart, onUpdate))
                p.p(false); mz
            }
            6 -> {
                val s1 = p1 as b2.k0_2; val _delegate = p2 as b2.h0_2
                val c = (p3 as z2.a_2).a
                // Unlike kind 3, c reaches _delegate.y unchanged.
                val ko = _delegate.y(c)
                val oc = ko.a_3; val hc = ko.b
                val transition = captured as u.t_2
                s1.h0(oc, hc, emptyMap(), r7.e_2(6, ko, transition))
            }
            7 -> {
                val p = p2 as s0.p_2; p.V(438406499)
                // Kind 7 returns captured as-is between the V and p calls, with no slot read.
                val b1 = captured as v.l1_2; p.p(false); b1
            }
            8 -> {
                val _delegate = p2 as x1.p_2
                val gg = captured as g0.u0_2
                val lp = _delegate.c
                gg.b.a(lp)
                Unit
            }
            else -> {
                // Any kind outside 0 to 8 lands here; a p1 that is not a Number throws
                // ClassCastException.
                val a1 = (p1 as Number).toFloat(); val a2 = (p2 as k1.b_2).a_3
                val a3 = (p3 as Number).toFloat()
                ((captured as s0.v0_2).value as Function3<Any?, Any?, Any?, Any?>)(a1, k1.b_2(a2), a3)
                Unit
            }
        }
        return result
    }
}
