package app.ui.screens;

import app.nodes.AppColors;
import app.plan.PlanScreens;
import app.ui.DelegatingAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * A full-width clickable row inside a box scope. The modes differ only in their DelegatingAction
 * and PlanScreens variants and their key constants.
 */
public final class ButtonRowLambda implements Function3 {
    public final Function0 onClick;
    public final AppColors state;

    public ButtonRowLambda(Function0 function0, AppColors appColors, int i) {
        this.mode = i;
        this.onClick = function0;
        this.state = appColors;
    }
    public final int mode;
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        b0.d_2 boxScope = (b0.d_2) obj;
        s0.m_2 composer = (s0.m_2) obj2;
        int intValue = ((Number) obj3).intValue();
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(boxScope, "<this>");
                // Skipping is possible only when bit 16 is set and bit 1 is clear. For example, 16
                // & 17 == 16 may skip, while 17 & 17 == 17 always renders.
                if ((intValue & 17) == 16) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return Unit.INSTANCE;
                    }
                }
                e1.q_2 fillModifier = androidx.compose.foundation.layout.d_2.e(e1.n_2.a, 1.0f);
                s0.p_2 composerImpl2 = (s0.p_2) composer;
                Function0 function0 = this.onClick;
                // Reuse the remembered click action unless the callback changed.
                boolean changed = composerImpl2.f(function0);
                Object remembered = composerImpl2.K();
                // Builds a new action when the callback changed or the slot holds s0.l_2.a.
                // Otherwise the stored action is reused across recompositions.
                if (changed || remembered == s0.l_2.a) {
                    remembered = new DelegatingAction(function0, 10);
                    composerImpl2.f0(remembered);
                }
                // The modifier gets the remembered action rather than onClick, so its identity
                // stays stable while the callback is unchanged.
                p9.j_2.b(androidx.compose.foundation.a_2.f(fillModifier, false, null, (Function0) remembered, 7), a1.e_2.b(2084711813, new PlanScreens(this.state, 10), composerImpl2), composerImpl2, 48);
                break;
            default:
                Intrinsics.checkNotNullParameter(boxScope, "<this>");
                if ((intValue & 17) == 16) {
                    s0.p_2 composerImpl3 = (s0.p_2) composer;
                    if (composerImpl3.B()) {
                        composerImpl3.P();
                        return Unit.INSTANCE;
                    }
                }
                e1.q_2 fillModifier2 = androidx.compose.foundation.layout.d_2.e(e1.n_2.a, 1.0f);
                s0.p_2 composerImpl4 = (s0.p_2) composer;
                Function0 function02 = this.onClick;
                // Same remember pattern as mode 0, but with DelegatingAction variant 9 instead of
                // 10.
                boolean changed2 = composerImpl4.f(function02);
                Object remembered2 = composerImpl4.K();
                if (changed2 || remembered2 == s0.l_2.a) {
                    remembered2 = new DelegatingAction(function02, 9);
                    composerImpl4.f0(remembered2);
                }
                p9.j_2.b(androidx.compose.foundation.a_2.f(fillModifier2, false, null, (Function0) remembered2, 7), a1.e_2.b(261524550, new PlanScreens(this.state, 8), composerImpl4), composerImpl4, 48);
                break;
        }
        return Unit.INSTANCE;
    }
}
