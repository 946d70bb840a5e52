/*
 * Function object that redraws a plan chip with the captured label, enabled flag and click
 * callback.
 */
package app.billing.ui;

import s0.d_2;
import s0.m_2;

import xa.a_2;
import xa.e_2;

public final class PlanToggleLambda implements e_2 {
    public final String label;
    public final boolean enabled;
    public final a_2 onClick;
    public final int changedFlags;

    public PlanToggleLambda(String str, boolean z, a_2 function0, int i) {
        this.label = str;
        this.enabled = z;
        this.onClick = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        ((Integer) obj2).intValue();
        // The incoming changed int is ignored; flags come from the stored value with bit 1 set
        // before conversion.
        int flags = d_2.V(this.changedFlags | 1);
        PaymentScreens.planChip(this.label, this.enabled, this.onClick, composer, flags);
        return ka.m_2.a;
    }
}
