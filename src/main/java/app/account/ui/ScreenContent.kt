/*
 * Dispatches on kind to draw one piece of content through the composer given to invoke, and every
 * branch shares the same state and theme. Button kinds build a click action over state, keep it in
 * the object read by K(), and pass it with content to r1_2.e, r1_2.i or e1_2.a. Several of those
 * contents wrap another ScreenContent with the same theme and state, so button kinds and icon
 * kinds work in pairs. Icon kinds choose one of two icons from the Boolean in state, and kind 19
 * shows the String in state as text or as dots.
 */
package app.account.ui

import app.compose.p0_2
import app.compose.t1_2
import app.actions.StateAction
import app.content.ButtonLabel
import app.controls.ControlLabel
import app.controls.StateCallback
import app.handlers.StateHandler
import app.nodes.ThemeColors
import app.shared.SharedContent
import o0.c5_2
import o0.e1_2
import o0.j1_2
import o0.r1_2
import s0.v0_2

/**
 * Composable content picked by [kind]; each kind draws one button, icon or label
 * bound to [state] and coloured from [theme].
 */
class ScreenContent : (Any?, Any?) -> Any? {
    /**
     * Selects the branch of invoke. Each value from 0 to 26 has its own branch, and every other
     * value, negatives included, uses the final else branch.
     */
    @JvmField
    val kind: Int

    /**
     * Supplies iconTint, textColor and accentColor to the branches, and is passed unchanged to the
     * nested ScreenContent, ButtonLabel and ControlLabel instances.
     */
    @JvmField
    val theme: ThemeColors

    /**
     * Read through value, which must hold a Boolean for icon kinds and a String for kind 19, or
     * the cast in that branch throws. Button kinds only hand it to their action object.
     */
    @JvmField
    val state: v0_2

    constructor(theme: ThemeColors, state: v0_2, kind: Int) {
        this.kind = kind
        this.theme = theme
        this.state = state
    }

    /**
     * Stores the same fields as the first constructor, taking state and theme in the other order.
     * Every nested instance built in invoke uses the first form.
     */
    constructor(state: v0_2, theme: ThemeColors, kind: Int) {
        this.kind = kind
        this.state = state
        this.theme = theme
    }

    /**
     * Each branch casts composerObject to s0.m_2 and changedObject to Int, and most also cast the
     * composer to s0.p_2. A null or a value of another type therefore makes a cast throw. Every
     * path returns Unit.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    override fun invoke(composerObject: Any?, changedObject: Any?): Any? {
        val kind = this.kind
        // These are read once before the dispatch. Icon kinds 2 to 5 and 7, kind 19 and its dots
        // all build their modifiers from modifier. The object from K() is compared by identity
        // against emptySlot.
        val modifier = e1.n_2.a
        val emptySlot = s0.l_2.a
        val state = this.state
        val theme = this.theme
        when (kind) {
            0 -> {
                val composer = composerObject as s0.m_2
                // The mask keeps the low two bits of changedObject; written as 3 and changed here
                // and as changed and 3 elsewhere, both give the same value. For changed 2, 6 or 10
                // with a true B(), the branch calls only P() and draws nothing.
                if ((3 and (changedObject as Int)) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                val impl = composer as s0.p_2
                // The object from K() serves as the action unless it is identical to emptySlot.
                // Only then is StateAction(state, 10) built and passed to f0 before use. A stored
                // object that is not a () -> Unit makes the cast at r1_2.e throw.
                var onClick: Any? = impl.K()
                if (onClick === emptySlot) {
                    onClick = StateAction(state, 10)
                    impl.f0(onClick)
                }
                // The content is ScreenContent(theme, state, 5) wrapped by a1.e_2.b, so this
                // button shows the kind 5 icon over the same state. With state.value true that
                // icon is a.a_2.s(); with false it is za.a_2.w().
                r1_2.e(onClick as () -> Unit, null, false, null, a1.e_2.b(1396669359, ScreenContent(theme, state, 5), impl), impl, 196614, 30)
                return Unit
            }
            1 -> {
                val composer = composerObject as s0.m_2
                if (((changedObject as Int) and 3) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                val impl = composer as s0.p_2
                var onClick: Any? = impl.K()
                if (onClick === emptySlot) {
                    // Follows the same steps as kind 0, with action code 4 and nested kind 3.
                    // Among the StateAction kinds 0, 1, 9, 10 and 11, only the action code and the
                    // nested kind differ.
                    onClick = StateAction(state, 4)
                    impl.f0(onClick)
                }
                r1_2.e(onClick as () -> Unit, null, false, null, a1.e_2.b(1784916760, ScreenContent(theme, state, 3), impl), impl, 196614, 30)
                return Unit
            }
            2 -> {
                val composer = composerObject as s0.m_2
                if (((changedObject as Int) and 3) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                // state.value must be a non-null Boolean here. The icon is drawn with the modifier
                // from d_2.k(modifier, 18) and with theme.iconTint, and kinds 3, 4, 5 and 7 repeat
                // this branch exactly.
                val icon = if (state.value as Boolean) a.a_2.s() else za.a_2.w()
                val tint = theme.iconTint
                j1_2.b(icon, null, androidx.compose.foundation.layout.d_2.k(modifier, 18), tint, composer, 432, 0)
                return Unit
            }
            3 -> {
                val composer = composerObject as s0.m_2
                if (((changedObject as Int) and 3) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                val icon = if (state.value as Boolean) a.a_2.s() else za.a_2.w()
                val tint = theme.iconTint
                j1_2.b(icon, null, androidx.compose.foundation.layout.d_2.k(modifier, 18), tint, composer, 432, 0)
                return Unit
            }
            4 -> {
                val composer = composerObject as s0.m_2
                if (((changedObject as Int) and 3) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                val icon = if (state.value as Boolean) a.a_2.s() else za.a_2.w()
                val tint = theme.iconTint
                j1_2.b(icon, null, androidx.compose.foundation.layout.d_2.k(modifier, 18), tint, composer, 432, 0)
                return Unit
            }
            5 -> {
                val composer = composerObject as s0.m_2
                if (((changedObject as Int) and 3) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                val icon = if (state.value as Boolean) a.a_2.s() else za.a_2.w()
                val tint = theme.iconTint
                j1_2.b(icon, null, androidx.compose.foundation.layout.d_2.k(modifier, 18), tint, composer, 432, 0)
                return Unit
            }
            6 -> {
                val composer = composerObject as s0.m_2
                if ((3 and (changedObject as Int)) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                val impl = composer as s0.p_2
                var onClick: Any? = impl.K()
                if (onClick === emptySlot) {
                    // Action code 18 pairs with ButtonLabel 6 here. Kind 8 uses 17 with
                    // ButtonLabel 5, and kind 12 uses 27 with ButtonLabel 11.
                    onClick = StateAction(state, 18)
                    impl.f0(onClick)
                }
                // The r1_2.i kinds wrap a ButtonLabel or ControlLabel, built with the same theme
                // and a fixed number, in a1.e_2.b rather than a nested ScreenContent. They also
                // pass three more nulls than the r1_2.e kinds.
                r1_2.i(onClick as () -> Unit, null, false, null, null, null, a1.e_2.b(1713472227, ButtonLabel(theme, 6), impl), impl,
                        805306374, 510)
                return Unit
            }
            7 -> {
                val composer = composerObject as s0.m_2
                if (((changedObject as Int) and 3) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                val icon = if (state.value as Boolean) a.a_2.s() else za.a_2.w()
                val tint = theme.iconTint
                j1_2.b(icon, null, androidx.compose.foundation.layout.d_2.k(modifier, 18), tint, composer, 432, 0)
                return Unit
            }
            8 -> {
                val composer = composerObject as s0.m_2
                if ((3 and (changedObject as Int)) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                val impl = composer as s0.p_2
                var onClick: Any? = impl.K()
                if (onClick === emptySlot) {
                    onClick = StateAction(state, 17)
                    impl.f0(onClick)
                }
                r1_2.i(onClick as () -> Unit, null, false, null, null, null, a1.e_2.b(-1919905596, ButtonLabel(theme, 5), impl), impl,
                        805306374, 510)
                return Unit
            }
            9 -> {
                val composer = composerObject as s0.m_2
                if ((3 and (changedObject as Int)) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                val impl = composer as s0.p_2
                var onClick: Any? = impl.K()
                if (onClick === emptySlot) {
                    onClick = StateAction(state, 6)
                    impl.f0(onClick)
                }
                // Kind 9 nests kind 2, so its icon follows the same Boolean that
                // StateAction(state, 6) is built over.
                r1_2.e(onClick as () -> Unit, null, false, null, a1.e_2.b(993914484, ScreenContent(theme, state, 2), impl), impl, 196614, 30)
                return Unit
            }
            10 -> {
                val composer = composerObject as s0.m_2
                if ((3 and (changedObject as Int)) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                val impl = composer as s0.p_2
                var onClick: Any? = impl.K()
                if (onClick === emptySlot) {
                    onClick = StateAction(state, 9)
                    impl.f0(onClick)
                }
                // Kind 10 nests icon kind 4 and kind 1 nests kind 3. Within invoke, each icon
                // branch from 2 to 5 and 7 is therefore reached from exactly one StateAction
                // button kind.
                r1_2.e(onClick as () -> Unit, null, false, null, a1.e_2.b(925309547, ScreenContent(theme, state, 4), impl), impl, 196614, 30)
                return Unit
            }
            11 -> {
                val composer = composerObject as s0.m_2
                if ((3 and (changedObject as Int)) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                val impl = composer as s0.p_2
                var onClick: Any? = impl.K()
                if (onClick === emptySlot) {
                    onClick = StateAction(state, 11)
                    impl.f0(onClick)
                }
                // Kind 11 pairs with icon kind 7, the last of the five icon branches that use the
                // d_2.k(modifier, 18) modifier.
                r1_2.e(onClick as () -> Unit, null, false, null, a1.e_2.b(-2103586964, ScreenContent(theme, state, 7), impl), impl, 196614, 30)
                return Unit
            }
            12 -> {
                val composer = composerObject as s0.m_2
                if ((3 and (changedObject as Int)) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                val impl = composer as s0.p_2
                var onClick: Any? = impl.K()
                if (onClick === emptySlot) {
                    onClick = StateAction(state, 27)
                    impl.f0(onClick)
                }
                r1_2.i(onClick as () -> Unit, null, false, null, null, null, a1.e_2.b(-1710184354, ButtonLabel(theme, 11), impl), impl,
                        805306374, 510)
                return Unit
            }
            13 -> {
                val composer = composerObject as s0.m_2
                if ((3 and (changedObject as Int)) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                val impl = composer as s0.p_2
                var onClick: Any? = impl.K()
                if (onClick === emptySlot) {
                    // Kinds 13, 15 and 17 differ from the StateAction button kinds only in using
                    // StateHandler, with codes 10, 11 and 12, and in nesting kinds 14, 16 and 18.
                    onClick = StateHandler(state, 10)
                    impl.f0(onClick)
                }
                r1_2.e(onClick as () -> Unit, null, false, null, a1.e_2.b(-1110168700, ScreenContent(theme, state, 14), impl), impl, 196614,
                        30)
                return Unit
            }
            14 -> {
                val composer = composerObject as s0.m_2
                if (((changedObject as Int) and 3) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                // Unlike kinds 2 to 5 and 7, this icon gets null for its modifier and passes 48
                // and 4 as its last two arguments. Kinds 16 and 18 are identical.
                j1_2.b(if (state.value as Boolean) a.a_2.s() else za.a_2.w(), null, null, theme.iconTint, composer, 48,
                        4)
                return Unit
            }
            15 -> {
                val composer = composerObject as s0.m_2
                if ((3 and (changedObject as Int)) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                val impl = composer as s0.p_2
                var onClick: Any? = impl.K()
                if (onClick === emptySlot) {
                    onClick = StateHandler(state, 11)
                    impl.f0(onClick)
                }
                r1_2.e(onClick as () -> Unit, null, false, null, a1.e_2.b(613225873, ScreenContent(theme, state, 16), impl), impl, 196614, 30)
                return Unit
            }
            16 -> {
                val composer = composerObject as s0.m_2
                if (((changedObject as Int) and 3) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                j1_2.b(if (state.value as Boolean) a.a_2.s() else za.a_2.w(), null, null, theme.iconTint, composer, 48,
                        4)
                return Unit
            }
            17 -> {
                val composer = composerObject as s0.m_2
                if ((3 and (changedObject as Int)) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                val impl = composer as s0.p_2
                var onClick: Any? = impl.K()
                if (onClick === emptySlot) {
                    onClick = StateHandler(state, 12)
                    impl.f0(onClick)
                }
                r1_2.e(onClick as () -> Unit, null, false, null, a1.e_2.b(28826386, ScreenContent(theme, state, 18), impl), impl, 196614, 30)
                return Unit
            }
            18 -> {
                val composer = composerObject as s0.m_2
                if (((changedObject as Int) and 3) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                j1_2.b(if (state.value as Boolean) a.a_2.s() else za.a_2.w(), null, null, theme.iconTint, composer, 48,
                        4)
                return Unit
            }
            19 -> {
                val composer = composerObject as s0.m_2
                if (((changedObject as Int) and 3) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                // state.value is cast to String, so a null or non-String value throws. A non-empty
                // string takes the text path, and an empty one, of length 0, takes the dots path.
                // Each path calls V with its own value first.
                if ((state.value as String).length > 0) {
                    val impl = composer as s0.p_2
                    impl.V(-1140713354)
                    val value = state.value as String
                    // The colour is theme.textColor passed to l1.u_2.c with 0.85f. c5_2.b draws
                    // the text with the modifier from c_2.i(modifier, 12) and with p9.e_2.n(14).
                    val textColor = l1.u_2.c(theme.textColor, 0.85f)
                    val fontSize = p9.e_2.n(14)
                    c5_2.b(value, androidx.compose.foundation.layout.c_2.i(modifier, 12), textColor, fontSize, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, impl, 3120, 0, 131056)
                    // p(false) is the last call of the text path, after c5_2.b.
                    impl.p(false)
                } else {
                    // Row of three dots shown while the value is still empty
                    val impl = composer as s0.p_2
                    impl.V(-1140322847)
                    // The row modifier comes from c_2.i(modifier, 16), against 12 for the text
                    // path.
                    val rowModifier = androidx.compose.foundation.layout.c_2.i(modifier, 16)
                    val startArrangement = a0.i_2.a
                    // The measure policy comes from t1_2.b with a0.f_2(4) and e1.b_2.v. The node
                    // steps below follow the same order as in LayoutContent: first Z, then l or i0
                    // depending on O, then the R writes. m.d_2.r runs only when O is true or K()
                    // differs from keyHash, which is read from P before Z.
                    val measurePolicy = t1_2.b(a0.f_2(4), e1.b_2.v, impl, 54)
                    val keyHash = impl.P
                    val localMap = impl.m()
                    val materialized = e1.a_2.c(rowModifier, impl)
                    val nodeFactory = d2.j_2.b
                    impl.Z()
                    if (impl.O) {
                        impl.l(nodeFactory)
                    } else {
                        impl.i0()
                    }
                    s0.d_2.R(measurePolicy, impl, d2.j_2.f)
                    s0.d_2.R(localMap, impl, d2.j_2.e)
                    val setKeyHash = d2.j_2.g
                    if (impl.O || impl.K() != keyHash) {
                        m.d_2.r(keyHash, impl, keyHash, setKeyHash)
                    }
                    s0.d_2.R(materialized, impl, d2.j_2.d)
                    impl.V(-867454121)
                    // Each dot is drawn by a0.n_2.a with a modifier chained from d_2.k(modifier,
                    // 6), za.a_2.h with f0.e_2.b(3), and theme.accentColor passed to l1.u_2.c with
                    // 0.7f. Changing the range bound changes the dot count.
                    for (index in 0 until 3) {
                        a0.n_2.a(androidx.compose.foundation.a_2.b(za.a_2.h(androidx.compose.foundation.layout.d_2.k(modifier,
                                6), f0.e_2.b(3)), l1.u_2.c(theme.accentColor, 0.7f), l1.o0_2.a), impl, 0)
                    }
                    // p0_2.s(impl, false, true, false) is the final call of the dots path, after
                    // the loop, in the place where the text path calls p(false).
                    p0_2.s(impl, false, true, false)
                }
                return Unit
            }
            20 -> {
                val composer = composerObject as s0.m_2
                if ((3 and (changedObject as Int)) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                val impl = composer as s0.p_2
                var onClick: Any? = impl.K()
                if (onClick === emptySlot) {
                    // Kinds 20 and 21 use StateHandler codes 26 and 25 with ButtonLabel 26 and 25,
                    // the same number for action and label.
                    onClick = StateHandler(state, 26)
                    impl.f0(onClick)
                }
                r1_2.i(onClick as () -> Unit, null, false, null, null, null, a1.e_2.b(1319150804, ButtonLabel(theme, 26), impl), impl,
                        805306374, 510)
                return Unit
            }
            21 -> {
                val composer = composerObject as s0.m_2
                if ((3 and (changedObject as Int)) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                val impl = composer as s0.p_2
                var onClick: Any? = impl.K()
                if (onClick === emptySlot) {
                    onClick = StateHandler(state, 25)
                    impl.f0(onClick)
                }
                r1_2.i(onClick as () -> Unit, null, false, null, null, null, a1.e_2.b(898265067, ButtonLabel(theme, 25), impl), impl,
                        805306374, 510)
                return Unit
            }
            22 -> {
                val composer = composerObject as s0.m_2
                if ((3 and (changedObject as Int)) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                val impl = composer as s0.p_2
                var onClick: Any? = impl.K()
                if (onClick === emptySlot) {
                    // Kinds 22 to 26 and the else branch build StateCallback actions. Here code 1
                    // goes with ButtonLabel 28, and kind 24 uses code 2 with ButtonLabel 29.
                    onClick = StateCallback(state, 1)
                    impl.f0(onClick)
                }
                r1_2.i(onClick as () -> Unit, null, false, null, null, null, a1.e_2.b(-1694248067, ButtonLabel(theme, 28), impl), impl,
                        805306374, 510)
                return Unit
            }
            23 -> {
                val composer = composerObject as s0.m_2
                if (((changedObject as Int) and 3) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                val impl = composer as s0.p_2
                var onClick: Any? = impl.K()
                if (onClick === emptySlot) {
                    onClick = StateCallback(state, 3)
                    impl.f0(onClick)
                }
                // Kinds 23 and 25 take their content from ControlLabel, numbered 0 and 2, instead
                // of ButtonLabel.
                r1_2.i(onClick as () -> Unit, null, false, null, null, null, a1.e_2.b(-1071489859, ControlLabel(theme, 0), impl), impl,
                        805306374, 510)
                return Unit
            }
            24 -> {
                val composer = composerObject as s0.m_2
                if ((3 and (changedObject as Int)) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                val impl = composer as s0.p_2
                var onClick: Any? = impl.K()
                if (onClick === emptySlot) {
                    onClick = StateCallback(state, 2)
                    impl.f0(onClick)
                }
                r1_2.i(onClick as () -> Unit, null, false, null, null, null, a1.e_2.b(879635654, ButtonLabel(theme, 29), impl), impl,
                        805306374, 510)
                return Unit
            }
            25 -> {
                val composer = composerObject as s0.m_2
                if ((3 and (changedObject as Int)) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                val impl = composer as s0.p_2
                var onClick: Any? = impl.K()
                if (onClick === emptySlot) {
                    onClick = StateCallback(state, 6)
                    impl.f0(onClick)
                }
                r1_2.i(onClick as () -> Unit, null, false, null, null, null, a1.e_2.b(1195792606, ControlLabel(theme, 2), impl), impl,
                        805306374, 510)
                return Unit
            }
            26 -> {
                val composer = composerObject as s0.m_2
                if ((3 and (changedObject as Int)) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                // Kind 26 passes theme.accentColor, l1.u_2.c and f0.e_2.a with
                // StateCallback(state, 15) to e1_2.a. Its content is SharedContent.fabContent
                // rather than a lambda built here with a1.e_2.b.
                val containerColor = theme.accentColor
                val contentColor = l1.u_2.c
                val shape = f0.e_2.a
                val impl = composer as s0.p_2
                var onClick: Any? = impl.K()
                if (onClick === emptySlot) {
                    onClick = StateCallback(state, 15)
                    impl.f0(onClick)
                }
                e1_2.a(onClick as () -> Unit, null, shape, containerColor, contentColor, null, SharedContent.fabContent, impl, 12607494, 98)
                return Unit
            }
            else -> {
                // Any kind not matched above, for example 27 or -1, reaches this branch.
                val composer = composerObject as s0.m_2
                if ((3 and (changedObject as Int)) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                val impl = composer as s0.p_2
                var onClick: Any? = impl.K()
                if (onClick === emptySlot) {
                    onClick = StateCallback(state, 18)
                    impl.f0(onClick)
                }
                val clickAction = onClick as () -> Unit
                val contentPadding = o0.r_2.a
                // Unlike the other r1_2.i kinds, the fifth argument here is
                // o0.r_2.e(theme.iconTint, impl) and the content is SharedContent.textButtonLabel.
                // The last argument is 494 in place of 510.
                r1_2.i(clickAction, null, false, null, o0.r_2.e(theme.iconTint, impl), null, SharedContent.textButtonLabel, impl, 805306374, 494)
                return Unit
            }
        }
    }
}
