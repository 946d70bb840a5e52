/*
 * Holds the locals of `IntegrationViewModel.loadFiles` (page token, iterator, pending list, last
 * result) across suspensions. On resume it re-enters `loadFiles` with this same object.
 */
package app.files;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for IntegrationViewModel.loadFiles
public final class SearchContinuation extends ContinuationImpl {
    public String pageToken;
    public Iterator iterator;
    public List pending;
    public Object result;

    public final IntegrationViewModel owner;
    public int labelBits;

    public SearchContinuation(IntegrationViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the other bits of
        // `labelBits` unchanged before control goes back to `loadFiles`.
        this.labelBits |= Integer.MIN_VALUE;
        return IntegrationViewModel.loadFiles(this.owner, this);
    }
}
