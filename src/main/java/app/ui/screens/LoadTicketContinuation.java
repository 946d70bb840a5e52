/*
 * Keeps the suspended state of SupportViewModel.notifyNewReplies. When it resumes, it stores the
 * result and re-enters notifyNewReplies with itself.
 */
package app.ui.screens;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadTicketContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SupportViewModel viewModel;

    public LoadTicketContinuation(SupportViewModel supportViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = supportViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is ORed in and the lower bits of label are left unchanged.
        this.label |= Integer.MIN_VALUE;
        return SupportViewModel.notifyNewReplies(this.viewModel, this);
    }
}
