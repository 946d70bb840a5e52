/*
 * Turns a composer and an Int flag set into content. Modes 0 and 1 forward content, the composer
 * and s0.d_2.V(7) to Sections.section or Panels.panel. Every other mode builds a node itself
 * through s0.p_2 and invokes content inside it. Both fields are fixed at construction, and invoke
 * always returns Unit.
 */
package app.account.ui

import app.panels.Panels

/**
 * Wraps [content]: [mode] 0 and 1 hand it to a shared layout, any other mode
 * places it in a column.
 */
class LayoutContent : (Any?, Any?) -> Any? {
    @JvmField
    val mode: Int

    @JvmField
    val content: a1.d_2

    /**
     * Mode 2 sends every call to the else branch of invoke, so content is placed by invoke's own
     * node-building path.
     */
    constructor(content: a1.d_2) {
        mode = 2
        this.content = content
    }

    constructor(content: a1.d_2, unused: Int, mode: Int) {
        this.mode = mode
        this.content = content
    }

    /**
     * If composerObject is not an s0.m_2, or changedObject is not an Int, the casts throw before
     * any branch runs.
     */
    override fun invoke(composerObject: Any?, changedObject: Any?): Any? {
        val mode = this.mode
        val composer = composerObject as s0.m_2
        val changed = changedObject as Int
        when (mode) {
            0 -> {
                val updatedChanged = s0.d_2.V(7)
                Sections.section(this.content, composer, updatedChanged)
            }
            1 -> {
                val updatedChanged = s0.d_2.V(7)
                Panels.panel(this.content, composer, updatedChanged)
            }
            else -> {
                // For example, changed 6 gives 6 and 3 = 2, so when B() also returns true only P()
                // runs and nothing is built. Changed 7 gives 3, which always builds.
                if ((changed and 3) == 2 && (composer as s0.p_2).B()) {
                    (composer as s0.p_2).P()
                } else {
                    val measurePolicy = a0.v_2.a(a0.i_2.c, e1.b_2.x, composer, 0)
                    val impl = composer as s0.p_2
                    val keyHash = impl.P
                    val localMap = impl.m()
                    val materialized = e1.a_2.c(e1.n_2.a, composer)
                    val nodeFactory = d2.j_2.b
                    impl.Z()
                    if (impl.O) {
                        impl.l(nodeFactory)
                    } else {
                        impl.i0()
                    }
                    s0.d_2.R(measurePolicy, composer, d2.j_2.f)
                    s0.d_2.R(localMap, composer, d2.j_2.e)
                    val setKeyHash = d2.j_2.g
                    if (impl.O || impl.K() != keyHash) {
                        m.d_2.r(keyHash, impl, keyHash, setKeyHash)
                    }
                    s0.d_2.R(materialized, composer, d2.j_2.d)
                    this.content.invoke(a0.y_2.a, composer, 6)
                    impl.p(true)
                }
                return Unit
            }
        }
        return Unit
    }
}
