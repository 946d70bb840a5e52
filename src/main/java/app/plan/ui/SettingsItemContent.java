/*
 * Supplies the content for many small settings, plan and dialog slots through one class. Each
 * instance carries a variant number fixed at construction, and invoke uses it to pick one switch
 * branch. Every branch unpacks the composer and the change flags from its untyped arguments, may
 * return early when the skip test passes, then emits its elements through the composer and returns
 * m_2.a. Branches emit captions, section headings through PasswordRulesUi.sectionLabel, a banner
 * through PageComposables.titledBanner, lone sized elements, or rows of an icon, a gap and a
 * caption. Four icon vectors are built on first use and kept in static fields, so later
 * invocations reuse the stored objects.
 */
package app.plan.ui;

import app.compose.p0_2;

import app.account.ui.PasswordRulesUi;
import app.support.PageComposables;
import app.support.PageDefaults;

import appicons.AppIconCache;

import arrowicons.ArrowIcons;

import dpunits.DpUnits;

import app.auth.n_2;

import iconcache.IconCache;

import ka.m_2;

import l1.o0_2;
import l1.u_2;
import l1.v0_2;

import o0.c5_2;
import o0.j1_2;

import r1.h0_2;

import s0.p_2;

/**
 * Implements the three-argument invoke of xa.f_2. Apart from the final variant the class holds no
 * state, so two instances with the same variant produce the same output.
 */
public final class SettingsItemContent implements xa.f_2 {
    /**
     * Selects the branch on every invoke. Values 0 through 28 have their own cases, and any other
     * value, negatives included, reaches the default branch.
     */
    public final int variant;

    /**
     * The value is stored without a range check, so an unknown variant is accepted here and only
     * shows up later as the default branch's output.
     */
    public SettingsItemContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object scope, Object composerValue, Object changedValue) {
        // Each case is self-contained and returns directly, so no case falls through into the next
        // one.
        switch (this.variant) {
            case 0:
                s0.m_2 composer = (s0.m_2) composerValue;
                int changed = ((Integer) changedValue).intValue();
                // Nothing changed and the composer can skip: leave the group as it is
                if ((changed & 17) == 16) {
                    p_2 impl = (p_2) composer;
                    // The cast to p_2 happens only after the flag test passes. If impl.B() returns
                    // false, control falls through and the content is emitted as usual.
                    if (impl.B()) {
                        impl.P();
                        return m_2.a;
                    }
                }
                // Filled.Refresh vector, built once and cached
                r1.f_2 refreshIcon = DpUnits.refreshIcon;
                // The static field starts out null, so the first invocation of this branch builds
                // the vector and stores it. Every later invocation finds it non-null and skips the
                // whole block.
                if (refreshIcon == null) {
                    // The name string, followed by four sizes of 24 that set the coordinate space
                    // for the path below. This builder and the DeleteForever builder pass false as
                    // the eighth argument, while the two AutoMirrored builders pass true.
                    r1.e_2 builder = new r1.e_2("Filled.Refresh", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = h0_2.a;
                    v0_2 fill = new v0_2(u_2.b);
                    // All coordinates lie in the 24-by-24 space given to the builder. The calls
                    // are applied in order, so moving or dropping one changes the outline of the
                    // icon.
                    i7.n_2 path = p0_2.g(17.65F, 6.35F);
                    path.e(16.2F, 4.9F, 14.21F, 4.0F, 12.0F, 4.0F);
                    path.f(-4.42F, 0.0F, -7.99F, 3.58F, -7.99F, 8.0F);
                    path.m(3.57F, 8.0F, 7.99F, 8.0F);
                    path.f(3.73F, 0.0F, 6.84F, -2.55F, 7.73F, -6.0F);
                    path.h(-2.08F);
                    path.f(-0.82F, 2.33F, -3.04F, 4.0F, -5.65F, 4.0F);
                    path.f(-3.31F, 0.0F, -6.0F, -2.69F, -6.0F, -6.0F);
                    path.m(2.69F, -6.0F, 6.0F, -6.0F);
                    path.f(1.66F, 0.0F, 3.14F, 0.69F, 4.22F, 1.78F);
                    path.i(13.0F, 11.0F);
                    path.h(7.0F);
                    path.o(4.0F);
                    path.j(-2.35F, 2.35F);
                    path.d();
                    // The finished path data is added to the builder with the fill before
                    // builder.b() is called. Calling b() first would produce a vector without this
                    // shape.
                    r1.e_2.a(builder, path.b, fill);
                    refreshIcon = builder.b();
                    // Storing the vector here is what makes the null check above fail on later
                    // calls.
                    DpUnits.refreshIcon = refreshIcon;
                }
                // Passes the vector with size 14 and the flags 432 and 8. The same pair of flags
                // appears in all four icon branches, which differ only in vector and size.
                j1_2.b(refreshIcon, null, androidx.compose.foundation.layout.d_2.k(n_2.a, 14), 0L, composer, 432, 8);
                a0.b_2.b(androidx.compose.foundation.layout.d_2.o(n_2.a, 6), composer);
                // Variant 21 emits the same caption without the icon and gap, so a text change
                // here does not carry over to it.
                c5_2.b("Retry", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                return m_2.a;
            case 1:
                s0.m_2 composer2 = (s0.m_2) composerValue;
                int changed2 = ((Integer) changedValue).intValue();
                if ((changed2 & 17) == 16) {
                    p_2 impl2 = (p_2) composer2;
                    if (impl2.B()) {
                        impl2.P();
                        return m_2.a;
                    }
                }
                // Section headings all pass 6 as the flag value, and variants 2, 7 and 15 differ
                // from this one only in the label text.
                PasswordRulesUi.sectionLabel("ACCOUNT", composer2, 6);
                return m_2.a;
            case 2:
                s0.m_2 composer3 = (s0.m_2) composerValue;
                int changed3 = ((Integer) changedValue).intValue();
                if ((changed3 & 17) == 16) {
                    p_2 impl3 = (p_2) composer3;
                    if (impl3.B()) {
                        impl3.P();
                        return m_2.a;
                    }
                }
                PasswordRulesUi.sectionLabel("PLAN & BILLING", composer3, 6);
                return m_2.a;
            case 3:
                s0.m_2 composer4 = (s0.m_2) composerValue;
                int changed4 = ((Integer) changedValue).intValue();
                if ((changed4 & 17) == 16) {
                    p_2 impl4 = (p_2) composer4;
                    if (impl4.B()) {
                        impl4.P();
                        return m_2.a;
                    }
                }
                // Across the caption calls, the two int arguments move together with the optional
                // arguments. A non-default fifth argument adds 196608 to the first int (6 becomes
                // 196614) and takes 32 from the last (131070 becomes 131038). Variant 25 shows the
                // same text without r2.u_2.g and with 6 and 131070.
                c5_2.b("Cancel Subscription", null, 0L, 0L, r2.u_2.g, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 196614, 0, 131038);
                return m_2.a;
            case 4:
                s0.m_2 composer5 = (s0.m_2) composerValue;
                int changed5 = ((Integer) changedValue).intValue();
                if ((changed5 & 17) == 16) {
                    p_2 impl5 = (p_2) composer5;
                    if (impl5.B()) {
                        impl5.P();
                        return m_2.a;
                    }
                }
                // A non-default fourth argument adds 3072 to the first int (6 becomes 3078) and
                // takes 8 from the last (131070 becomes 131062). Any edit to the arguments needs
                // these ints kept in step.
                c5_2.b("Yes, cancel", null, 0L, p9.e_2.n(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 3078, 0, 131062);
                return m_2.a;
            case 5:
                s0.m_2 composer6 = (s0.m_2) composerValue;
                int changed6 = ((Integer) changedValue).intValue();
                if ((changed6 & 17) == 16) {
                    p_2 impl6 = (p_2) composer6;
                    if (impl6.B()) {
                        impl6.P();
                        return m_2.a;
                    }
                }
                // This is a plain caption: every optional argument stays at its default, which
                // matches the base pair 6 and 131070.
                c5_2.b("Keep Plan", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 6, 0, 131070);
                return m_2.a;
            case 6:
                s0.m_2 composer7 = (s0.m_2) composerValue;
                int changed7 = ((Integer) changedValue).intValue();
                if ((changed7 & 17) == 16) {
                    p_2 impl7 = (p_2) composer7;
                    if (impl7.B()) {
                        impl7.P();
                        return m_2.a;
                    }
                }
                // Uses the same argument pattern and flags as variant 4, and differs only in its
                // text.
                c5_2.b("Revoke", null, 0L, p9.e_2.n(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 3078, 0, 131062);
                return m_2.a;
            case 7:
                s0.m_2 composer8 = (s0.m_2) composerValue;
                int changed8 = ((Integer) changedValue).intValue();
                if ((changed8 & 17) == 16) {
                    p_2 impl8 = (p_2) composer8;
                    if (impl8.B()) {
                        impl8.P();
                        return m_2.a;
                    }
                }
                // Heading for a further section, using the same call shape as variant 1.
                PasswordRulesUi.sectionLabel("DATA & PRIVACY", composer8, 6);
                return m_2.a;
            case 8:
                s0.m_2 composer9 = (s0.m_2) composerValue;
                int changed9 = ((Integer) changedValue).intValue();
                if ((changed9 & 17) == 16) {
                    p_2 impl9 = (p_2) composer9;
                    if (impl9.B()) {
                        impl9.P();
                        return m_2.a;
                    }
                }
                // Filled.DeleteForever vector, built once and cached
                r1.f_2 deleteIcon = ArrowIcons.deleteForeverIcon;
                // Same build-once scheme as the refresh icon, but the vector is kept in ArrowIcons
                // instead of DpUnits.
                if (deleteIcon == null) {
                    r1.e_2 builder = new r1.e_2("Filled.DeleteForever", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int fillType = h0_2.a;
                    v0_2 fill = new v0_2(u_2.b);
                    // Three subpaths are drawn, each closed with path.d(), and the second and
                    // third are begun with path.k. Together they form one filled shape.
                    i7.n_2 path = p0_2.g(6.0F, 19.0F);
                    path.f(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                    path.h(8.0F);
                    path.f(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                    path.i(18.0F, 7.0F);
                    path.i(6.0F, 7.0F);
                    path.p(12.0F);
                    path.d();
                    path.k(8.46F, 11.88F);
                    path.j(1.41F, -1.41F);
                    path.i(12.0F, 12.59F);
                    path.j(2.12F, -2.12F);
                    path.j(1.41F, 1.41F);
                    path.i(13.41F, 14.0F);
                    path.j(2.12F, 2.12F);
                    path.j(-1.41F, 1.41F);
                    path.i(12.0F, 15.41F);
                    path.j(-2.12F, 2.12F);
                    path.j(-1.41F, -1.41F);
                    path.i(10.59F, 14.0F);
                    path.j(-2.13F, -2.12F);
                    path.d();
                    path.k(15.5F, 4.0F);
                    path.j(-1.0F, -1.0F);
                    path.h(-5.0F);
                    path.j(-1.0F, 1.0F);
                    path.i(5.0F, 4.0F);
                    path.p(2.0F);
                    path.h(14.0F);
                    path.i(19.0F, 4.0F);
                    path.d();
                    r1.e_2.a(builder, path.b, fill);
                    deleteIcon = builder.b();
                    ArrowIcons.deleteForeverIcon = deleteIcon;
                }
                // The single n_2.a reference is reused for both the size and the gap modifiers of
                // this row.
                n_2 companion2 = n_2.a;
                j1_2.b(deleteIcon, null, androidx.compose.foundation.layout.d_2.k(companion2, 16), 0L, composer9, 432, 8);
                a0.b_2.b(androidx.compose.foundation.layout.d_2.o(companion2, 6), composer9);
                // Size 16 and gap 6 for this row, against 14 and 6 in the refresh row. The caption
                // uses the fifth-argument flag pattern, 196614 and 131038.
                c5_2.b("Delete Account", null, 0L, 0L, r2.u_2.g, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 196614, 0, 131038);
                return m_2.a;
            case 9:
                s0.m_2 composer10 = (s0.m_2) composerValue;
                int changed10 = ((Integer) changedValue).intValue();
                if ((changed10 & 17) == 16) {
                    p_2 impl10 = (p_2) composer10;
                    if (impl10.B()) {
                        impl10.P();
                        return m_2.a;
                    }
                }
                // Identical to variant 19, so the two emit the same element, and changing one
                // leaves the other as it was.
                c5_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer10, 6, 0, 131070);
                return m_2.a;
            case 10:
                s0.m_2 composer11 = (s0.m_2) composerValue;
                int changed11 = ((Integer) changedValue).intValue();
                if ((changed11 & 17) == 16) {
                    p_2 impl11 = (p_2) composer11;
                    if (impl11.B()) {
                        impl11.P();
                        return m_2.a;
                    }
                }
                // Emits a single element from d_2.g with value 16. Variants 23, 27 and default
                // have the same shape and differ only in the number: 8, 24 and 4.
                a0.b_2.b(androidx.compose.foundation.layout.d_2.g(n_2.a, 16), composer11);
                return m_2.a;
            case 11:
                s0.m_2 composer12 = (s0.m_2) composerValue;
                int changed12 = ((Integer) changedValue).intValue();
                if ((changed12 & 17) == 16) {
                    p_2 impl12 = (p_2) composer12;
                    if (impl12.B()) {
                        impl12.P();
                        return m_2.a;
                    }
                }
                // AutoMirrored.Filled.Logout vector, built once and cached
                r1.f_2 logoutIcon = AppIconCache.logoutIcon;
                if (logoutIcon == null) {
                    // True in the eighth position, unlike the Refresh and DeleteForever builders.
                    r1.e_2 builder = new r1.e_2("AutoMirrored.Filled.Logout", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96);
                    int fillType = h0_2.a;
                    v0_2 fill = new v0_2(u_2.b);
                    // This path starts as new i7.n_2(1) instead of coming from p0_2.g, so its
                    // first point is set by the path.k call that follows.
                    i7.n_2 path = new i7.n_2(1);
                    path.k(17.0F, 7.0F);
                    path.j(-1.41F, 1.41F);
                    path.i(18.17F, 11.0F);
                    path.g(8.0F);
                    path.p(2.0F);
                    path.h(10.17F);
                    path.j(-2.58F, 2.58F);
                    path.i(17.0F, 17.0F);
                    path.j(5.0F, -5.0F);
                    path.d();
                    path.k(4.0F, 5.0F);
                    path.h(8.0F);
                    path.o(3.0F);
                    path.g(4.0F);
                    path.f(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                    path.p(14.0F);
                    path.f(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                    path.h(8.0F);
                    path.p(-2.0F);
                    path.g(4.0F);
                    path.o(5.0F);
                    path.d();
                    r1.e_2.a(builder, path.b, fill);
                    logoutIcon = builder.b();
                    AppIconCache.logoutIcon = logoutIcon;
                }
                // The largest icon among these rows, at size 18, followed by a gap of 8.
                j1_2.b(logoutIcon, null, androidx.compose.foundation.layout.d_2.k(n_2.a, 18), 0L, composer12, 432, 8);
                a0.b_2.b(androidx.compose.foundation.layout.d_2.o(n_2.a, 8), composer12);
                r2.u_2 weight = r2.u_2.g;
                // Both the fourth and fifth arguments are set, so the first int is 6 + 3072 +
                // 196608 = 199686, and the last is 131070 - 8 - 32 = 131030.
                c5_2.b("Sign Out", null, 0L, p9.e_2.n(14), weight, null, 0L, null, 0L, 0, false, 0, 0, null, composer12, 199686, 0, 131030);
                return m_2.a;
            case 12:
                s0.m_2 composer13 = (s0.m_2) composerValue;
                int changed13 = ((Integer) changedValue).intValue();
                if ((changed13 & 17) == 16) {
                    p_2 impl13 = (p_2) composer13;
                    if (impl13.B()) {
                        impl13.P();
                        return m_2.a;
                    }
                }
                // Same text as variant 11, but with no icon, gap or p9.e_2.n value, so only the
                // fifth-argument flags apply.
                c5_2.b("Sign Out", null, 0L, 0L, r2.u_2.g, null, 0L, null, 0L, 0, false, 0, 0, null, composer13, 196614, 0, 131038);
                return m_2.a;
            case 13:
                s0.m_2 composer14 = (s0.m_2) composerValue;
                int changed14 = ((Integer) changedValue).intValue();
                if ((changed14 & 17) == 16) {
                    p_2 impl14 = (p_2) composer14;
                    if (impl14.B()) {
                        impl14.P();
                        return m_2.a;
                    }
                }
                // Uses the same call shape and flags as variant 12.
                c5_2.b("Export", null, 0L, 0L, r2.u_2.g, null, 0L, null, 0L, 0, false, 0, 0, null, composer14, 196614, 0, 131038);
                return m_2.a;
            case 14:
                s0.m_2 composer15 = (s0.m_2) composerValue;
                int changed15 = ((Integer) changedValue).intValue();
                if ((changed15 & 17) == 16) {
                    p_2 impl15 = (p_2) composer15;
                    if (impl15.B()) {
                        impl15.P();
                        return m_2.a;
                    }
                }
                // Variant 24 shows "OK" without r2.u_2.g, so the two variants give different
                // results for the same text.
                c5_2.b("OK", null, 0L, 0L, r2.u_2.g, null, 0L, null, 0L, 0, false, 0, 0, null, composer15, 196614, 0, 131038);
                return m_2.a;
            case 15:
                s0.m_2 composer16 = (s0.m_2) composerValue;
                int changed16 = ((Integer) changedValue).intValue();
                if ((changed16 & 17) == 16) {
                    p_2 impl16 = (p_2) composer16;
                    if (impl16.B()) {
                        impl16.P();
                        return m_2.a;
                    }
                }
                // Uses the longest heading text among the four sectionLabel variants, with the
                // same flag of 6.
                PasswordRulesUi.sectionLabel("APPEARANCE & NOTIFICATIONS", composer16, 6);
                return m_2.a;
            case 16:
                s0.m_2 composer17 = (s0.m_2) composerValue;
                int changed17 = ((Integer) changedValue).intValue();
                if ((changed17 & 17) == 16) {
                    p_2 impl17 = (p_2) composer17;
                    if (impl17.B()) {
                        impl17.P();
                        return m_2.a;
                    }
                }
                // The vector comes from a method call on every invocation, not from a static field
                // read here. Any caching is therefore up to DpUnits.attachFileIcon.
                j1_2.b(DpUnits.attachFileIcon(), null, androidx.compose.foundation.layout.d_2.k(n_2.a, 16), 0L, composer17, 432, 8);
                a0.b_2.b(androidx.compose.foundation.layout.d_2.o(n_2.a, 4), composer17);
                c5_2.b("Attach file", null, 0L, p9.e_2.n(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer17, 3078, 0, 131062);
                return m_2.a;
            case 17:
                s0.m_2 composer18 = (s0.m_2) composerValue;
                int changed18 = ((Integer) changedValue).intValue();
                if ((changed18 & 17) == 16) {
                    p_2 impl18 = (p_2) composer18;
                    if (impl18.B()) {
                        impl18.P();
                        return m_2.a;
                    }
                }
                // The color from o0_2.d goes into the third argument, which adds 384 to the first
                // int and takes 4 from the last. Together with the fourth argument this gives 6 +
                // 384 + 3072 = 3462 and 131070 - 4 - 8 = 131058.
                c5_2.b("Close", null, o0_2.d(4292617766L), p9.e_2.n(13), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer18, 3462, 0, 131058);
                return m_2.a;
            case 18:
                s0.m_2 composer19 = (s0.m_2) composerValue;
                int changed19 = ((Integer) changedValue).intValue();
                if ((changed19 & 17) == 16) {
                    p_2 impl19 = (p_2) composer19;
                    if (impl19.B()) {
                        impl19.P();
                        return m_2.a;
                    }
                }
                // Uses the same color as variant 17 but no fourth argument, hence 390 and 131066.
                c5_2.b("Close ticket", null, o0_2.d(4292617766L), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer19, 390, 0, 131066);
                return m_2.a;
            case 19:
                s0.m_2 composer20 = (s0.m_2) composerValue;
                int changed20 = ((Integer) changedValue).intValue();
                if ((changed20 & 17) == 16) {
                    p_2 impl20 = (p_2) composer20;
                    if (impl20.B()) {
                        impl20.P();
                        return m_2.a;
                    }
                }
                // An exact copy of variant 9.
                c5_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer20, 6, 0, 131070);
                return m_2.a;
            case 20:
                s0.m_2 composer21 = (s0.m_2) composerValue;
                int changed21 = ((Integer) changedValue).intValue();
                if ((changed21 & 17) == 16) {
                    p_2 impl21 = (p_2) composer21;
                    if (impl21.B()) {
                        impl21.P();
                        return m_2.a;
                    }
                }
                // A plain caption with the base flags 6 and 131070.
                c5_2.b("Download", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer21, 6, 0, 131070);
                return m_2.a;
            case 21:
                s0.m_2 composer22 = (s0.m_2) composerValue;
                int changed22 = ((Integer) changedValue).intValue();
                if ((changed22 & 17) == 16) {
                    p_2 impl22 = (p_2) composer22;
                    if (impl22.B()) {
                        impl22.P();
                        return m_2.a;
                    }
                }
                // Plain form of the caption that variant 0 shows with the refresh icon.
                c5_2.b("Retry", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer22, 6, 0, 131070);
                return m_2.a;
            case 22:
                s0.m_2 composer23 = (s0.m_2) composerValue;
                int changed23 = ((Integer) changedValue).intValue();
                if ((changed23 & 17) == 16) {
                    p_2 impl23 = (p_2) composer23;
                    if (impl23.B()) {
                        impl23.P();
                        return m_2.a;
                    }
                }
                // AutoMirrored.Filled.TrendingUp vector, built once and cached
                r1.f_2 trendingIcon = IconCache.trendingUpIcon;
                // Same build-once scheme, kept in IconCache, and the path is begun with new
                // i7.n_2(1) as in the logout icon.
                if (trendingIcon == null) {
                    r1.e_2 builder = new r1.e_2("AutoMirrored.Filled.TrendingUp", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96);
                    int fillType = h0_2.a;
                    v0_2 fill = new v0_2(u_2.b);
                    i7.n_2 path = new i7.n_2(1);
                    path.k(16.0F, 6.0F);
                    path.j(2.29F, 2.29F);
                    path.j(-4.88F, 4.88F);
                    path.j(-4.0F, -4.0F);
                    path.i(2.0F, 16.59F);
                    path.i(3.41F, 18.0F);
                    path.j(6.0F, -6.0F);
                    path.j(4.0F, 4.0F);
                    path.j(6.3F, -6.29F);
                    path.i(22.0F, 12.0F);
                    path.o(6.0F);
                    path.d();
                    r1.e_2.a(builder, path.b, fill);
                    trendingIcon = builder.b();
                    IconCache.trendingUpIcon = trendingIcon;
                }
                j1_2.b(trendingIcon, null, androidx.compose.foundation.layout.d_2.k(n_2.a, 14), 0L, composer23, 432, 8);
                a0.b_2.b(androidx.compose.foundation.layout.d_2.o(n_2.a, 4), composer23);
                // Size 14 and gap 4, with the caption using both the fourth and fifth arguments,
                // which gives the pair 199686 and 131030.
                c5_2.b("Upgrade", null, 0L, p9.e_2.n(12), r2.u_2.g, null, 0L, null, 0L, 0, false, 0, 0, null, composer23, 199686, 0, 131030);
                return m_2.a;
            case 23:
                s0.m_2 composer24 = (s0.m_2) composerValue;
                int changed24 = ((Integer) changedValue).intValue();
                if ((changed24 & 17) == 16) {
                    p_2 impl24 = (p_2) composer24;
                    if (impl24.B()) {
                        impl24.P();
                        return m_2.a;
                    }
                }
                // Variant with value 8 from the lone-element group that includes 10, 27 and
                // default.
                a0.b_2.b(androidx.compose.foundation.layout.d_2.g(n_2.a, 8), composer24);
                return m_2.a;
            case 24:
                s0.m_2 composer25 = (s0.m_2) composerValue;
                int changed25 = ((Integer) changedValue).intValue();
                if ((changed25 & 17) == 16) {
                    p_2 impl25 = (p_2) composer25;
                    if (impl25.B()) {
                        impl25.P();
                        return m_2.a;
                    }
                }
                // Plain counterpart of variant 14.
                c5_2.b("OK", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer25, 6, 0, 131070);
                return m_2.a;
            case 25:
                s0.m_2 composer26 = (s0.m_2) composerValue;
                int changed26 = ((Integer) changedValue).intValue();
                if ((changed26 & 17) == 16) {
                    p_2 impl26 = (p_2) composer26;
                    if (impl26.B()) {
                        impl26.P();
                        return m_2.a;
                    }
                }
                // Plain counterpart of variant 3, without r2.u_2.g.
                c5_2.b("Cancel Subscription", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer26, 6, 0, 131070);
                return m_2.a;
            case 26:
                s0.m_2 composer27 = (s0.m_2) composerValue;
                int changed27 = ((Integer) changedValue).intValue();
                if ((changed27 & 17) == 16) {
                    p_2 impl27 = (p_2) composer27;
                    if (impl27.B()) {
                        impl27.P();
                        return m_2.a;
                    }
                }
                // The only branch that calls PageComposables.titledBanner, passing
                // PageDefaults.standard and the flag 54.
                PageComposables.titledBanner("APP INFO", PageDefaults.standard, composer27, 54);
                return m_2.a;
            case 27:
                s0.m_2 composer28 = (s0.m_2) composerValue;
                int changed28 = ((Integer) changedValue).intValue();
                if ((changed28 & 17) == 16) {
                    p_2 impl28 = (p_2) composer28;
                    if (impl28.B()) {
                        impl28.P();
                        return m_2.a;
                    }
                }
                // Variant with value 24, the largest in the lone-element group.
                a0.b_2.b(androidx.compose.foundation.layout.d_2.g(n_2.a, 24), composer28);
                return m_2.a;
            case 28:
                s0.m_2 composer29 = (s0.m_2) composerValue;
                int changed29 = ((Integer) changedValue).intValue();
                if ((changed29 & 17) == 16) {
                    p_2 impl29 = (p_2) composer29;
                    if (impl29.B()) {
                        impl29.P();
                        return m_2.a;
                    }
                }
                // Uses the fourth-argument flag pattern with p9.e_2.n(12), giving 3078 and 131062.
                c5_2.b("Dismiss", null, 0L, p9.e_2.n(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer29, 3078, 0, 131062);
                return m_2.a;
            // Reached by any variant outside 0 through 28, including values set through the
            // unchecked constructor.
            default:
                s0.m_2 composer30 = (s0.m_2) composerValue;
                int changed30 = ((Integer) changedValue).intValue();
                if ((changed30 & 17) == 16) {
                    p_2 impl30 = (p_2) composer30;
                    if (impl30.B()) {
                        impl30.P();
                        return m_2.a;
                    }
                }
                // Emits the d_2.g element with value 4, so an unexpected variant produces this
                // output instead of throwing.
                a0.b_2.b(androidx.compose.foundation.layout.d_2.g(n_2.a, 4), composer30);
                return m_2.a;
        }
    }
}
