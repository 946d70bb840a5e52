/*
 * Wraps a no-argument function so that invoking it runs the delegate and returns Unit. The kind
 * decides whether a null delegate is skipped (only kind 15) or dereferenced.
 */
package app.ui;

public final class DelegatingAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 delegate;

    public DelegatingAction(kotlin.jvm.functions.Function0 delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        // Variant 15 tolerates a missing delegate; all other variants require one
        if (this.kind == 15 && this.delegate == null) {
            return kotlin.Unit.INSTANCE;
        }
        this.delegate.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
