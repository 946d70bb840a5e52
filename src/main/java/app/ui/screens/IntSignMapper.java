package app.ui.screens;

import app.auth2.ListItemMapper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Picks its behaviour by mode. Modes 0 and 1 negate an integer under opposite flag values. Any
 * other mode builds a pair of transitions from the scope.
 */
public final class IntSignMapper implements Function1 {
    public final int mode;
    public final boolean negate;

    public IntSignMapper(boolean z, int i) {
        this.mode = i;
        this.negate = z;
    }
    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // Mode 0 flips the sign when the flag is off.
                int intValue = ((Number) obj).intValue();
                if (!this.negate) {
                    return Integer.valueOf(-intValue);
                }
                return Integer.valueOf(intValue);
            case 1:
                int intValue2 = ((Number) obj).intValue();
                // Mode 1 mirrors mode 0 and negates only when the flag is set. For example, 5 with
                // negate true gives -5 here but 5 in mode 0.
                if (this.negate) {
                    return Integer.valueOf(-intValue2);
                }
                return Integer.valueOf(intValue2);
            default:
                u.k composeScope = (u.k) obj;
                Intrinsics.checkNotNullParameter(composeScope, "<this>");
                u.t_2 pair;
                // The two branches differ only in their ListItemMapper arguments (16/17 against
                // 18/19). The durations of 200 and 150 are the same in both.
                if (this.negate) {
                    pair = new u.t_2(u.a0_2.h(v.e_2.o(200, 0, null, 6), new ListItemMapper(16)).a(u.a0_2.c(v.e_2.o(200, 0, null, 6), 2)), u.a0_2.j(v.e_2.o(200, 0, null, 6), new ListItemMapper(17)).a(u.a0_2.d(v.e_2.o(150, 0, null, 6), 2)));
                } else {
                    pair = new u.t_2(u.a0_2.h(v.e_2.o(200, 0, null, 6), new ListItemMapper(18)).a(u.a0_2.c(v.e_2.o(200, 0, null, 6), 2)), u.a0_2.j(v.e_2.o(200, 0, null, 6), new ListItemMapper(19)).a(u.a0_2.d(v.e_2.o(150, 0, null, 6), 2)));
                }
                return pair;
        }
    }
}
