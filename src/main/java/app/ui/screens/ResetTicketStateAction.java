package app.ui.screens;

import auth.AuthMode;
import auth.VerificationStep;

import app.files2.FileBrowserKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

/**
 * Small state actions picked by kind. Kinds 0 and 1 clear first to null and second to "". Kinds 2
 * to 5 copy first into second, then switch first to a new mode or step.
 */
public final class ResetTicketStateAction implements Function0 {
    public final int kind;
    public final MutableState first;
    public final MutableState second;

    public ResetTicketStateAction(MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.first = mutableState;
        this.second = mutableState2;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.second;
        MutableState mutableState2 = this.first;
        switch (this.kind) {
            case 0:
                mutableState2.setValue(null);
                mutableState.setValue("");
                return unit;
            case 1:
                mutableState2.setValue(null);
                mutableState.setValue("");
                return unit;
            case 2:
                // The copy must happen before the overwrite, or second would receive the new value
                // instead of the previous one.
                mutableState.setValue(mutableState2.getValue());
                mutableState2.setValue(AuthMode.SIGN_UP);
                return unit;
            case 3:
                mutableState.setValue(mutableState2.getValue());
                mutableState2.setValue(AuthMode.SIGN_IN);
                return unit;
            case 4:
                mutableState.setValue(mutableState2.getValue());
                mutableState2.setValue(VerificationStep.Verify);
                return unit;
            case 5:
                mutableState.setValue(mutableState2.getValue());
                mutableState2.setValue(VerificationStep.Reset);
                return unit;
            case 6:
                // Kind 6 sets first to true and clears second. Every kind above 6, and any
                // negative kind, sets it to false and zeroes second.
                mutableState2.setValue(Boolean.TRUE);
                mutableState.setValue("");
                return unit;
            default:
                mutableState2.setValue(Boolean.FALSE);
                FileBrowserKt.setIntState(mutableState, 0);
                return unit;
        }
    }
}
