/*
 * Builds one shared f5_2 at class load from six k0_2 styles, all using one o_2 family of five
 * s2.b_2 entries that share a single s2.a_2 source.
 */
package app.nodes;

import java.util.Arrays;
import java.util.Objects;

import m2.k0_2;

import o0.f5_2;

import r2.o_2;
import r2.u_2;

public abstract class BravolixTypography {
    public static final f5_2 typography;

    static {
        s2.a_2 fontSource = new s2.a_2();
        o_2 fontFamily = new o_2(Objects.requireNonNull(Arrays.asList(new s2.b_2[]{new s2.b_2(fontSource, u_2.e), new s2.b_2(fontSource, u_2.f), new s2.b_2(fontSource, u_2.g), new s2.b_2(fontSource, u_2.h), new s2.b_2(fontSource, u_2.t)})));
        // Sizes step 28, 20, 16, 14, 12, 10 with second size arguments 34, 26, 22, 20, 16, 14;
        // only the last style passes m(1.5) instead of n(0).
        typography = new f5_2(new k0_2(0L, p9.e_2.n(28), u_2.t, fontFamily, p9.e_2.n(0), 0, p9.e_2.n(34), null, 16645977), new k0_2(0L, p9.e_2.n(20), u_2.h, fontFamily, p9.e_2.n(0), 0, p9.e_2.n(26), null, 16645977), new k0_2(0L, p9.e_2.n(16), u_2.g, fontFamily, p9.e_2.n(0), 0, p9.e_2.n(22), null, 16645977), new k0_2(0L, p9.e_2.n(14), u_2.e, fontFamily, p9.e_2.n(0), 0, p9.e_2.n(20), null, 16645977), new k0_2(0L, p9.e_2.n(12), u_2.e, fontFamily, p9.e_2.n(0), 0, p9.e_2.n(16), null, 16645977), new k0_2(0L, p9.e_2.n(10), u_2.g, fontFamily, p9.e_2.m(1.5), 0, p9.e_2.n(14), null, 16645977), 14654);
    }
}
