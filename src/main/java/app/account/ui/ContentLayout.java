/*
 * Wraps nine captured values in a three-argument function that callers invoke with a scope, a
 * Composer and an integer of flags. Each call either returns early after P(), when the flag test
 * and B() allow it, or builds a fresh AccountScreenContent from every captured field and passes
 * it, wrapped under a fixed key, to UsageComponents.sectionContainer.
 */
package app.account.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.nodes.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ContentLayout implements Function3 {
    public final AppColors config;
    public final State listState;
    public final MutableState selection;
    public final EmailNotificationSettingsViewModel viewModel;
    public final String heading;
    public final MutableState label;
    public final MutableState hint;
    public final State scroll;
    public final Function0 onClose;

    /**
     * Each argument is stored unchanged in a final field, so every later invoke forwards exactly
     * these values.
     */
    public ContentLayout(AppColors config, State listState, MutableState selection, EmailNotificationSettingsViewModel viewModel, String heading, MutableState label, MutableState hint, State scroll, Function0 onClose) {
        this.config = config;
        this.listState = listState;
        this.selection = selection;
        this.viewModel = viewModel;
        this.heading = heading;
        this.label = label;
        this.hint = hint;
        this.scroll = scroll;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        b0.d_2 scope = (b0.d_2) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        // Masking with 0x11 keeps bits 0 and 4, so the test passes only when bit 4 is set and bit
        // 0 is clear. For example, 16 and 48 pass and 17 fails, and B() is consulted only when the
        // test passes.
        if ((intValue & 0x11) == 16) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.B()) {
                composerImpl.P();
                return Unit.INSTANCE;
            }
        }
        // The fields go to AccountScreenContent in the same order as this class's constructor
        // parameters. A new instance is built on every call that gets past the early return.
        AccountScreenContent accountScreenContent = new AccountScreenContent(this.config, this.listState, this.selection, this.viewModel, this.heading, this.label, this.hint, this.scroll, this.onClose);
        UsageComponents.sectionContainer(ComposableLambdaKt.b(-872282444, accountScreenContent, composer), composer, 6);
        return Unit.INSTANCE;
    }
}
