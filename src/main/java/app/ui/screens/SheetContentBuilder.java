package app.ui.screens;

import app.account.ui.AccountScreenContent;
import app.nodes.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fills a lazy list with three items in a fixed order: account content, then the onTop button row,
 * then the onBottom row.
 */
public final class SheetContentBuilder implements Function1 {
    public final AppColors state;
    public final boolean enabled;
    public final Function0 onTop;
    public final Function0 onBottom;

    public SheetContentBuilder(AppColors appColors, boolean z, Function0 function0, Function0 function02) {
        this.state = appColors;
        this.enabled = z;
        this.onTop = function0;
        this.onBottom = function02;
    }

    @Override
    public final Object invoke(Object obj) {
        b0.i_2 lazyListScope = (b0.i_2) obj;
        Intrinsics.checkNotNullParameter(lazyListScope, "<this>");
        AppColors appColors = this.state;
        b0.i_2.a(lazyListScope, null, new a1.d_2(-1831780137, new AccountScreenContent(appColors, this.enabled), true), 3);
        // Mode 0 of ButtonRowLambda gets onTop and mode 1 gets onBottom. The mode selects
        // different DelegatingAction and PlanScreens variants.
        b0.i_2.a(lazyListScope, null, new a1.d_2(-1007650994, new ButtonRowLambda(this.onTop, appColors, 0), true), 3);
        b0.i_2.a(lazyListScope, null, new a1.d_2(1464129039, new ButtonRowLambda(this.onBottom, appColors, 1), true), 3);
        return Unit.INSTANCE;
    }
}
