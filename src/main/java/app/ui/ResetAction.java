package app.ui;

import androidx.compose.runtime.MutableState;

/**
 * Clears flag and then pushes one destination. Case 0 pushes ClipboardMode, 1 DefaultInstance, 2
 * ErrorState, and any other value DismissState.
 */
public final class ResetAction implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final MutableState flag;
    public final c1.t_2 target;

    public ResetAction(MutableState flag, c1.t_2 target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                {
                    // Every case clears the flag before pushing, so the destination never sees it
                    // still true.
                    Boolean off = Boolean.FALSE;
                    this.flag.setValue(off);
                    ClipboardMode mode = ClipboardMode.INSTANCE;
                    AppScreensKt.pushDestination(target, mode);
                    break;
                }
            case 1:
                {
                    Boolean off = Boolean.FALSE;
                    this.flag.setValue(off);
                    DefaultInstance mode = DefaultInstance.INSTANCE;
                    AppScreensKt.pushDestination(target, mode);
                    break;
                }
            case 2:
                {
                    Boolean off = Boolean.FALSE;
                    this.flag.setValue(off);
                    ErrorState mode = ErrorState.INSTANCE;
                    AppScreensKt.pushDestination(target, mode);
                    break;
                }
            default:
                {
                    Boolean off = Boolean.FALSE;
                    this.flag.setValue(off);
                    DismissState mode = DismissState.INSTANCE;
                    AppScreensKt.pushDestination(target, mode);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
