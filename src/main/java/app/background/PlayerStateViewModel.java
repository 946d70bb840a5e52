package app.background;

import androidx.lifecycle.c1_2;

import flow.CancellationState;
import flow.FlowFactory;
import flow.MutableFlow;

/**
 * Each CancellationState wraps its own flow. Title and error start as null, loading as false.
 */
public final class PlayerStateViewModel extends c1_2 {
    public final MutableFlow titleFlow = FlowFactory.create(null);
    public final CancellationState titleState = new CancellationState(this.titleFlow);
    public final MutableFlow loadingFlow = FlowFactory.create(Boolean.FALSE);
    public final CancellationState loadingState = new CancellationState(this.loadingFlow);
    public final MutableFlow errorFlow = FlowFactory.create(null);
    public final CancellationState errorState = new CancellationState(this.errorFlow);

}
