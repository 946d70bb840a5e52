/*
 * Holds one global event stream with no replay and a one-slot buffer that drops the oldest pending
 * event when full, so emitting never waits.
 */
package app.billing.ui;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class BillingEvents {

    public static final MutableSharedFlow<ChatLambdaB> eventChannelState = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    /**
     * Collectors get this read-only view, so only code holding eventChannelState can emit.
     */
    public static final SharedFlow<ChatLambdaB> eventFlow = FlowKt.asSharedFlow(eventChannelState);

}
