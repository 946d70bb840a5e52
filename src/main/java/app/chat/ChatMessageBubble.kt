/*
 * Draws one chat message inside a padded column, choosing between an animated word label and
 * static tinted text. The invoke first checks whether it can skip. Otherwise it opens a layout
 * node, applies the measure policy, locals, key hash and modifier in that order, and emits one
 * keyed content group. Closing with p(true) balances the node opened by Z().
 */
package app.chat

import app.nodes.AppColors
import com.bravolix.clientapp.data.model.AiChatMessage
import o0.c5_2

class ChatMessageBubble(val isPending: Boolean, val isSelected: Boolean, val message: AiChatMessage, val palette: AppColors) : (s0.m_2, Int) -> Unit {
    override fun invoke(composer: s0.m_2, changed: Int) {
        // Only when the low two bits of changed equal 2 and B() returns true is the whole body
        // skipped through P().
        if ((changed and 3) == 2 && (composer as s0.p_2).B()) {
            composer.P()
        } else {
            // Column with 12dp padding, top-aligned and start-aligned children
            val modifier = androidx.compose.foundation.layout.c_2.i(e1.n_2.a, 12f)
            val measurePolicy = a0.v_2.a(a0.i_2.c, e1.b_2.x, composer, 0)
            val composerImpl = composer as s0.p_2
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materialized = e1.a_2.c(modifier, composer)
            val constructor = d2.j_2.b
            composerImpl.Z()
            if (composerImpl.O) {
                composerImpl.l(constructor)
            } else {
                composerImpl.i0()
            }
            s0.d_2.R(measurePolicy, composer, d2.j_2.f)
            s0.d_2.R(localMap, composer, d2.j_2.e)
            val setCompositeKeyHash = d2.j_2.g
            // The hash is rewritten only when O is set or the value from K() differs from the hash
            // read from P.
            if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                m.d_2.r(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            s0.d_2.R(materialized, composer, d2.j_2.d)
            // Starting from an empty string means a null content renders as empty text in both
            // branches.
            var text = ""
            // A message that is both pending and selected takes the static branch, so selection
            // wins over the animation.
            if (isPending && !isSelected) {
                // The two branches open groups with different keys, and each closes its group with
                // p(false).
                composerImpl.V(278702995)
                val content = message.content
                AnimatedWordLabel(content ?: text, composer, 48)
                composerImpl.p(false)
            } else {
                composerImpl.V(278812146)
                val content = message.content
                if (content != null) {
                    text = content
                }
                val colorModal: Long
                val alpha: Float
                // For example, a selected message uses the accent colour at 0.9 alpha, and an
                // unselected one uses textPrimary at 0.85.
                if (isSelected) {
                    colorModal = palette.accent
                    alpha = 0.9f
                } else {
                    colorModal = palette.textPrimary
                    alpha = 0.85f
                }
                c5_2.b(text, null, l1.u_2.c(colorModal, alpha), p9.e_2.n(14), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    3072, 0, 131058)
                composerImpl.p(false)
            }
            composerImpl.p(true)
        }
    }
}
