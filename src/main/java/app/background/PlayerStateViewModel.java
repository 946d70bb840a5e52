/*
 * Keeps three observable values for a player screen: the title, a loading flag and an error
 * message. Code that owns the view model writes to the mutable flows, and observers collect the
 * paired read-only states.
 */
package app.background;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Each read-only StateFlow wraps its own flow. Title and error start as null, loading as false.
 */
public final class PlayerStateViewModel extends ViewModel {
    /**
     * The mutable flows are public, so any holder of the view model can write them; a collector of
     * titleState sees each value set on titleFlow.
     */
    public final MutableStateFlow<String> titleFlow = StateFlowKt.MutableStateFlow(null);
    public final StateFlow<String> titleState = FlowKt.asStateFlow(this.titleFlow);
    public final MutableStateFlow<Boolean> loadingFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final StateFlow<Boolean> loadingState = FlowKt.asStateFlow(this.loadingFlow);
    public final MutableStateFlow<String> errorFlow = StateFlowKt.MutableStateFlow(null);
    public final StateFlow<String> errorState = FlowKt.asStateFlow(this.errorFlow);

}
