/*
 * Renders a plan's limits as small labelled chips for nodes, transfer, maximum file size and
 * sessions. Colours derive from containerColor when the yearly flag is set, otherwise from the
 * theme's secondary text colour. The content is skipped when the composer reports nothing changed.
 */
package app.billing.ui;

import app.compose.w0_2;

import app.nodes.ThemeColors;

import com.bravolix.clientapp.data.model.PlanResponse;

import app.auth.n_2;

import f0.d_2;
import f0.e_2;

import java.util.List;

import l1.u_2;

import o0.c5_2;

import s0.m_2;
import s0.p_2;

import xa.f_2;

public final class PlanFeaturesContent implements f_2 {
    public final PlanResponse plan;
    public final boolean yearly;
    public final long containerColor;
    public final ThemeColors shape;

    public PlanFeaturesContent(PlanResponse planResponse, boolean z, long j, ThemeColors themeColors) {
        this.plan = planResponse;
        this.yearly = z;
        this.containerColor = j;
        this.shape = themeColors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        w0_2 scope = (w0_2) obj;
        m_2 composer = (m_2) obj2;
        int changed = (Integer) obj3;
        scope.getClass();
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed & 17) != 16 || !((p_2) composer).B()) {
            // A value of -1 means unlimited for nodes, transfer and sessions; file size has no
            // unlimited case. Node text pluralises, so 1 gives "1 node" and 3 gives "3 nodes".
            for (String text : (List<String>) a.a_2.u(new String[]{this.plan.getMaxNodes() == -1 ? "Unlimited nodes" : this.plan.getMaxNodes() + " node" + (this.plan.getMaxNodes() != 1 ? "s" : ""), this.plan.getMonthlyTransferQuotaGb() == -1 ? "Unlimited transfer" : m.d_2.g(this.plan.getMonthlyTransferQuotaGb(), "GB/mo relay"), m.d_2.g(this.plan.getMaxFileSizeGb(), "GB max file"), this.plan.getMaxClientSessions() == -1 ? "Unlimited sessions" : m.d_2.g(this.plan.getMaxClientSessions(), " sessions")})) {
                long fontSize = p9.e_2.n(10);
                // Yearly chips take their text colour from containerColor with factor 0.9, others
                // from the theme's textSecondary.
                long teal = this.yearly ? u_2.c(this.containerColor, 0.9f) : this.shape.textSecondary;
                // The background uses containerColor with 0.1 when yearly, otherwise a fixed base
                // colour with 0.04.
                long mint = this.yearly ? u_2.c(this.containerColor, 0.1f) : u_2.c(u_2.c, 0.04f);
                d_2 shape = e_2.b(4);
                // Padding is 6 horizontally by 3 vertically around a background clipped to the
                // shape built above.
                c5_2.b(text, androidx.compose.foundation.layout.c_2.j(androidx.compose.foundation.a_2.b(n_2.a, mint, shape), 6, 3), teal, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131056);
            }
        } else {
            ((p_2) composer).P();
        }
        return ka.m_2.a;
    }
}
