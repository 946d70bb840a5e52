/*
 * Zero-argument action that writes false into a captured MutableState and then pushes one
 * singleton destination onto a SnapshotStateList. caseIndex picks the destination, and every
 * branch returns Unit.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

/**
 * Clears flag and then pushes one destination. Case 0 pushes EmptyScreenStateD (Support), 1 DefaultInstance, 2
 * ErrorState, and any other value DismissState.
 */
public final class ResetAction implements kotlin.jvm.functions.Function0 {
    /**
     * Negative values and any value above 2 all select the DismissState branch.
     */
    public final int caseIndex;
    /**
     * Cleared by every branch, even when a different destination is chosen.
     */
    public final MutableState flag;
    public final SnapshotStateList target;

    public ResetAction(MutableState flag, SnapshotStateList target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Each branch writes false to flag before pushing, so anything reading flag already sees
        // false once the new destination is on the list. Swapping the two steps reverses that
        // order.
        switch (this.caseIndex) {
            case 0:
                {
                    Boolean off = Boolean.FALSE;
                    this.flag.setValue(off);
                    EmptyScreenStateD mode = EmptyScreenStateD.INSTANCE;
                    NavigationKt.pushDestination(target, mode);
                    break;
                }
            case 1:
                {
                    Boolean off = Boolean.FALSE;
                    this.flag.setValue(off);
                    DefaultInstance mode = DefaultInstance.INSTANCE;
                    NavigationKt.pushDestination(target, mode);
                    break;
                }
            case 2:
                {
                    Boolean off = Boolean.FALSE;
                    this.flag.setValue(off);
                    ErrorState mode = ErrorState.INSTANCE;
                    NavigationKt.pushDestination(target, mode);
                    break;
                }
            default:
                {
                    Boolean off = Boolean.FALSE;
                    this.flag.setValue(off);
                    DismissState mode = DismissState.INSTANCE;
                    NavigationKt.pushDestination(target, mode);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
