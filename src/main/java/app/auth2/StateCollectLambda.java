/*
 * No-argument actions that read the text in a mutable state and pass it, with a completion
 * callback, to a coroutine started through gb.c0_2.s for the view model. Variant 0 starts a login
 * attempt, variant 1 a social login attempt and the default a support action.
 */
package app.auth2;

import app.ui.screens.SupportSuspendAction;
import s0.v0_2;

public final class StateCollectLambda implements xa.a_2 {
    public final int variant;
    public final xa.a_2 $onComplete;

    public final v0_2 state;
    public final AuthViewModel viewModel;

    public StateCollectLambda(AuthViewModel authViewModel, xa.a_2 function0, v0_2 mutableState, int i) {
        this.variant = i;
        this.viewModel = authViewModel;
        this.$onComplete = function0;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        ka.m_2 unit = ka.m_2.a;
        int i = this.variant;
        xa.a_2 function0 = this.$onComplete;
        v0_2 mutableState = this.state;
        AuthViewModel authViewModel = this.viewModel;
        switch (i) {
            case 0:
                String str = (String) mutableState.getValue();
                // These getClass() calls throw NullPointerException on a null text or callback
                // before any coroutine starts.
                str.getClass();
                function0.getClass();
                String str2 = (String) authViewModel.sessionFlow.getValue();
                // With no value in sessionFlow nothing is launched and the callback is not passed
                // on. The default branch does the same when errorMessageFlow holds null.
                if (str2 != null) {
                    gb.c0_2.s(androidx.lifecycle.v0_2.h(authViewModel), null, new LoginAttempt(authViewModel, str2, str, function0, null, 1), 3);
                    break;
                }
                break;
            case 1:
                String str3 = (String) mutableState.getValue();
                str3.getClass();
                function0.getClass();
                // Unlike the other two variants, this one launches without checking any flow
                // value.
                gb.c0_2.s(androidx.lifecycle.v0_2.h(authViewModel), null, new SocialLoginAttempt(authViewModel, str3, function0, null, 1), 3);
                break;
            default:
                String str4 = (String) mutableState.getValue();
                str4.getClass();
                function0.getClass();
                Integer num = (Integer) authViewModel.errorMessageFlow.getValue();
                if (num != null) {
                    gb.c0_2.s(androidx.lifecycle.v0_2.h(authViewModel), null, new SupportSuspendAction(authViewModel, num.intValue(), str4, function0, null, 3), 3);
                    break;
                }
                break;
        }
        return unit;
    }
}
