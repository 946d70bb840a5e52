/*
 * Defines the light and dark colors as static long fields, each made by ColorKt.Color from an ARGB
 * number when the class loads. The first nine light values are set where they are declared, and
 * every other field is a blank final assigned in the static block. The light side has no
 * violet-dim or nav-pill field, so BravolixTheme fills those slots from other values.
 */
package app.nodes;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Light and dark color constants used by BravolixTheme. The border values go through Color with an
 * int, while all the others go through Color with a long.
 */
public abstract class BravolixPalette {
    public static final long lightBg = ColorKt.Color(4293849855L);
    public static final long lightCard = ColorKt.Color(4294967295L);
    public static final long lightCardAlt = ColorKt.Color(4293981439L);
    public static final long lightTextPrimary = ColorKt.Color(4279901478L);
    public static final long lightTextSecondary = ColorKt.Color(4285231744L);
    public static final long lightTextMuted = ColorKt.Color(4288455599L);
    /**
     * 301989888 is below Integer.MAX_VALUE, so it is an int literal and selects the int overload;
     * values such as 4293849855 exceed that range and need the L suffix to compile.
     */
    public static final long lightBorder = ColorKt.Color(301989888);
    public static final long lightGreen = ColorKt.Color(4279673674L);
    public static final long lightRed = ColorKt.Color(4292617766L);
    /**
     * These blank finals must each be assigned exactly once in the static block below, or the
     * class will not compile.
     */
    public static final long lightCyan;
    public static final long lightCyanDim;
    public static final long lightViolet;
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
        ColorKt.Color(4294286859L);
        lightCyan = ColorKt.Color(4284190191L);
        lightCyanDim = ColorKt.Color(4283072231L);
        lightViolet = ColorKt.Color(4286331629L);
        darkBg = ColorKt.Color(4278847763L);
        darkCard = ColorKt.Color(4279768616L);
        darkCardAlt = ColorKt.Color(4280294963L);
        darkCyan = ColorKt.Color(4278751666L);
        darkCyanDim = ColorKt.Color(4279137424L);
        // darkViolet uses the same number as lightViolet, so the violet slot does not change
        // between themes.
        darkViolet = ColorKt.Color(4286331629L);
        darkVioletDim = ColorKt.Color(4285343961L);
        darkGreen = ColorKt.Color(4280468830L);
        darkRed = ColorKt.Color(4293870660L);
        darkTextPrimary = ColorKt.Color(4293979391L);
        darkTextSecondary = ColorKt.Color(4287926456L);
        darkBorder = ColorKt.Color(419430399);
        darkTextMuted = ColorKt.Color(4284110976L);
        darkNavPill = ColorKt.Color(4279439659L);
        // Computed without being kept in a field
        ColorKt.Color(4284190191L);
        ColorKt.Color(4283072231L);
        ColorKt.Color(4278751666L);
        ColorKt.Color(4279137424L);
        ColorKt.Color(4286331629L);
        ColorKt.Color(4285343961L);
        ColorKt.Color(4292943176L);
        ColorKt.Color(4290646588L);
        ColorKt.Color(4292441862L);
        ColorKt.Color(4290007817L);
        ColorKt.Color(4278556265L);
        ColorKt.Color(4278483031L);
    }
}
