/*
 * Suspend lambda that asks a FocusRequester for focus when it is launched as a coroutine taking a
 * scope and a continuation. `create` makes a new instance for each run, keeping the same requester
 * and variant. `invoke` builds that instance and runs its body at once. The body never suspends,
 * so it finishes in one step and returns Unit. Variant 0 swallows any exception from
 * `requestFocus`. Other variants let it reach the coroutine.
 */
package app.files;

import androidx.compose.ui.focus.FocusRequester;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class RefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Variant selector: 0 catches exceptions from `requestFocus`, and 1 and 2 let them propagate.
     * `create` maps any value other than 0 or 1 to 2, which behaves the same as 1.
     */
    public final int kind;

    public final FocusRequester refresher;

    public RefreshCoroutine(FocusRequester refresher, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.refresher = refresher;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each launch needs its own instance bound to the given completion, so `kind` and
        // `refresher` are copied into a new object rather than reused.
        switch (this.kind) {
            case 0:
                return new RefreshCoroutine(this.refresher, completion, 0);
            case 1:
                return new RefreshCoroutine(this.refresher, completion, 1);
            default:
                return new RefreshCoroutine(this.refresher, completion, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // All three branches do the same thing: create a bound copy, then start its body
                // with Unit as the initial result.
                return ((RefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((RefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((RefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                // If the coroutine was resumed with a failure result, this rethrows it before any
                // focus request is made.
                ResultKt.throwOnFailure(result);
                try {
                    this.refresher.requestFocus();
                } catch (Exception exception) {
                    // failures are ignored in this variant
                }
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);
                // Unlike variant 0, a failure here propagates out of `invokeSuspend` to the
                // coroutine's exception handling.
                this.refresher.requestFocus();
                break;
            default:
                ResultKt.throwOnFailure(result);
                this.refresher.requestFocus();
                break;
        }
        return Unit.INSTANCE;
    }
}
