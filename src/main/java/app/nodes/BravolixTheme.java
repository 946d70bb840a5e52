/*
 * Theme chooses dark or light colors for a composable body: it builds a g0_2 color scheme and a
 * BravolixColors, provides the colors through LocalColors and runs content inside a ContentLambda
 * that also receives the scheme. The composer calls follow the generated Compose pattern: X at
 * entry, P when skipping, and a DelegatingLambda stored on the scope returned by t(). toColors
 * supplies the light BravolixColors.
 */
package app.nodes;

import app.ui.ContentLambda;
import app.ui.DelegatingLambda;

import settings.UsageComponents;

import l1.o0_2;
import l1.u_2;

import o0.g0_2;
import o0.i0_2;

import s0.e2_2;
import s0.i1_2;
import s0.m_2;
import s0.p_2;

public abstract class BravolixTheme {
    /**
     * Holds the BravolixColors that Theme provides; LocalColors.a(colors) is passed to s0.d_2.a
     * together with the content wrapper.
     */
    public static final e2_2 LocalColors = new e2_2(new coil.b_2(2));

    public static final void Theme(final boolean darkMode, final UsageComponents usageComponents, final a1.d_2 content, m_2 composer, final int changed) {
        p_2 composerImpl = (p_2) composer;
        composerImpl.X(1787367954);
        // Bit 4 or 2 comes from darkMode and 32 or 16 from the ordinal, with null mapped to -1.
        // For example changed = 128 with both reported unchanged gives 128|2|16 = 146, and 146 &
        // 147 = 146, so the skip test passes when B() is true.
        int dirty = changed | (composerImpl.g(darkMode) ? 4 : 2) | (composerImpl.d(usageComponents == null ? -1 : usageComponents.ordinal()) ? 32 : 16);
        // Skip when neither argument changed
        if ((dirty & 147) == 146 && composerImpl.B()) {
            composerImpl.P();
        } else {
            g0_2 colorScheme;
            // Both branches read usageComponents.accent, so usageComponents must be non-null
            // whenever the body runs.
            if (darkMode) {
                e2_2 schemeLocal = i0_2.a;
                colorScheme = new g0_2(usageComponents.accent, BravolixPalette.darkBg, r0.a_2.l, r0.a_2.g, r0.a_2.c, usageComponents.accentDim, BravolixPalette.darkTextPrimary, r0.a_2.n, r0.a_2.h, r0.a_2.v, r0.a_2.i, r0.a_2.w, r0.a_2.j, BravolixPalette.darkBg, BravolixPalette.darkTextPrimary, BravolixPalette.darkCard, BravolixPalette.darkTextPrimary, BravolixPalette.darkCardAlt, BravolixPalette.darkTextSecondary, usageComponents.accent, r0.a_2.d, r0.a_2.b, BravolixPalette.darkRed, r0.a_2.e, r0.a_2.a, r0.a_2.f, BravolixPalette.darkBorder, r0.a_2.k, r0.a_2.m, r0.a_2.o, r0.a_2.u, r0.a_2.p, r0.a_2.q, r0.a_2.r, r0.a_2.s, r0.a_2.t);
            } else {
                // The light scheme comes from i0_2.d with thirteen arguments, while the dark one
                // above calls the g0_2 constructor directly with palette colors in some slots and
                // r0.a_2 constants in the rest.
                colorScheme = i0_2.d(usageComponents.accent, u_2.c, o0_2.d(4294953047L), BravolixPalette.lightTextPrimary, BravolixPalette.lightBg, BravolixPalette.lightTextPrimary, BravolixPalette.lightCard, BravolixPalette.lightTextPrimary, BravolixPalette.lightCardAlt, BravolixPalette.lightTextSecondary, BravolixPalette.lightRed, BravolixPalette.lightBorder, -71819364);
            }
            BravolixColors colors = darkMode ? new BravolixColors(BravolixPalette.darkBg, BravolixPalette.darkCard, BravolixPalette.darkCardAlt, BravolixPalette.darkTextPrimary, BravolixPalette.darkTextSecondary, BravolixPalette.darkTextMuted, BravolixPalette.darkCyan, BravolixPalette.darkCyanDim, BravolixPalette.darkViolet, BravolixPalette.darkVioletDim, BravolixPalette.darkGreen, BravolixPalette.darkRed, BravolixPalette.darkBorder, usageComponents.accent, usageComponents.accentDim, BravolixPalette.darkNavPill, true) : toColors(usageComponents);
            s0.d_2.a(LocalColors.a(colors), a1.e_2.b(-2050951470, new ContentLambda(8, colorScheme, content), composerImpl), composerImpl, 56);
        }
        i1_2 scope = composerImpl.t();
        if (scope != null) {
            // The restart lambda captures the original changed value rather than dirty, together
            // with the same three arguments.
            scope.d = new DelegatingLambda(darkMode, usageComponents, content, changed, 6);
        }
    }

    public static final BravolixColors toColors(final UsageComponents usageComponents) {
        // Always returns the light set whatever the argument: only accent and accentDim come from
        // usageComponents, lightViolet fills both violet slots and isDark is false.
        return new BravolixColors(BravolixPalette.lightBg, BravolixPalette.lightCard, BravolixPalette.lightCardAlt, BravolixPalette.lightTextPrimary, BravolixPalette.lightTextSecondary, BravolixPalette.lightTextMuted, BravolixPalette.lightCyan, BravolixPalette.lightCyanDim, BravolixPalette.lightViolet, BravolixPalette.lightViolet, BravolixPalette.lightGreen, BravolixPalette.lightRed, BravolixPalette.lightBorder, usageComponents.accent, usageComponents.accentDim, o0_2.d(4279901478L), false);
    }
}
