/*
 * Renders one full-width clickable HelpCard inside a lazy list item. SheetContentBuilder builds
 * mode 0 with its onTop callback and mode 1 with onBottom. Each call may first skip its whole
 * body. Otherwise it remembers a DelegatingAction wrapping onClick in the composer slot, passes it
 * to ComposeCalls.clickable, and gets the card content from a remembered PlanScreens lambda built
 * over the colors. The two branches differ only in the integer codes given to DelegatingAction and
 * PlanScreens and in the lambda keys.
 */
package app.ui.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import app.nodes.BravolixColors;
import app.ui.components.HelpCardKt;
import app.plan.PlanScreens;
import app.ui.DelegatingAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ButtonRowLambda implements Function3 {
    public final Function0 onClick;
    public final BravolixColors state;

    public ButtonRowLambda(Function0 function0, BravolixColors appColors, int i) {
        this.mode = i;
        this.onClick = function0;
        this.state = appColors;
    }
    /**
     * Set at construction; 0 selects the first branch and every other value falls to default, so 1
     * and 5 render the same card.
     */
    public final int mode;
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LazyItemScope boxScope = (LazyItemScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(boxScope, "<this>");
                // The body is skipped only when bit value 1 of the flags is clear, bit value 16 is
                // set, and the composer reports skipping; for example 16 may skip, while 17 or 0
                // never do.
                if ((intValue & 17) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                Modifier fillModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                Function0 function0 = this.onClick;
                // Reuse the remembered click action unless the callback changed.
                boolean changed = composerImpl2.changed(function0);
                Object remembered = composerImpl2.rememberedValue();
                // Builds a new action when the callback changed or the slot holds Composer.Companion.getEmpty().
                // Otherwise the stored action is reused across recompositions.
                if (changed || remembered == Composer.Companion.getEmpty()) {
                    remembered = new DelegatingAction(function0, 10);
                    composerImpl2.updateRememberedValue(remembered);
                }
                // The content lambda is remembered under the fixed key given as its first
                // argument, and the default branch uses a different key. The trailing 48 and 0 are
                // passed through as given.
                HelpCardKt.HelpCard(ComposeCalls.clickable(fillModifier, (Function0) remembered), (Function3) ComposableLambdaKt.rememberComposableLambda(2084711813, true, new PlanScreens(this.state, 10), composerImpl2, 54), composerImpl2, 48, 0);
                break;
            default:
                Intrinsics.checkNotNullParameter(boxScope, "<this>");
                // Same skip rule as mode 0.
                if ((intValue & 17) == 16) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                Modifier fillModifier2 = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                ComposerImpl composerImpl4 = (ComposerImpl) composer;
                Function0 function02 = this.onClick;
                boolean changed2 = composerImpl4.changed(function02);
                Object remembered2 = composerImpl4.rememberedValue();
                if (changed2 || remembered2 == Composer.Companion.getEmpty()) {
                    // Only the code differs from mode 0 (9 instead of 10); the remember step and
                    // its reuse rule are the same.
                    remembered2 = new DelegatingAction(function02, 9);
                    composerImpl4.updateRememberedValue(remembered2);
                }
                HelpCardKt.HelpCard(ComposeCalls.clickable(fillModifier2, (Function0) remembered2), (Function3) ComposableLambdaKt.rememberComposableLambda(261524550, true, new PlanScreens(this.state, 8), composerImpl4, 54), composerImpl4, 48, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
