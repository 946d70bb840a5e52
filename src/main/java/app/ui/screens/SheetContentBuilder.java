/*
 * Fills a lazy list with three items in a fixed order. First comes the account content built from
 * the colors and the enabled flag, then two ButtonRowLambda cards: mode 0 with onTop and mode 1
 * with onBottom, all sharing the same colors. invoke only registers the items; each body runs when
 * the list composes it.
 */
package app.ui.screens;

import app.account.ui.AccountScreenContent;
import app.nodes.BravolixColors;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class SheetContentBuilder implements Function1 {
    public final BravolixColors state;
    public final boolean enabled;
    public final Function0 onTop;
    public final Function0 onBottom;

    public SheetContentBuilder(BravolixColors appColors, boolean z, Function0 function0, Function0 function02) {
        this.state = appColors;
        this.enabled = z;
        this.onTop = function0;
        this.onBottom = function02;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope lazyListScope = (LazyListScope) obj;
        Intrinsics.checkNotNullParameter(lazyListScope, "<this>");
        BravolixColors appColors = this.state;
        lazyListScope.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1831780137, true, new AccountScreenContent(appColors, this.enabled)));
        // Each mode is tied to its own callback here; swapping them would attach each callback to
        // the other card's content.
        lazyListScope.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1007650994, true, new ButtonRowLambda(this.onTop, appColors, 0)));
        lazyListScope.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(1464129039, true, new ButtonRowLambda(this.onBottom, appColors, 1)));
        return Unit.INSTANCE;
    }
}
