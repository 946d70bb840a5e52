/*
 * Wraps one of several text composables as a two-argument composable lambda. kind picks which
 * composable receives the stored text. Most kinds forward with fixed changed flags and ignore the
 * changed argument. Kind 6, which the one-argument constructor selects, draws the text itself at
 * 13 sp and can skip recomposition.
 */
package app.background;

import app.account.ui.PasswordRulesUi;

import app.chat.ChatScreenKt;

import functions.Function2;

import app.ui.integrations.IntegrationsScreensKt;

import lang.Unit;

import material.TextKt;

import runtime.Composer;
import runtime.ComposerImpl;
import runtime.ComposerKt;

import units.StringResources;

import widgets.CoroutineUtils;

public final class StringFunction2 implements Function2 {
    public final int kind;
    public final String text;

    public StringFunction2(String text) {
        this.kind = 6;
        this.text = text;
    }

    /**
     * The reserved argument is not stored; only text and kind are kept.
     */
    public StringFunction2(String text, int reserved, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke(Object rawComposer, Object changed) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                Composer composer = (Composer) rawComposer;
                FilePreviewKt.FallbackPreview(this.text, composer, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                Composer content = (Composer) rawComposer;
                CoroutineUtils.HeaderText(this.text, content, ComposerKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 2:
                Composer content2 = (Composer) rawComposer;
                CoroutineUtils.BodyText(this.text, content2, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                Composer content3 = (Composer) rawComposer;
                PasswordRulesUi.FooterText(this.text, content3, ComposerKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 4:
                Composer content4 = (Composer) rawComposer;
                PasswordRulesUi.RequirementsList(this.text, content4, ComposerKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 5:
                Composer content5 = (Composer) rawComposer;
                ChatScreenKt.AnimatedWordLabel(this.text, content5, ComposerKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            case 6:
                Composer composer2 = (Composer) rawComposer;
                // Drawing is skipped only when changed & 3 equals 2 and the composer reports
                // skipping. For example, changed = 6 gives 2 and skips if the composer is
                // skipping, while changed = 0 or 1 always draws.
                if ((((Integer) changed).intValue() & 3) != 2 || !((ComposerImpl) composer2).getSkipping()) {
                    long sp = StringResources.toSp(13);
                    // Only the text and the 13 sp size are given explicit values; the null and
                    // zero arguments fill the remaining parameters.
                    TextKt.Text(this.text, null, 0L, sp, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 3072, 0, 131062);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // The default covers kind 7 and any other value the three-argument constructor passes.
            default:
                Composer content6 = (Composer) rawComposer;
                IntegrationsScreensKt.SectionTitle(this.text, content6, ComposerKt.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
    }
}
