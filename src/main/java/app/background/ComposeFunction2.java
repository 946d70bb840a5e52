/*
 * Renders a text preview from a stored kind and view model as a two-argument composable lambda:
 * invoke treats its first argument as the Composer and returns Unit.
 */
package app.background;

import functions.Function2;

import lang.Unit;

import runtime.Composer;
import runtime.ComposerKt;

public final class ComposeFunction2 implements Function2 {
    public final int kind;
    public final PlayerStateViewModel viewModel;
    public final int flags;

    public ComposeFunction2(int kind, PlayerStateViewModel viewModel, int flags) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object changed) {
        Composer content = (Composer) rawComposer;
        // The low bit is set on the stored flags before they are passed on, and the changed
        // argument given to invoke is ignored.
        FilePreviewKt.TextPreview(this.kind, this.viewModel, content, ComposerKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
