/*
 * Draws one of four click targets chosen by mode, and each one passes the same onClick to r1_2.i.
 * Modes 0, 1 and 2 differ only in their content, a PlanScreens built from config with second
 * argument 7, 4 or 17 under its own key, and they pass null where colors could go. Any other mode
 * passes colors built from config.secondaryActionColor and the static
 * IntegrationsScreensKt.buttonContent instead of a new content lambda. Every branch first runs the
 * same early-return check on the flags.
 */
package app.account.ui;

import app.compose.p1_2;

import o0.r1_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.nodes.AppColors;
import app.plan.PlanScreens;
import app.ui.integrations.IntegrationsScreensKt;

public final class SectionSwitcher implements Function2 {
    public final int mode;
    public final Function0 onClick;
    public final AppColors config;

    /**
     * The parameters put mode last even though it is stored first, the same layout used by
     * QueryHandler and TrimmedValueCallback.
     */
    public SectionSwitcher(Function0 onClick, AppColors config, int mode) {
        this.mode = mode;
        this.onClick = onClick;
        this.config = config;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                // With flags 2 or 6 the low two bits read binary 10, so B() is consulted. With 0,
                // 1 or 3 the branch draws without that check.
                if ((((Integer) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.B()) {
                        composerImpl.P();
                        return unit;
                    }
                }
                AppColors colors = this.config;
                a1.d_2 content = ComposableLambdaKt.b(1478447845, new PlanScreens(colors, 7), composer);
                // The third argument is false in every branch. Unlike SearchField and ToggleField,
                // no flag derived from enabled or readOnly is passed here.
                r1_2.i(this.onClick, null, false, null, null, null, content, composer, 805306368, 510);
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    if (composerImpl2.B()) {
                        composerImpl2.P();
                        return unit;
                    }
                }
                AppColors colors2 = this.config;
                a1.d_2 content2 = ComposableLambdaKt.b(2010334078, new PlanScreens(colors2, 4), composer2);
                r1_2.i(this.onClick, null, false, null, null, null, content2, composer2, 805306368, 510);
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                    if (composerImpl3.B()) {
                        composerImpl3.P();
                        return unit;
                    }
                }
                AppColors colors3 = this.config;
                a1.d_2 content3 = ComposableLambdaKt.b(1216205971, new PlanScreens(colors3, 17), composer3);
                r1_2.i(this.onClick, null, false, null, null, null, content3, composer3, 805306368, 510);
                return unit;
            // Any mode other than 0, 1 or 2, for example 3 or -1, lands here.
            default:
                Composer composer4 = (Composer) obj;
                if ((((Integer) obj2).intValue() & 3) == 2) {
                    ComposerImpl composerImpl4 = (ComposerImpl) composer4;
                    if (composerImpl4.B()) {
                        composerImpl4.P();
                        return unit;
                    }
                }
                p1_2 colorProducer = o0.r_2.a;
                AppColors colors4 = this.config;
                o0.q_2 buttonColors = o0.r_2.e(colors4.secondaryActionColor, composer4);
                a1.d_2 content4 = IntegrationsScreensKt.buttonContent;
                // ButtonColors fills the fifth argument, which the other branches leave null. The
                // last argument is 494 here instead of 510.
                r1_2.i(this.onClick, null, false, null, buttonColors, null, content4, composer4, 805306368, 494);
                return unit;
        }
    }
}
