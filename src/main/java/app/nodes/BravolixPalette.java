package app.nodes;

import l1.o0_2;

/**
 * Light and dark color constants used by BravolixTheme. The border values go through o0_2.c with an
 * int, while all the others go through o0_2.d with a long.
 */
public abstract class BravolixPalette {
    public static final long lightBg = o0_2.d(4293849855L);
    public static final long lightCard = o0_2.d(4294967295L);
    public static final long lightCardAlt = o0_2.d(4293981439L);
    public static final long lightTextPrimary = o0_2.d(4279901478L);
    public static final long lightTextSecondary = o0_2.d(4285231744L);
    public static final long lightTextMuted = o0_2.d(4288455599L);
    public static final long lightBorder = o0_2.c(301989888);
    public static final long lightGreen = o0_2.d(4279673674L);
    public static final long lightRed = o0_2.d(4292617766L);
    /**
     * These fields have no initializer and get their values in the static block; the fields above
     * are set first because of their textual order.
     */
    public static final long lightCyan;
    public static final long lightCyanDim;
    public static final long lightViolet;
    /**
     * There is no lightVioletDim or lightNavPill; toColors fills those slots itself.
     */
    public static final long darkBg;
    public static final long darkCard;
    public static final long darkCardAlt;
    public static final long darkCyan;
    public static final long darkCyanDim;
    public static final long darkViolet;
    public static final long darkVioletDim;
    public static final long darkGreen;
    public static final long darkRed;
    public static final long darkTextPrimary;
    public static final long darkTextSecondary;
    public static final long darkBorder;
    public static final long darkTextMuted;
    public static final long darkNavPill;

    static {
        // Computed without being kept in a field
        o0_2.d(4294286859L);
        lightCyan = o0_2.d(4284190191L);
        lightCyanDim = o0_2.d(4283072231L);
        lightViolet = o0_2.d(4286331629L);
        darkBg = o0_2.d(4278847763L);
        darkCard = o0_2.d(4279768616L);
        darkCardAlt = o0_2.d(4280294963L);
        darkCyan = o0_2.d(4278751666L);
        darkCyanDim = o0_2.d(4279137424L);
        // The value is the same as lightViolet.
        darkViolet = o0_2.d(4286331629L);
        darkVioletDim = o0_2.d(4285343961L);
        darkGreen = o0_2.d(4280468830L);
        darkRed = o0_2.d(4293870660L);
        darkTextPrimary = o0_2.d(4293979391L);
        darkTextSecondary = o0_2.d(4287926456L);
        darkBorder = o0_2.c(419430399);
        darkTextMuted = o0_2.d(4284110976L);
        darkNavPill = o0_2.d(4279439659L);
        // Computed without being kept in a field
        o0_2.d(4284190191L);
        o0_2.d(4283072231L);
        o0_2.d(4278751666L);
        o0_2.d(4279137424L);
        o0_2.d(4286331629L);
        o0_2.d(4285343961L);
        o0_2.d(4292943176L);
        o0_2.d(4290646588L);
        o0_2.d(4292441862L);
        o0_2.d(4290007817L);
        o0_2.d(4278556265L);
        o0_2.d(4278483031L);
    }
}
