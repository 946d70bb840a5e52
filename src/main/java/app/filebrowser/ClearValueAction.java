/*
 * Function0 that sets the given MutableState to null on each invoke and returns Unit.
 */
package app.filebrowser;

import androidx.compose.runtime.MutableState;

public final class ClearValueAction implements kotlin.jvm.functions.Function0 {
    public final MutableState state;

    public ClearValueAction(MutableState state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        state.setValue(null);
        return kotlin.Unit.INSTANCE;
    }
}
