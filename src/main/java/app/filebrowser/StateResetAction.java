/*
 * Function0 that applies one fixed update to a MutableState, chosen by caseIndex. An index may set
 * the state to null, FALSE or TRUE, flip a Boolean, or, through FileBrowserKt.setIntState, set an
 * int state to 0.
 */
package app.filebrowser;

import app.files2.FileBrowserKt;

import androidx.compose.runtime.MutableState;

// caseIndex picks which update is applied to the held state.
public final class StateResetAction implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final MutableState state;

    public StateResetAction(MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Null for 0, 1, 2, 5, 6, 7, 9, 18 and default; FALSE for 3, 4, 11, 13, 14; TRUE for 10,
        // 15, 16, 17.
        switch (caseIndex) {
            case 0:
                state.setValue(null);
                break;
            case 1:
                state.setValue(null);
                break;
            case 2:
                state.setValue(null);
                break;
            case 3:
                state.setValue(Boolean.FALSE);
                break;
            case 4:
                state.setValue(Boolean.FALSE);
                break;
            case 5:
                state.setValue(null);
                break;
            case 6:
                state.setValue(null);
                break;
            case 7:
                state.setValue(null);
                break;
            case 8:
                // Case 8 is the only case that writes through FileBrowserKt.setIntState instead of
                // setValue.
                FileBrowserKt.setIntState(state, 0);
                break;
            case 9:
                state.setValue(null);
                break;
            case 10:
                state.setValue(Boolean.TRUE);
                break;
            case 11:
                state.setValue(Boolean.FALSE);
                break;
            case 12:
                // Flips the held Boolean, so the state must already hold a non-null Boolean; a
                // null value would fail on unboxing.
                state.setValue(!(Boolean) state.getValue());
                break;
            case 13:
                state.setValue(Boolean.FALSE);
                break;
            case 14:
                state.setValue(Boolean.FALSE);
                break;
            case 15:
                state.setValue(Boolean.TRUE);
                break;
            case 16:
                state.setValue(Boolean.TRUE);
                break;
            case 17:
                state.setValue(Boolean.TRUE);
                break;
            case 18:
                state.setValue(null);
                break;
            // Any index outside 0 to 18, negatives included, clears the state to null.
            default:
                state.setValue(null);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
