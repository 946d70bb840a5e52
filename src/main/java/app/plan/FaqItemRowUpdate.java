package app.plan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import help.FaqItem;
import help.HelpContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Composes HelpContent.FaqItemRow again, with the same item, when its scope restarts. */
public final class FaqItemRowUpdate implements Function2<Composer, Integer, Unit> {
    public final FaqItem item;
    public final int changed;
    public final int kind;

    public FaqItemRowUpdate(FaqItem item, int changed, int kind) {
        this.item = item;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        HelpContent.FaqItemRow(this.item, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
