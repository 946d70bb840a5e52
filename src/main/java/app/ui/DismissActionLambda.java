/*
 * Bundles callbacks that each update a shared MutableState and may run the given action, with kind
 * choosing which one. Kind 0 reads a float drag offset, kinds 1 and 2 reset the state to false or
 * null before the action, and every other kind runs the action once while the Boolean state is
 * false.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissActionLambda implements Function0 {

    public final int kind;

    public final Function0 action;

    public final MutableState state;

    public DismissActionLambda(Function0 action, MutableState state, int kind) {
        this.kind = kind;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Runs the action once dragged past the threshold, otherwise snaps back.
                MutableState mutableState = this.state;
                // Offsets below -72 run the action and leave the offset as it is. For example, -80
                // triggers the action, while -50 or any positive value resets the offset to 0.
                if (((Number) mutableState.getValue()).floatValue() < -72.0f) {
                    this.action.invoke();
                } else {
                    mutableState.setValue(Float.valueOf(0.0f));
                }
                break;
            case 1:
                // The state is reset before the action runs, so the action already sees false
                // here, or null in kind 2.
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                break;
            case 2:
                this.state.setValue(null);
                this.action.invoke();
                break;
            default:
                MutableState mutableState2 = this.state;
                Boolean boolVal = (Boolean) mutableState2.getValue();
                // Acts as a once-only guard: the state turns true before the action runs, so
                // repeat calls while it stays true do nothing. A null state throws on unboxing.
                if (!boolVal) {
                    mutableState2.setValue(Boolean.TRUE);
                    this.action.invoke();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
