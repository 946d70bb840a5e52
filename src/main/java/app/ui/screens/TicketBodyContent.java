/*
 * Composes one of three pieces of form content, chosen by kind. Kinds 0 and 1 draw a full-width
 * text field showing the String in state, with a remembered setter as its change callback and two
 * of the TicketButtonStyles lambdas as slots. Any other kind draws a download icon, a small gap
 * and a label chosen from a Boolean in state.
 */
package app.ui.screens;

import app.auth2.LoginScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DownloadKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function2;

import app.ui.ValueSetter;

public final class TicketBodyContent implements Function3 {
    public final int kind;
    public final MutableState state;

    public TicketBodyContent(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        switch (this.kind) {
            // Kind 0 passes true and 1 to textField with buttonStyle1 and buttonStyle2, while kind
            // 1 passes false and 4 with buttonStyle3 and buttonStyle4; everything else is the
            // same.
            case 0: {
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                ComposerImpl skipComposer;
                // A mask of 0x11 reading exactly 16 plus a skipping composer means this pass draws
                // nothing; e.g. 0x10 may skip but 0x00 never does.
                if ((intValue & 0x11) == 16 && (skipComposer = (ComposerImpl) composer).getSkipping()) {
                    skipComposer.skipToGroupEnd();
                } else {
                    // The cast requires state to hold a String for kinds 0 and 1, while the
                    // default kind instead requires a non-null Boolean.
                    String str = (String) mutableState.getValue();
                    Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                    TextFieldColors fieldColors = LoginScreenKt.textFieldColors(composer, 0);
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // The setter lives in the composition slot, so recomposing while typing reuses
                    // it rather than allocating a new callback on each pass.
                    Object rememberedValue = composerImpl.rememberedValue();
                    // The only condition is the sentinel Composer.Companion.getEmpty(). Once a setter is stored,
                    // swapping in a different mutableState does not build a new one.
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ValueSetter(mutableState, 6);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    ComposeCalls.textField(str, (Function1) rememberedValue, fillMaxWidth, (Function2) TicketButtonStyles.buttonStyle1, (Function2) TicketButtonStyles.buttonStyle2, true, 1, fieldColors, composerImpl, 0);
                }
                return unit;
            }
            case 1: {
                Composer composer2 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                ComposerImpl skipComposer2;
                if ((intValue2 & 0x11) == 16 && (skipComposer2 = (ComposerImpl) composer2).getSkipping()) {
                    skipComposer2.skipToGroupEnd();
                } else {
                    String str2 = (String) mutableState.getValue();
                    Modifier fillMaxWidth2 = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
                    TextFieldColors fieldColors2 = LoginScreenKt.textFieldColors(composer2, 0);
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    Object rememberedValue2 = composerImpl2.rememberedValue();
                    if (rememberedValue2 == Composer.Companion.getEmpty()) {
                        // Built from the same state as kind 0's setter, but with 7 instead of 6.
                        rememberedValue2 = new ValueSetter(mutableState, 7);
                        composerImpl2.updateRememberedValue(rememberedValue2);
                    }
                    ComposeCalls.textField(str2, (Function1) rememberedValue2, fillMaxWidth2, (Function2) TicketButtonStyles.buttonStyle3, (Function2) TicketButtonStyles.buttonStyle4, false, 4, fieldColors2, composerImpl2, 0);
                }
                return unit;
            }
            default: {
                Composer composer3 = (Composer) obj2;
                int intValue3 = (Integer) obj3;
                ComposerImpl skipComposer3;
                if ((intValue3 & 0x11) == 16 && (skipComposer3 = (ComposerImpl) composer3).getSkipping()) {
                    skipComposer3.skipToGroupEnd();
                } else {
                    ImageVector icon = DownloadKt.getDownload(Icons.Filled.INSTANCE);
                    Modifier modifier = Modifier.Companion;
                    ComposeCalls.icon(icon, ComposeCalls.size(modifier, 14), 0L, composer3, 0);
                    // The icon, the 4-wide spacer and the text are emitted in order with no
                    // enclosing layout here, so the caller's scope decides how they line up.
                    SpacerKt.Spacer(ComposeCalls.width(modifier, 4), composer3, 0);
                    // A true value replaces "Download" with a single ellipsis character, and false
                    // shows the word.
                    ComposeCalls.text(((Boolean) mutableState.getValue()).booleanValue() ? "\u2026" : "Download", 0L, 12, null, composer3, 0);
                }
                return unit;
            }
        }
    }
}
