/*
 * Applies one of eight fixed updates to the two held MutableState objects when invoked, with kind
 * choosing the update, and returns Unit.
 */
package app.ui.screens;

import auth.AuthMode;
import auth.VerificationStep;

import app.files2.FileBrowserKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ResetTicketStateAction implements Function0 {
    public final int kind;
    public final MutableState first;
    public final MutableState second;

    public ResetTicketStateAction(MutableState first, MutableState second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            // Kinds 0 and 1 do the same thing: first becomes null and second becomes an empty
            // string.
            case 0:
                first.setValue(null);
                second.setValue("");
                return unit;
            case 1:
                first.setValue(null);
                second.setValue("");
                return unit;
            // Kinds 2 to 5 copy first into second before overwriting first, so second keeps the
            // previous value; e.g. with first at SIGN_IN, kind 2 leaves second at SIGN_IN and
            // first at SIGN_UP.
            case 2:
                second.setValue(first.getValue());
                first.setValue(AuthMode.SIGN_UP);
                return unit;
            case 3:
                second.setValue(first.getValue());
                first.setValue(AuthMode.SIGN_IN);
                return unit;
            case 4:
                second.setValue(first.getValue());
                first.setValue(VerificationStep.Verify);
                return unit;
            case 5:
                second.setValue(first.getValue());
                first.setValue(VerificationStep.Reset);
                return unit;
            case 6:
                first.setValue(Boolean.TRUE);
                second.setValue("");
                return unit;
            // Here second is not set directly but handed to FileBrowserKt.setIntState with 0,
            // whereas kind 6 sets it to an empty string.
            default:
                first.setValue(Boolean.FALSE);
                FileBrowserKt.setIntState(second, 0);
                return unit;
        }
    }
}
