/*
 * Composes the content inside the submit button, choosing between a spinner and the semibold
 * "Submit Ticket" text from the isLoading flag fixed at construction.
 */
package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

public final class SubmitButtonContent implements Function3 {
    public final boolean isLoading;

    public SubmitButtonContent(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        ComposerImpl skipComposer;
        // When the flags in the third argument masked with 0x11 equal exactly 16 and the composer
        // allows skipping, nothing is drawn this pass; e.g. 0x10 can skip, while 0x11 or 0x00
        // always draws.
        if ((intValue & 0x11) == 16 && (skipComposer = (ComposerImpl) composer).getSkipping()) {
            skipComposer.skipToGroupEnd();
        } else if (this.isLoading) {
            // Progress indicator while the ticket is being sent.
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // Each branch sits in its own replace group, so flipping isLoading swaps the spinner
            // for the text instead of reusing its slots.
            composerImpl.startReplaceGroup(-1551591132);
            long color = 0xFFFFFFFFL;
            ComposeCalls.spinner(ComposeCalls.size(Modifier.Companion, 18), color, 2, composerImpl, 0);
            composerImpl.endReplaceGroup();
        } else {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceGroup(-1551465024);
            ComposeCalls.text("Submit Ticket", 0L, 0, FontWeight.Companion.getSemiBold(), composerImpl, 0);
            composerImpl.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
