package app.ui;

/**
 * Runs its delegate with no arguments. Kind only changes null handling; a null delegate under any
 * other kind throws NullPointerException.
 */
public final class DelegatingAction implements xa.a_2 {
    public final int kind;
    public final xa.a_2 delegate;

    public DelegatingAction(xa.a_2 delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        // Variant 15 tolerates a missing delegate; all other variants require one
        if (this.kind == 15 && this.delegate == null) {
            return ka.m_2.a;
        }
        this.delegate.invoke();
        return ka.m_2.a;
    }
}
