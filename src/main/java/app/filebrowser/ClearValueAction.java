package app.filebrowser;

import s0.v0_2;

/**
 * Sets the held state to null on every invocation, whatever its type.
 */
public final class ClearValueAction implements xa.a_2 {
    public final v0_2 state;

    public ClearValueAction(v0_2 state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        state.setValue(null);
        return ka.m_2.a;
    }
}
