package app.devices;

import app.compose.p0_2;

import androidx.compose.foundation.layout.d_2;

import app.nodes.AppColors;

import l1.u_2;
import l1.v0_2;

import o0.c5_2;
import o0.j1_2;

import r1.h0_2;

/**
 * One lambda serves 25 composable slots: kind picks which label or icon is emitted, and node
 * supplies every colour. Kinds 16 and 17 draw the same thing, as do 21 and 22, and 23 and the
 * default branch. Callers must keep passing their exact kind if branches are reordered.
 */
public final class FileActionsContent implements xa.e_2 {

    public final int kind;
    public final AppColors node;

    /**
     * kind is fixed at construction. Any value other than 0 to 23 falls to the default branch.
     */
    public FileActionsContent(final AppColors node, final int kind) {
        this.kind = kind;
        this.node = node;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final e1.n_2 modifier = e1.n_2.a;
        final ka.m_2 unit = ka.m_2.a;
        final AppColors node = this.node;
        switch (kind) {
            case 0: {
                s0.m_2 composer = (s0.m_2) o;
                // This check repeats in each branch. Only when the low two bits of o2 equal 2 and
                // B() returns true is P() called, and the branch returns without drawing. Any
                // other flag value always draws.
                if ((((Integer) o2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                // This is the only title drawn in textSecondary; the other titles use textPrimary.
                c5_2.b("The node will stop receiving files. This cannot be undone.", null, node.textSecondary, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066);
                return unit;
            }
            case 1: {
                s0.m_2 composer = (s0.m_2) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                c5_2.b("Rename node", null, node.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        131066);
                return unit;
            }
            case 2: {
                s0.m_2 composer = (s0.m_2) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                // Built once and cached.
                r1.f_2 moreVert = e9.b_2.k_2;
                // The field is static, so once built the vector outlives this lambda, and every
                // later call skips the build.
                if (moreVert == null) {
                    // The name and the 24 width, height and viewport go with path coordinates that
                    // stay between 0 and 24.
                    r1.e_2 builder = new r1.e_2("Filled.MoreVert", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = h0_2.a;
                    v0_2 brush = new v0_2(u_2.b);
                    i7.n_2 path = p0_2.g(12.0F, 8.0F);
                    path.f(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                    path.m(-0.9F, -2.0F, -2.0F, -2.0F);
                    path.m(-2.0F, 0.9F, -2.0F, 2.0F);
                    path.m(0.9F, 2.0F, 2.0F, 2.0F);
                    path.d();
                    path.k(12.0F, 10.0F);
                    path.f(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                    path.m(0.9F, 2.0F, 2.0F, 2.0F);
                    path.m(2.0F, -0.9F, 2.0F, -2.0F);
                    path.m(-0.9F, -2.0F, -2.0F, -2.0F);
                    path.d();
                    path.k(12.0F, 16.0F);
                    path.f(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                    path.m(0.9F, 2.0F, 2.0F, 2.0F);
                    path.m(2.0F, -0.9F, 2.0F, -2.0F);
                    path.m(-0.9F, -2.0F, -2.0F, -2.0F);
                    path.d();
                    r1.e_2.a(builder, path.b, brush);
                    moreVert = builder.b();
                    // The cache is written only after builder.b() returns. If building throws, the
                    // field stays null and the next call builds again.
                    e9.b_2.k_2 = moreVert;
                }
                final long textSecondary = node.textSecondary;
                // Icon at size 16 in textSecondary. Sized icons all pass 432 and 0; case 15 is the
                // only icon call with other flags.
                j1_2.b(moreVert, null, d_2.k(modifier, 16), textSecondary, composer, 432, 0);
                return unit;
            }
            case 3: {
                s0.m_2 composer = (s0.m_2) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                // Menu labels (kinds 3, 5, 7 and 9) pass p9.e_2.n(14) with 3078 and 131058. Title
                // labels pass 0L with 6 and 131066. Keep each set of three together when moving a
                // label from one style to the other.
                c5_2.b("Rename", null, node.textPrimary, p9.e_2.n(14), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078,
                        0, 131058);
                return unit;
            }
            case 4: {
                s0.m_2 composer = (s0.m_2) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                final r1.f_2 icon = za.a_2.q();
                final long accent = node.accent;
                j1_2.b(icon, null, d_2.k(modifier, 16), accent, composer, 432, 0);
                return unit;
            }
            case 5: {
                s0.m_2 composer = (s0.m_2) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                c5_2.b("Cut", null, node.textPrimary, p9.e_2.n(14), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0,
                        131058);
                return unit;
            }
            case 6: {
                s0.m_2 composer = (s0.m_2) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                // Built once and cached.
                r1.f_2 contentCut = a.a_2.h;
                // Same pattern as the icon above, cached in a.a_2.h instead. A failed build leaves
                // it null for a retry.
                if (contentCut == null) {
                    r1.e_2 builder = new r1.e_2("Filled.ContentCut", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = h0_2.a;
                    v0_2 brush = new v0_2(u_2.b);
                    i7.n_2 path = p0_2.g(9.64F, 7.64F);
                    path.f(0.23F, -0.5F, 0.36F, -1.05F, 0.36F, -1.64F);
                    path.f(0.0F, -2.21F, -1.79F, -4.0F, -4.0F, -4.0F);
                    path.l(2.0F, 3.79F, 2.0F, 6.0F);
                    path.m(1.79F, 4.0F, 4.0F, 4.0F);
                    path.f(0.59F, 0.0F, 1.14F, -0.13F, 1.64F, -0.36F);
                    path.i(10.0F, 12.0F);
                    path.j(-2.36F, 2.36F);
                    path.e(7.14F, 14.13F, 6.59F, 14.0F, 6.0F, 14.0F);
                    path.f(-2.21F, 0.0F, -4.0F, 1.79F, -4.0F, 4.0F);
                    path.m(1.79F, 4.0F, 4.0F, 4.0F);
                    path.m(4.0F, -1.79F, 4.0F, -4.0F);
                    path.f(0.0F, -0.59F, -0.13F, -1.14F, -0.36F, -1.64F);
                    path.i(12.0F, 14.0F);
                    path.j(7.0F, 7.0F);
                    path.h(3.0F);
                    path.p(-1.0F);
                    path.i(9.64F, 7.64F);
                    path.d();
                    path.k(6.0F, 8.0F);
                    path.f(-1.1F, 0.0F, -2.0F, -0.89F, -2.0F, -2.0F);
                    path.m(0.9F, -2.0F, 2.0F, -2.0F);
                    path.m(2.0F, 0.89F, 2.0F, 2.0F);
                    path.m(-0.9F, 2.0F, -2.0F, 2.0F);
                    path.d();
                    path.k(6.0F, 20.0F);
                    path.f(-1.1F, 0.0F, -2.0F, -0.89F, -2.0F, -2.0F);
                    path.m(0.9F, -2.0F, 2.0F, -2.0F);
                    path.m(2.0F, 0.89F, 2.0F, 2.0F);
                    path.m(-0.9F, 2.0F, -2.0F, 2.0F);
                    path.d();
                    path.k(12.0F, 12.5F);
                    path.f(-0.28F, 0.0F, -0.5F, -0.22F, -0.5F, -0.5F);
                    path.m(0.22F, -0.5F, 0.5F, -0.5F);
                    path.m(0.5F, 0.22F, 0.5F, 0.5F);
                    path.m(-0.22F, 0.5F, -0.5F, 0.5F);
                    path.d();
                    path.k(19.0F, 3.0F);
                    path.j(-6.0F, 6.0F);
                    path.j(2.0F, 2.0F);
                    path.j(7.0F, -7.0F);
                    path.i(22.0F, 3.0F);
                    path.d();
                    r1.e_2.a(builder, path.b, brush);
                    contentCut = builder.b();
                    // Written only after a successful build.
                    a.a_2.h = contentCut;
                }
                final long textSecondary2 = node.textSecondary;
                j1_2.b(contentCut, null, d_2.k(modifier, 16), textSecondary2, composer, 432, 0);
                return unit;
            }
            case 7: {
                s0.m_2 composer = (s0.m_2) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                c5_2.b("Copy", null, node.textPrimary, p9.e_2.n(14), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078, 0,
                        131058);
                return unit;
            }
            case 8: {
                s0.m_2 composer = (s0.m_2) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                // Built once and cached.
                r1.f_2 contentCopy = za.a_2.h;
                // Cached in za.a_2.h. Unlike the other two icons, the path here starts from new
                // i7.n_2(1) with k(16, 1), not from p0_2.g.
                if (contentCopy == null) {
                    r1.e_2 builder = new r1.e_2("Filled.ContentCopy", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = h0_2.a;
                    v0_2 brush = new v0_2(u_2.b);
                    i7.n_2 path = new i7.n_2(1);
                    path.k(16.0F, 1.0F);
                    path.i(4.0F, 1.0F);
                    path.f(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                    path.p(14.0F);
                    path.h(2.0F);
                    path.i(4.0F, 3.0F);
                    path.h(12.0F);
                    path.i(16.0F, 1.0F);
                    path.d();
                    path.k(19.0F, 5.0F);
                    path.i(8.0F, 5.0F);
                    path.f(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                    path.p(14.0F);
                    path.f(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                    path.h(11.0F);
                    path.f(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                    path.i(21.0F, 7.0F);
                    path.f(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                    path.d();
                    path.k(19.0F, 21.0F);
                    path.i(8.0F, 21.0F);
                    path.i(8.0F, 7.0F);
                    path.h(11.0F);
                    path.p(14.0F);
                    path.d();
                    r1.e_2.a(builder, path.b, brush);
                    contentCopy = builder.b();
                    // Written only after a successful build.
                    za.a_2.h = contentCopy;
                }
                final long textSecondary3 = node.textSecondary;
                j1_2.b(contentCopy, null, d_2.k(modifier, 16), textSecondary3, composer, 432, 0);
                return unit;
            }
            case 9: {
                s0.m_2 composer = (s0.m_2) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                // Delete is the only menu label drawn in node.red instead of textPrimary.
                c5_2.b("Delete", null, node.red, p9.e_2.n(14), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3078,
                        0, 131058);
                return unit;
            }
            case 10: {
                s0.m_2 composer = (s0.m_2) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                // The icon is red to match the Delete label in kind 9.
                final r1.f_2 delete2 = za.a_2.p();
                final long red2 = node.red;
                j1_2.b(delete2, null, d_2.k(modifier, 16), red2, composer, 432, 0);
                return unit;
            }
            case 11: {
                s0.m_2 composer = (s0.m_2) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                // Kind 11 is the title-style "Rename"; kind 3 is the menu-item "Rename" with the
                // explicit size argument.
                c5_2.b("Rename", null, node.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066);
                return unit;
            }
            case 12: {
                s0.m_2 composer = (s0.m_2) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                // "Delete?" and "Delete file?" (kind 19) are separate kinds, so each caller picks
                // its own confirmation title.
                c5_2.b("Delete?", null, node.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131066);
                return unit;
            }
            case 13: {
                s0.m_2 composer = (s0.m_2) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                c5_2.b("New Folder", null, node.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        131066);
                return unit;
            }
            case 14: {
                s0.m_2 composer = (s0.m_2) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                // Size 14, smaller than the 16 used by the menu icons.
                final r1.f_2 delete3 = android.support.v4.media.session.b_2.q();
                final long textSecondary4 = node.textSecondary;
                j1_2.b(delete3, null, d_2.k(modifier, 14), textSecondary4, composer, 432, 0);
                return unit;
            }
            case 15: {
                s0.m_2 composer = (s0.m_2) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                // The only icon drawn without a size modifier and in violet, so its flags 48 and 4
                // differ from the 432 and 0 used elsewhere.
                j1_2.b(v1.c_2.t(), null, null, node.violet, composer, 48, 4);
                return unit;
            }
            case 16: {
                s0.m_2 composer = (s0.m_2) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                // Kinds 16 and 17 are identical: icon from e9.b_2.s() at size 18 in textSecondary.
                final r1.f_2 check = e9.b_2.s();
                final long textSecondary5 = node.textSecondary;
                j1_2.b(check, null, d_2.k(modifier, 18), textSecondary5, composer, 432, 0);
                return unit;
            }
            case 17: {
                s0.m_2 composer = (s0.m_2) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                final r1.f_2 check2 = e9.b_2.s();
                final long textSecondary6 = node.textSecondary;
                j1_2.b(check2, null, d_2.k(modifier, 18), textSecondary6, composer, 432, 0);
                return unit;
            }
            case 18: {
                s0.m_2 composer = (s0.m_2) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                final r1.f_2 delete5 = za.a_2.p();
                // Tint is u_2.c(node.red, 0.7F), not plain red as in kind 10, and the size is 18,
                // not 16.
                final long copy = u_2.c(node.red, 0.7F);
                j1_2.b(delete5, null, d_2.k(modifier, 18), copy, composer, 432, 0);
                return unit;
            }
            case 19: {
                s0.m_2 composer = (s0.m_2) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                c5_2.b("Delete file?", null, node.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        131066);
                return unit;
            }
            case 20: {
                s0.m_2 composer = (s0.m_2) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                c5_2.b("Device not enrolled", null, node.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                        0, 131066);
                return unit;
            }
            case 21: {
                s0.m_2 composer = (s0.m_2) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                // Kinds 21 and 22 are identical: a.a_2.r() at size 16 in textMuted.
                final r1.f_2 sortByAlpha = a.a_2.r();
                final long textMuted = node.textMuted;
                j1_2.b(sortByAlpha, null, d_2.k(modifier, 16), textMuted, composer, 432, 0);
                return unit;
            }
            case 22: {
                s0.m_2 composer = (s0.m_2) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                final r1.f_2 sortByAlpha2 = a.a_2.r();
                final long textMuted2 = node.textMuted;
                j1_2.b(sortByAlpha2, null, d_2.k(modifier, 16), textMuted2, composer, 432, 0);
                return unit;
            }
            case 23: {
                s0.m_2 composer = (s0.m_2) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                // Kind 23 and the default branch are identical: a.a_2.o() at size 14 in textMuted.
                final r1.f_2 sortByAlpha3 = a.a_2.o();
                final long textMuted3 = node.textMuted;
                j1_2.b(sortByAlpha3, null, d_2.k(modifier, 14), textMuted3, composer, 432, 0);
                return unit;
            }
            default: {
                s0.m_2 composer = (s0.m_2) o;
                if ((((Integer) o2).intValue() & 3) == 2) {
                    s0.p_2 composerImpl = (s0.p_2) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                final r1.f_2 sortByAlpha4 = a.a_2.o();
                final long textMuted4 = node.textMuted;
                j1_2.b(sortByAlpha4, null, d_2.k(modifier, 14), textMuted4, composer, 432, 0);
                return unit;
            }
        }
    }
}
