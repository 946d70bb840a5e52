/*
 * Wraps one of four two-string composables as a two-argument composable lambda. kind chooses which
 * composable receives first and second. Each kind uses its own fixed changed flags, and the
 * changed argument is ignored.
 */
package app.background;

import app.account.ui.PasswordRulesUi;

import functions.Function2;

import lang.Unit;

import runtime.Composer;
import runtime.ComposerKt;

import app.support.PageComposables;

import widgets.CoroutineUtils;

public final class SwitchedFunction2 implements Function2 {
    public final int kind;
    public final String first;
    public final String second;

    /**
     * The reserved argument is not stored.
     */
    public SwitchedFunction2(int reserved, int kind, String first, String second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object rawComposer, Object changed) {
        int kind = this.kind;
        Composer content = (Composer) rawComposer;
        switch (kind) {
            case 0:
                FilePreviewKt.VideoPreview(this.first, this.second, content, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                CoroutineUtils.LabelValueText(this.first, this.second, content, ComposerKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 2:
                PasswordRulesUi.LabeledValueRow(this.first, this.second, content, ComposerKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            // The default covers kind 3 and any other value.
            default:
                PageComposables.titleWithSubtitle(this.first, this.second, content, ComposerKt.updateChangedFlags(55));
                return Unit.INSTANCE;
        }
    }
}
