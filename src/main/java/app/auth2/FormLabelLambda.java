package app.auth2;

import app.dashboard.DashboardScreenKt;
import app.ui.integrations.IntegrationsScreensKt;
import help.HelpContent;
import o0.c5_2;
import o0.j1_2;

/**
 * Draws one fixed piece of content chosen by variant. The only state is variant, so two instances
 * with the same variant behave the same.
 */
public final class FormLabelLambda implements xa.e_2 {
    public final int variant;

    /**
     * Any variant outside 0 to 17, including negative values, falls through to the default branch.
     */
    public FormLabelLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s0.m_2 composer = (s0.m_2) obj;
        // Each label is skipped when the composer reports that nothing changed.
        switch (this.variant) {
            case 0:
                // Only the low two bits of obj2 are tested. The else branch is possible only when
                // they equal 2. For example, 6 (binary 110) can reach it, but 7 (binary 111)
                // always draws.
                if ((((Integer) obj2).intValue() & 3) != 2 || !((s0.p_2) composer).B()) {
                    // Cases 0 to 5, 13 and 14 pass the same arguments apart from the text. A
                    // change meant for all of these labels has to be repeated in each case.
                    c5_2.b("Last name", null, 0L, p9.e_2.n(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131062);
                } else {
                    ((s0.p_2) composer).P();
                }
                return ka.m_2.a;
            case 1:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((s0.p_2) composer).B()) {
                    c5_2.b("Username", null, 0L, p9.e_2.n(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131062);
                } else {
                    ((s0.p_2) composer).P();
                }
                return ka.m_2.a;
            case 2:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((s0.p_2) composer).B()) {
                    c5_2.b("Email", null, 0L, p9.e_2.n(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131062);
                } else {
                    ((s0.p_2) composer).P();
                }
                return ka.m_2.a;
            case 3:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((s0.p_2) composer).B()) {
                    c5_2.b("Password", null, 0L, p9.e_2.n(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131062);
                } else {
                    ((s0.p_2) composer).P();
                }
                return ka.m_2.a;
            case 4:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((s0.p_2) composer).B()) {
                    c5_2.b("Confirm password", null, 0L, p9.e_2.n(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131062);
                } else {
                    ((s0.p_2) composer).P();
                }
                return ka.m_2.a;
            case 5:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((s0.p_2) composer).B()) {
                    c5_2.b("Phone (optional)", null, 0L, p9.e_2.n(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131062);
                } else {
                    ((s0.p_2) composer).P();
                }
                return ka.m_2.a;
            case 6:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((s0.p_2) composer).B()) {
                    // This label alone passes a non-null fifth argument and 0L in the fourth slot.
                    // Its last two numbers, 196614 and 131038, go with that argument list.
                    c5_2.b("Clear chat history?", null, 0L, 0L, r2.u_2.g, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 196614, 0, 131038);
                } else {
                    ((s0.p_2) composer).P();
                }
                return ka.m_2.a;
            case 7:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((s0.p_2) composer).B()) {
                    // Cases 7, 10, 11 and 12 pass only the text and composer, with 6 and 131070 as
                    // the trailing numbers.
                    c5_2.b("Your activity log and files are unaffected.", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    ((s0.p_2) composer).P();
                }
                return ka.m_2.a;
            case 8:
                ((Integer) obj2).intValue();
                // Cases 8, 16 and the default never test obj2 and always make the call. obj2 is
                // still unboxed, so a null obj2 throws here too.
                DashboardScreenKt.ActionFooter(composer, s0.d_2.V(1));
                return ka.m_2.a;
            case 9:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((s0.p_2) composer).B()) {
                    // Cases 9, 15 and 17 call j1_2.b with the text as the second argument and 48
                    // and 12 as the trailing numbers.
                    j1_2.b(xb.d_2.t(), "Add node", null, 0L, composer, 48, 12);
                } else {
                    ((s0.p_2) composer).P();
                }
                return ka.m_2.a;
            case 10:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((s0.p_2) composer).B()) {
                    c5_2.b("Node name", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    ((s0.p_2) composer).P();
                }
                return ka.m_2.a;
            case 11:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((s0.p_2) composer).B()) {
                    c5_2.b("Folder name", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    ((s0.p_2) composer).P();
                }
                return ka.m_2.a;
            case 12:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((s0.p_2) composer).B()) {
                    c5_2.b("New name", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    ((s0.p_2) composer).P();
                }
                return ka.m_2.a;
            case 13:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((s0.p_2) composer).B()) {
                    c5_2.b("Search files…", null, 0L, p9.e_2.n(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131062);
                } else {
                    ((s0.p_2) composer).P();
                }
                return ka.m_2.a;
            case 14:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((s0.p_2) composer).B()) {
                    c5_2.b("Search integration files…", null, 0L, p9.e_2.n(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0, 131062);
                } else {
                    ((s0.p_2) composer).P();
                }
                return ka.m_2.a;
            case 15:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((s0.p_2) composer).B()) {
                    j1_2.b(xb.d_2.t(), "Upload", null, 0L, composer, 48, 12);
                } else {
                    ((s0.p_2) composer).P();
                }
                return ka.m_2.a;
            case 16:
                ((Integer) obj2).intValue();
                HelpContent.HelpCard(composer, s0.d_2.V(1));
                return ka.m_2.a;
            case 17:
                if ((((Integer) obj2).intValue() & 3) != 2 || !((s0.p_2) composer).B()) {
                    j1_2.b(v1.c_2.t(), "New folder", null, 0L, composer, 48, 12);
                } else {
                    ((s0.p_2) composer).P();
                }
                return ka.m_2.a;
            default:
                ((Integer) obj2).intValue();
                IntegrationsScreensKt.IntegrationsComingSoon(composer, s0.d_2.V(1));
                return ka.m_2.a;
        }
    }

    /**
     * The first argument is not stored; only i2 selects the variant.
     */
    public FormLabelLambda(int i, int i2) {
        this.variant = i2;
    }
}
