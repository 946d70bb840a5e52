/*
 * Draws one clickable element whose click passes the current text to a callback. On each invoke
 * past the early return, it keeps a TrimmedValueCallback in mode 0 over content and text as the
 * handler. It derives whether clicks are accepted from enabled and readOnly, and passes the
 * handler, that flag, colors built from the theme's actionColor and a UsageCardContent body to
 * r1_2.i.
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
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchField implements Function2 {
    public final Function1 content;
    public final boolean enabled;
    public final boolean readOnly;
    public final AppColors theme;
    public final MutableState text;

    public SearchField(Function1 content, boolean enabled, boolean readOnly, AppColors theme, MutableState text) {
        this.content = content;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.theme = theme;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The low two bits must read binary 10, as with 2 or 6, before B() is checked. Values such
        // as 3 go straight on to drawing.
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
        // Only content goes through f, so text plays no part in this condition. The handler reads
        // the text's value only when it runs.
        if (changed || remembered == s0.l_2.a) {
            remembered = new TrimmedValueCallback(this.content, this.text, 0);
            composerImpl2.f0(remembered);
        }
        Function0 function0 = (Function0) remembered;
        boolean enabled = this.enabled;
        boolean readOnly = this.readOnly;
        // For example, enabled true with readOnly false gives true, while readOnly true blocks
        // clicks even when enabled is true.
        boolean clickable = enabled && !readOnly;
        p1_2 colorProducer = o0.r_2.a;
        AppColors colors = this.theme;
        // ReadOnly feeds both the clickable flag and UsageCardContent in mode 0.
        r1_2.i((Function0) function0, null, clickable, null, o0.r_2.e(colors.actionColor, composer), null, ComposableLambdaKt.b(-1199079001, new UsageCardContent(readOnly, colors, 0), composer), composer, 805306368, 490);
        return Unit.INSTANCE;
    }
}
