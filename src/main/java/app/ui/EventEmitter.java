/*
 * Function2 that turns a pair of values into a navigation event and pushes it onto the captured
 * SnapshotStateList through NavigationKt.pushDestination. caseIndex 0 builds a BillingSuccess from
 * two strings. Every other value builds an IntegrationBrowser from an integer id and a provider
 * string. Both branches return Unit.
 */
package app.ui;

import androidx.compose.runtime.snapshots.SnapshotStateList;

public final class EventEmitter implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final SnapshotStateList target;

    public EventEmitter(SnapshotStateList target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.caseIndex) {
            case 0:
                {
                    String planName = (String) first;
                    // A null plan name or billing period throws NullPointerException at getClass,
                    // so nothing is pushed.
                    String billingPeriod = (String) second;
                    planName.getClass();
                    billingPeriod.getClass();
                    BillingSuccess event = new BillingSuccess(planName, billingPeriod);
                    NavigationKt.pushDestination(target, event);
                    break;
                }
            default:
                {
                    // Unboxing makes a null id throw NullPointerException, and getClass does the
                    // same for a null provider, so no event is pushed.
                    int accountId = (Integer) first;
                    String provider = (String) second;
                    provider.getClass();
                    IntegrationBrowser event = new IntegrationBrowser(accountId, provider);
                    NavigationKt.pushDestination(target, event);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
