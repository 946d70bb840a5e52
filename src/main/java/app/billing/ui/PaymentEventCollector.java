/*
 * Handles each billing result event: it first clears the processing flag, then on success reports
 * the selected plan name and billing period to the checkout callback, and on error stores the
 * message for the UI.
 */
package app.billing.ui;

import com.bravolix.clientapp.data.model.PlanResponse;

import androidx.compose.runtime.MutableState;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

public final class PaymentEventCollector implements FlowCollector {
    public final Function2 onCheckout;
    public final MutableState processingState;
    public final MutableState planState;
    public final MutableState yearlyState;
    public final MutableState errorMessageState;

    public PaymentEventCollector(Function2 onCheckout, MutableState processingState, MutableState planState, MutableState yearlyState, MutableState errorMessageState) {
        this.onCheckout = onCheckout;
        this.processingState = processingState;
        this.planState = planState;
        this.yearlyState = yearlyState;
        this.errorMessageState = errorMessageState;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ChatLambdaB event = (ChatLambdaB) obj;
        // Cleared before branching, so processing stops for every outcome, even the unexpected
        // type that throws below.
        PaymentScreens.setChecked(this.processingState, false);
        if (event instanceof SuccessState) {
            PlanResponse value = (PlanResponse) this.planState.getValue();
            String name = value != null ? value.getName() : null;
            // A null plan and a plan with a null name both become "", so the callback always gets
            // a non-null name.
            if (name == null) {
                name = "";
            }
            // For example, plan "Pro" with the yearly toggle on calls onCheckout("Pro", "YEARLY").
            this.onCheckout.invoke(name, PaymentScreens.isChecked(this.yearlyState) ? "YEARLY" : "MONTHLY");
        } else if (event instanceof ErrorState) {
            String message = ((ErrorState) event).message;
            this.errorMessageState.setValue(message);
        } else {
            // Any other ChatLambdaB subtype ends the collection with this exception.
            throw new NoWhenBranchMatchedException();
        }
        // Returns Unit directly, so this collector never suspends.
        return Unit.INSTANCE;
    }
}
