/*
 * Draws one of four blocks of a usage screen from one set of inputs: a plan-comparison table, an
 * expandable section card, a row of session and health stat cards, or a plain section card. One of
 * three constructors fixes the variant. Callers then invoke the object with a composer in p2 and
 * change flags in p3; p1 is never read, and invoke returns Unit on every path. The table hands
 * each limit row to PlanComparisonRow with its own SelectorLambda, while the card variants wrap
 * ExpandableContentLambda or ContentLambda and pass them to SectionCard.
 */
package usage

import app.compose.t1_2
import app.compose.w1_2
import cards.ExpandableContentLambda
import com.bravolix.clientapp.data.model.DeviceResponse
import com.bravolix.clientapp.data.model.PlanResponse
import com.bravolix.clientapp.data.model.UsageResponse
import components.ContentLambda
import components.SelectorLambda
import java.util.Locale
import o0.c5_2
import palette.AppColors
import s0.d2_2
import s0.o0_2
import s0.v0_2

// Composable blocks of the usage screen; [variant] picks which block is drawn.
class UsageSection : (Any?, Any?, Any?) -> Any? {
    /**
     * Set only by a constructor: 0 draws the comparison table, 1 the expandable card, 2 the stat
     * row, and 3 or any other value the plain card.
     */
    val variant: Int
    val colors: AppColors
    val usage: UsageResponse
    /**
     * Variant 0 casts its value to a List of PlanResponse and variant 2 to a List of
     * DeviceResponse, so the caller must supply the list that matches the variant or the casts
     * throw. Variants 1 and 3 only pass it on.
     */
    val itemsState: d2_2<*>

    /**
     * Builds variant 3, which falls into the else branch of invoke.
     */
    constructor(colors: AppColors, usage: UsageResponse, itemsState: d2_2<*>) {
        variant = 3
        this.colors = colors
        this.usage = usage
        this.itemsState = itemsState
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = s0.l_2.a
        val modifier = e1.n_2.a
        when (variant) {
            // Unlike the other branches, this one never reads p3 and has no skip check, so it
            // draws on every call.
            0 -> {
                // Plan comparison: header row with one cell per plan, then one row per limit
                val accent = colors.accent
                val composer = p2 as s0.m_2
                val columnPolicy = a0.v_2.a(a0.i_2.c, e1.b_2.x, composer, 0)
                val impl = composer as s0.p_2
                val columnHash = impl.P
                val columnLocals = impl.m()
                val columnModifier = e1.a_2.c(modifier, composer)
                val constructor = d2.j_2.b
                impl.Z()
                if (impl.O) {
                    impl.l(constructor)
                } else {
                    impl.i0()
                }
                val setMeasurePolicy = d2.j_2.f
                s0.d_2.R(columnPolicy, composer, setMeasurePolicy)
                val setLocals = d2.j_2.e
                s0.d_2.R(columnLocals, composer, setLocals)
                val setHash = d2.j_2.g
                // The hash step runs when impl.O is true or when impl.K() returns something other
                // than columnHash. The row and each plan box below use the same condition.
                if (impl.O || impl.K() != columnHash) {
                    m.d_2.r(columnHash, impl, columnHash, setHash)
                }
                val setModifier = d2.j_2.d
                s0.d_2.R(columnModifier, composer, setModifier)
                a0.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, 12), composer)
                val rowModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                val rowPolicy = t1_2.b(a0.i_2.a, e1.b_2.u, composer, 0)
                val rowHash = impl.P
                val rowLocals = impl.m()
                val rowMaterialized = e1.a_2.c(rowModifier, composer)
                impl.Z()
                if (impl.O) {
                    impl.l(constructor)
                } else {
                    impl.i0()
                }
                s0.d_2.R(rowPolicy, composer, setMeasurePolicy)
                s0.d_2.R(rowLocals, composer, setLocals)
                if (impl.O || impl.K() != rowHash) {
                    m.d_2.r(rowHash, impl, rowHash, setHash)
                }
                s0.d_2.R(rowMaterialized, composer, setModifier)
                a0.b_2.b(androidx.compose.foundation.layout.d_2.o(modifier, 80), composer)
                impl.V(1480185274)
                // Cells follow the order of the list. An empty list leaves the header row holding
                // only the a0.b_2.b element placed before the loop.
                for (item in itemsState.value as List<*>) {
                    val plan = item as PlanResponse
                    val name = plan.name
                    // A plan is current when its name equals the usage plan's name, ignoring case,
                    // so "pro" matches "PRO". A null plan name is never current. This flag picks
                    // both the cell background and the title color.
                    val isCurrent = name != null && name.equals(usage.plan.name, ignoreCase = true)
                    val cellModifier = androidx.compose.foundation.layout.c_2.i(
                        androidx.compose.foundation.a_2.b(
                            za.a_2.h(w1_2.a(modifier), f0.e_2.b(6)),
                            if (isCurrent) l1.u_2.c(accent, 0.15f) else l1.u_2.f,
                            l1.o0_2.a
                        ),
                        4
                    )
                    val boxPolicy = a0.n_2.e(e1.b_2.e, false)
                    val boxHash = impl.P
                    val boxLocals = impl.m()
                    val boxModifier = e1.a_2.c(cellModifier, composer)
                    val boxConstructor = d2.j_2.b
                    impl.Z()
                    if (impl.O) {
                        impl.l(boxConstructor)
                    } else {
                        impl.i0()
                    }
                    s0.d_2.R(boxPolicy, composer, d2.j_2.f)
                    s0.d_2.R(boxLocals, composer, d2.j_2.e)
                    val setBoxHash = d2.j_2.g
                    if (impl.O || impl.K() != boxHash) {
                        m.d_2.r(boxHash, impl, boxHash, setBoxHash)
                    }
                    s0.d_2.R(boxModifier, composer, d2.j_2.d)
                    // A missing displayName gives an empty title. Locale.ROOT keeps the
                    // uppercasing the same on every device locale.
                    val title = plan.displayName?.uppercase(Locale.ROOT) ?: ""
                    val fontSize = p9.e_2.n(9)
                    val fontWeight = r2.u_2.h
                    val textColor = if (isCurrent) accent else colors.textSecondary
                    c5_2.b(title, null, textColor, fontSize, fontWeight, r2.l_2.c, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 130962)
                    impl.p(true)
                }
                impl.p(false)
                impl.p(true)
                a0.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, 6), composer)
                // A new SelectorLambda is built and passed to impl.f0 only when impl.K() returns
                // the same object as empty. Otherwise the returned object is used as it is. The
                // five read-and-store blocks run in a fixed order, so reordering them changes
                // which stored value each read meets.
                var nodesSelector = impl.K()
                if (nodesSelector === empty) {
                    nodesSelector = SelectorLambda(16)
                    impl.f0(nodesSelector)
                }
                // Each row pairs a label with its own SelectorLambda id: 16 through 20 for Nodes,
                // Storage, Max file, Transfer and Sessions, in that order. Every row gets the same
                // colors, list and usage as the header.
                PlanComparisonRow(colors, itemsState, usage, "Nodes", nodesSelector as Function1<*, *>, composer)
                var storageSelector = impl.K()
                if (storageSelector === empty) {
                    storageSelector = SelectorLambda(17)
                    impl.f0(storageSelector)
                }
                PlanComparisonRow(colors, itemsState, usage, "Storage", storageSelector as Function1<*, *>, composer)
                var maxFileSelector = impl.K()
                if (maxFileSelector === empty) {
                    maxFileSelector = SelectorLambda(18)
                    impl.f0(maxFileSelector)
                }
                PlanComparisonRow(colors, itemsState, usage, "Max file", maxFileSelector as Function1<*, *>, composer)
                var transferSelector = impl.K()
                if (transferSelector === empty) {
                    transferSelector = SelectorLambda(19)
                    impl.f0(transferSelector)
                }
                PlanComparisonRow(colors, itemsState, usage, "Transfer", transferSelector as Function1<*, *>, composer)
                var sessionsSelector = impl.K()
                if (sessionsSelector === empty) {
                    sessionsSelector = SelectorLambda(20)
                    impl.f0(sessionsSelector)
                }
                PlanComparisonRow(colors, itemsState, usage, "Sessions", sessionsSelector as Function1<*, *>, composer)
                impl.p(true)
                return Unit
            }
            1 -> {
                val composer = p2 as s0.m_2
                val changed = p3 as Int
                // The skip path needs bit 0x10 set and bit 0x01 clear. With changed = 16 the mask
                // gives 16, so it may skip; 17 gives 17 and 0 gives 0, so both draw. Even then it
                // skips only if skipping.B() returns true, and it calls skipping.P() in place of
                // drawing.
                if ((changed and 0x11) == 16) {
                    val skipping = composer as s0.p_2
                    if (skipping.B()) {
                        skipping.P()
                        return Unit
                    }
                }
                val impl = composer as s0.p_2
                // A Boolean holder that starts at false is created only when the read returns the
                // empty marker. Otherwise the object returned by impl.K() is used.
                var remembered = impl.K()
                if (remembered === empty) {
                    remembered = s0.d_2.J(false, o0_2.f)
                    impl.f0(remembered)
                }
                val expanded: d2_2<*> = remembered as v0_2<*>
                // The target angle is 90 when expanded holds true and 0 otherwise. Both the
                // resulting rotation and expanded itself go to ExpandableContentLambda; this
                // branch only reads expanded.
                val rotation = v.f_2.a(if (expanded.value as Boolean) 90.0f else 0.0f, null, "chevron", null, impl, 3072, 22)
                SectionCard(a1.e_2.b(1147708810, ExpandableContentLambda(expanded, colors, rotation, itemsState, usage, 3), impl), impl, 6)
                return Unit
            }
            2 -> {
                val composer = p2 as s0.m_2
                val changed = p3 as Int
                if ((changed and 0x11) == 16) {
                    val skipping = composer as s0.p_2
                    if (skipping.B()) {
                        skipping.P()
                        return Unit
                    }
                }
                // Unenrolled devices are dropped first, so they count neither as online nor toward
                // the total.
                val activeDevices = (itemsState.value as List<*>).filter { !(it as DeviceResponse).isUnenrolled }
                // Health stays at 100 when no active devices remain, so an empty or fully
                // unenrolled list shows the success color.
                var health = 100
                if (activeDevices.isNotEmpty()) {
                    val onlineCount = activeDevices.count { (it as DeviceResponse).isOnline }
                    // The percentage uses integer division and truncates: 3 online of 5 gives 60,
                    // and 2 of 3 gives 66. coerceAtLeast(1) keeps the divisor at 1 or more.
                    health = onlineCount * 100 / activeDevices.size.coerceAtLeast(1)
                }
                // A health of 80 or more uses success, 50 to 79 uses the color built from the
                // literal, and below 50 uses danger. The 60 from the example above takes the
                // middle color.
                val healthColor = if (health >= 80) colors.success else if (health >= 50) l1.o0_2.d(4294286859L) else colors.danger
                val arrangement = a0.i_2.a
                val rowPolicy = t1_2.b(a0.f_2(10), e1.b_2.u, composer, 6)
                val impl = composer as s0.p_2
                val rowHash = impl.P
                val rowLocals = impl.m()
                val rowModifier = e1.a_2.c(modifier, composer)
                val constructor = d2.j_2.b
                impl.Z()
                if (impl.O) {
                    impl.l(constructor)
                } else {
                    impl.i0()
                }
                s0.d_2.R(rowPolicy, composer, d2.j_2.f)
                s0.d_2.R(rowLocals, composer, d2.j_2.e)
                val setHash = d2.j_2.g
                if (impl.O || impl.K() != rowHash) {
                    m.d_2.r(rowHash, impl, rowHash, setHash)
                }
                s0.d_2.R(rowModifier, composer, d2.j_2.d)
                // The sessions value is the client session count plus a suffix. The suffix is " /
                // " and the maximum, unless the maximum is -1, in which case it is empty and only
                // the count shows.
                StatCard(
                    android.support.v4.media.session.b_2.u(), "SESSIONS",
                    m.d_2.g(
                        usage.clientSessionCount,
                        if (usage.maxClientSessions != -1) m.d_2.h(" / ", usage.maxClientSessions) else ""
                    ),
                    "active logins", w1_2.a(modifier), null, composer, 3120, 32
                )
                // This card passes the health color wrapped in l1.u_2 in the slot where the
                // sessions card passes null.
                StatCard(
                    android.support.v4.media.session.b_2.y(), "HEALTH", m.d_2.g(health, "%"), "nodes online",
                    w1_2.a(modifier), l1.u_2(healthColor), composer, 3120, 0
                )
                impl.p(true)
                return Unit
            }
            else -> {
                val composer = p2 as s0.m_2
                val changed = p3 as Int
                if ((changed and 0x11) == 16) {
                    val skipping = composer as s0.p_2
                    if (skipping.B()) {
                        skipping.P()
                        return Unit
                    }
                }
                // Variant 3 and any unexpected variant draw this card. ContentLambda receives
                // colors, usage and itemsState, with 9 as its last argument.
                SectionCard(a1.e_2.b(787712519, ContentLambda(colors, usage, itemsState, 9), composer), composer, 6)
                return Unit
            }
        }
    }

    /**
     * The variant is taken as given, and any value other than 0, 1 or 2 behaves like 3.
     */
    constructor(colors: AppColors, itemsState: d2_2<*>, usage: UsageResponse, variant: Int) {
        this.variant = variant
        this.colors = colors
        this.itemsState = itemsState
        this.usage = usage
    }

    /**
     * Builds the comparison-table variant 0, so itemsState must hold PlanResponse items.
     */
    constructor(itemsState: d2_2<*>, usage: UsageResponse, colors: AppColors) {
        variant = 0
        this.itemsState = itemsState
        this.usage = usage
        this.colors = colors
    }
}
