package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import o0.c5_2;
import o0.j3_2;

public final class SubmitButtonContent implements Function3 {
    public final boolean isLoading;

    public SubmitButtonContent(boolean z) {
        this.isLoading = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        s0.m_2 composer = (s0.m_2) obj2;
        int intValue = (Integer) obj3;
        s0.p_2 skipComposer;
        if ((intValue & 0x11) == 16 && (skipComposer = (s0.p_2) composer).B()) {
            skipComposer.P();
        } else if (this.isLoading) {
            // Progress indicator while the ticket is being sent.
            s0.p_2 composerImpl = (s0.p_2) composer;
            // Each branch calls V with its own key before drawing and p(false) after. Keep these
            // pairs matched and the two keys distinct.
            composerImpl.V(-1551591132);
            long color = l1.u_2.c;
            j3_2.b(androidx.compose.foundation.layout.d_2.k(e1.n_2.a, 18), color, 2, 0L, 0, composerImpl, 438, 24);
            composerImpl.p(false);
        } else {
            s0.p_2 composerImpl = (s0.p_2) composer;
            composerImpl.V(-1551465024);
            // The label is shown only when no request is running.
            c5_2.b("Submit Ticket", null, 0L, 0L, r2.u_2.g, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 196614, 0, 131038);
            composerImpl.p(false);
        }
        return Unit.INSTANCE;
    }
}
