/*
 * Holds four shared d_2 constants, three from e_2.b with 12, 16 and 20 and one from e_2.a.
 */
package app.nodes;

import f0.d_2;
import f0.e_2;

public abstract class BravolixShapes {
    public static final d_2 cornerSmall = e_2.b(12);
    public static final d_2 cornerMedium = e_2.b(16);
    public static final d_2 cornerLarge = e_2.b(20);
    public static final d_2 cornerFull = e_2.a();
}
