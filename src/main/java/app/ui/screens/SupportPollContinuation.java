/*
 * Keeps the suspended state of SupportPollWorker.doWork. Resuming stores the result, sets the sign
 * bit of label and calls doWork again with this object.
 */
package app.ui.screens;

import com.bravolix.clientapp.ui.support.SupportPollWorker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import session.SessionStore;

public final class SupportPollContinuation extends ContinuationImpl {
    /**
     * Not assigned in this class; it stays null until code holding this continuation sets it.
     */
    public SessionStore sessionStore;
    public int label;
    public Object result;
    public final SupportPollWorker worker;

    public SupportPollContinuation(SupportPollWorker supportPollWorker, Continuation continuation) {
        super(continuation);
        this.worker = supportPollWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
