package app.theme2;

/**
 * Holds only constants; abstract, so it cannot be instantiated directly.
 */
public abstract class ThemeAttrs {
    // Styleable attribute ids: three framework attrs followed by app attrs.
    public static final int[] attrIds = {16842948, 16842987, 16842993, 2130968740, 2130968741, 2130968742, 2130968743,
            2130968744, 2130968793, 2130968895, 2130968928, 2130968934};
}
