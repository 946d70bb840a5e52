/*
 * Holds one immutable set of sixteen colors, each a packed long, plus a dark-mode flag, and gives
 * it value semantics. equals, hashCode and toString all walk the fields in declaration order, so a
 * new field must be added to the constructor and to all three. BravolixTheme builds instances in
 * Theme and toColors by passing every argument positionally, and publishes them through
 * LocalColors.
 */
package app.nodes;

import l1.u_2;

import m.d_2;

public final class BravolixColors {
    public final long bg;
    public final long card;
    public final long cardAlt;
    public final long textPrimary;
    public final long textSecondary;
    public final long textMuted;
    public final long cyan;
    public final long cyanDim;
    public final long violet;
    public final long violetDim;
    public final long green;
    public final long red;
    public final long border;
    /**
     * In both themes accent and accentDim are copied from UsageComponents rather than taken from
     * BravolixPalette.
     */
    public final long accent;
    public final long accentDim;
    /**
     * navPill is darkNavPill in dark mode, while toColors builds it with o0_2.d from the same
     * number that defines lightTextPrimary.
     */
    public final long navPill;
    /**
     * True only for the instance built in the dark branch of BravolixTheme.Theme; toColors passes
     * false.
     */
    public final boolean isDark;

    /**
     * Parameters follow field order and both call sites pass them positionally, so swapping two
     * long parameters still compiles yet silently exchanges those colors.
     */
    public BravolixColors(long bg, long card, long cardAlt, long textPrimary, long textSecondary, long textMuted, long cyan, long cyanDim, long violet, long violetDim, long green, long red, long border, long accent, long accentDim, long navPill, boolean isDark) {
        this.bg = bg;
        this.card = card;
        this.cardAlt = cardAlt;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textMuted = textMuted;
        this.cyan = cyan;
        this.cyanDim = cyanDim;
        this.violet = violet;
        this.violetDim = violetDim;
        this.green = green;
        this.red = red;
        this.border = border;
        this.accent = accent;
        this.accentDim = accentDim;
        this.navPill = navPill;
        this.isDark = isDark;
    }

    /**
     * Only six fields have getters; the others are read through their public final fields.
     */
    public final long getAccent() {
        return this.accent;
    }

    public final long getCard() {
        return this.card;
    }

    public final long getRed() {
        return this.red;
    }

    public final long getTextPrimary() {
        return this.textPrimary;
    }

    public final long getTextSecondary() {
        return this.textSecondary;
    }

    public final long getViolet() {
        return this.violet;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without a separate
        // check.
        if (!(obj instanceof BravolixColors)) {
            return false;
        }
        BravolixColors bravolixColors = (BravolixColors) obj;
        // Two instances are equal when u_2.d holds for each of the sixteen color pairs and the
        // isDark flags match; && stops at the first pair that fails.
        return u_2.d(this.bg, bravolixColors.bg) && u_2.d(this.card, bravolixColors.card) && u_2.d(this.cardAlt, bravolixColors.cardAlt) && u_2.d(this.textPrimary, bravolixColors.textPrimary) && u_2.d(this.textSecondary, bravolixColors.textSecondary) && u_2.d(this.textMuted, bravolixColors.textMuted) && u_2.d(this.cyan, bravolixColors.cyan) && u_2.d(this.cyanDim, bravolixColors.cyanDim) && u_2.d(this.violet, bravolixColors.violet) && u_2.d(this.violetDim, bravolixColors.violetDim) && u_2.d(this.green, bravolixColors.green) && u_2.d(this.red, bravolixColors.red) && u_2.d(this.border, bravolixColors.border) && u_2.d(this.accent, bravolixColors.accent) && u_2.d(this.accentDim, bravolixColors.accentDim) && u_2.d(this.navPill, bravolixColors.navPill) && this.isDark == bravolixColors.isDark;
    }

    @Override
    public final int hashCode() {
        int stableFlag = u_2.h;
        // The fold starts at Long.hashCode(bg) * 31 and hands the running value to d_2.d with each
        // later color, card innermost and navPill outermost, each with 31. Boolean.hashCode then
        // adds 1231 for true and 1237 for false, so two sets differing only in the flag hash 6
        // apart.
        return Boolean.hashCode(this.isDark) + d_2.d(this.navPill, d_2.d(this.accentDim, d_2.d(this.accent, d_2.d(this.border, d_2.d(this.red, d_2.d(this.green, d_2.d(this.violetDim, d_2.d(this.violet, d_2.d(this.cyanDim, d_2.d(this.cyan, d_2.d(this.textMuted, d_2.d(this.textSecondary, d_2.d(this.textPrimary, d_2.d(this.cardAlt, d_2.d(this.card, Long.hashCode(this.bg) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        String bgText = u_2.j(this.bg);
        String cardText = u_2.j(this.card);
        String cardAltText = u_2.j(this.cardAlt);
        String textPrimaryText = u_2.j(this.textPrimary);
        String textSecondaryText = u_2.j(this.textSecondary);
        String textMutedText = u_2.j(this.textMuted);
        String cyanText = u_2.j(this.cyan);
        String cyanDimText = u_2.j(this.cyanDim);
        String violetText = u_2.j(this.violet);
        String violetDimText = u_2.j(this.violetDim);
        String greenText = u_2.j(this.green);
        String redText = u_2.j(this.red);
        String borderText = u_2.j(this.border);
        String accentText = u_2.j(this.accent);
        String accentDimText = u_2.j(this.accentDim);
        String navPillText = u_2.j(this.navPill);
        // The output has the form BravolixColors(bg=..., card=..., ..., navPill=..., isDark=true),
        // with fields in declaration order.
        StringBuilder builder = d_2.o("BravolixColors(bg=", bgText, ", card=", cardText, ", cardAlt=");
        // Each call ends with the label whose value opens the next call, so reordering these lines
        // would attach values to the wrong names.
        d_2.y(builder, cardAltText, ", textPrimary=", textPrimaryText, ", textSecondary=");
        d_2.y(builder, textSecondaryText, ", textMuted=", textMutedText, ", cyan=");
        d_2.y(builder, cyanText, ", cyanDim=", cyanDimText, ", violet=");
        d_2.y(builder, violetText, ", violetDim=", violetDimText, ", green=");
        d_2.y(builder, greenText, ", red=", redText, ", border=");
        d_2.y(builder, borderText, ", accent=", accentText, ", accentDim=");
        d_2.y(builder, accentDimText, ", navPill=", navPillText, ", isDark=");
        builder.append(this.isDark);
        builder.append(")");
        return builder.toString();
    }
}
