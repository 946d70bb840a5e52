/*
 * Composes the full-width, 48-high submit button of the new-ticket form. The button is enabled
 * only when nothing is loading and both the title and the message text are non-blank. Its click
 * action is remembered and built from onSubmit plus the title, message and attachment states, and
 * its content is a SubmitButtonContent driven by the same loading flag.
 */
package app.ui.screens;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlin.text.StringsKt;

import app.nodes.BravolixColors;
import app.nodes.BravolixShapes;

import app.ui.ActionLambda;

public final class TicketFormContent implements Function3 {
    public final boolean isLoading;
    public final BravolixColors config;
    /**
     * Passed, together with the three state objects, into the remembered click action.
     */
    public final Function3 onSubmit;
    public final MutableState title;
    public final MutableState typing;
    public final MutableState attachment;

    public TicketFormContent(boolean z, BravolixColors appColors, Function3 function3, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.isLoading = z;
        this.config = appColors;
        this.onSubmit = function3;
        this.title = mutableState;
        this.typing = mutableState2;
        this.attachment = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        ComposerImpl skipComposer;
        if ((intValue & 0x11) == 16 && (skipComposer = (ComposerImpl) composer).getSkipping()) {
            skipComposer.skipToGroupEnd();
        } else {
            boolean z = this.isLoading;
            // The fields are declared as MutableState and read as State. This assignment compiles
            // only because a MutableState is a State.
            State titleState = this.title;
            State typingState = this.typing;
            // Submitting needs a title and a message and no request in flight.
            boolean z2 = !z && !StringsKt.isBlank((String) titleState.getValue()) && !StringsKt.isBlank((String) typingState.getValue());
            Modifier height = ComposeCalls.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 48);
            PaddingValues contentPadding = ButtonDefaults.INSTANCE.getContentPadding();
            // Colours come from ComposeCalls.accentButtonColors using the palette given at
            // construction, and the shape is the shared small-corner shape.
            ButtonColors buttonColors = ComposeCalls.accentButtonColors(this.config, composer, 0);
            RoundedCornerShape shape = BravolixShapes.cornerSmall;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            Function3 function3 = this.onSubmit;
            // The action is rebuilt only when onSubmit changes or the slot is new. Because it is
            // given the state objects rather than their current text, edits to the fields need no
            // rebuild.
            boolean changed = composerImpl.changed(function3);
            Object rememberedValue = composerImpl.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                ActionLambda action = new ActionLambda(function3, titleState, typingState, this.attachment, 3);
                composerImpl.updateRememberedValue(action);
                rememberedValue = action;
            }
            // SubmitButtonContent gets the raw loading flag, so while loading, the disabled button
            // shows the spinner instead of the text; its lambda is remembered in the composition
            // across recompositions.
            ButtonKt.Button((Function0) rememberedValue, height, z2, shape, buttonColors, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-2054906533, true, new SubmitButtonContent(z), composerImpl, 54), composerImpl, 805309488, 480);
        }
        return Unit.INSTANCE;
    }
}
