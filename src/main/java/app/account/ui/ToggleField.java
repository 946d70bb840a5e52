/*
 * Draws one clickable element the way SearchField does, but its kept handler is a
 * SubscriptionViewModel in mode 4, built from a two-argument content callback, text and
 * onValueChange. On each invoke past the early return, clicks are allowed only when enabled is
 * true and readOnly is false. The body is a UsageCardContent in mode 1, drawn with colors built
 * from the theme's actionColor.
 */
package app.account.ui;

import app.compose.p1_2;

import o0.r1_2;

import app.nodes.AppColors;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleField implements Function2 {
    public final Function2 content;
    public final boolean enabled;
    public final boolean readOnly;
    public final AppColors theme;
    public final MutableState text;
    public final MutableState onValueChange;

    public ToggleField(Function2 content, boolean enabled, boolean readOnly, AppColors theme, MutableState text, MutableState onValueChange) {
        this.content = content;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.theme = theme;
        this.text = text;
        this.onValueChange = onValueChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // This is the same low-two-bits test as in SearchField: only flags whose bits 0 and 1 read
        // binary 10 reach B().
        if ((((Integer) obj2).intValue() & 3) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return Unit.INSTANCE;
            }
        }
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        // Remembered click handler, recreated when the callback changes
        boolean changed = composerImpl2.f(this.content);
        Object remembered = composerImpl2.K();
        // Neither text nor onValueChange takes part in this condition, so only content or the
        // comparison with s0.l_2.a can lead to a new handler. The handler receives the state
        // objects themselves rather than their current values.
        if (changed || remembered == s0.l_2.a) {
            remembered = new SubscriptionViewModel(this.content, this.text, this.onValueChange, 4);
            composerImpl2.f0(remembered);
        }
        Function0 function0 = (Function0) remembered;
        boolean enabled = this.enabled;
        boolean readOnly = this.readOnly;
        // For example, enabled true with readOnly true gives false, so the element ignores clicks
        // while readOnly still shapes the body.
        boolean clickable = enabled && !readOnly;
        p1_2 colorProducer = o0.r_2.a;
        AppColors colors = this.theme;
        r1_2.i((Function0) function0, null, clickable, null, o0.r_2.e(colors.actionColor, composer), null, ComposableLambdaKt.b(1940686204, new UsageCardContent(readOnly, colors, 1), composer), composer, 805306368, 490);
        return Unit.INSTANCE;
    }
}
