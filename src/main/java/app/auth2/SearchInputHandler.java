/*
 * Handles text typed into auth form fields. Every variant stores the new text in its mutable state
 * and resets the view model's state. Variant 5 also starts a background availability check when
 * the "@" test passes. The default starts one for input of three or more characters. Each check's
 * job is kept on the view model so the next keystroke can cancel it before starting its own.
 */
package app.auth2;

import gb.p1_2;
import s0.v0_2;

public final class SearchInputHandler implements xa.c_2 {
    public final int variant;

    public final v0_2 state;
    public final AuthViewModel viewModel;

    public SearchInputHandler(AuthViewModel authViewModel, v0_2 mutableState, int i) {
        this.variant = i;
        this.viewModel = authViewModel;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        ka.m_2 unit = ka.m_2.a;
        int i = this.variant;
        String str = (String) obj;
        switch (i) {
            case 0:
                // getClass() here only forces a NullPointerException for null input before the
                // state is touched.
                str.getClass();
                this.state.setValue(str);
                this.viewModel.resetState();
                break;
            case 1:
                str.getClass();
                this.state.setValue(str);
                this.viewModel.resetState();
                break;
            case 2:
                str.getClass();
                this.state.setValue(str);
                this.viewModel.resetState();
                break;
            case 3:
                str.getClass();
                this.state.setValue(str);
                this.viewModel.resetState();
                break;
            case 4:
                str.getClass();
                this.state.setValue(str);
                this.viewModel.resetState();
                break;
            case 5:
                str.getClass();
                this.state.setValue(str);
                AuthViewModel authViewModel = this.viewModel;
                authViewModel.resetState();
                // Cancel the pending check before starting a new one.
                p1_2 job = authViewModel.registerJob;
                if (job != null) {
                    job.c(null);
                }
                // Text failing the "@" test puts AvailabilityState(3, null) on sessionLimitFlow at
                // once and starts no job, so registerJob still refers to the cancelled job.
                if (!fb.g_2.Y(str, "@", false)) {
                    authViewModel.sessionLimitFlow.h(null, new AvailabilityState(3, null));
                    break;
                } else {
                    // This branch uses kind 0 of AvailabilityCheck and the default uses kind 1,
                    // each kept in its own job field.
                    authViewModel.registerJob = gb.c0_2.s(androidx.lifecycle.v0_2.h(authViewModel), null, new AvailabilityCheck(authViewModel, str, null, 0), 3);
                    return unit;
                }
            case 6:
                str.getClass();
                this.state.setValue(str);
                this.viewModel.resetState();
                break;
            case 7:
                str.getClass();
                this.state.setValue(str);
                this.viewModel.resetState();
                break;
            case 8:
                str.getClass();
                this.state.setValue(str);
                this.viewModel.resetState();
                break;
            case 9:
                str.getClass();
                this.state.setValue(str);
                this.viewModel.resetState();
                break;
            default:
                str.getClass();
                this.state.setValue(str);
                AuthViewModel authViewModel2 = this.viewModel;
                authViewModel2.resetState();
                // Cancel the pending check before starting a new one.
                p1_2 job2 = authViewModel2.loginJob;
                if (job2 != null) {
                    job2.c(null);
                }
                // For example, "ab" posts AvailabilityState(3, null) to availabilityFlow at once,
                // while "abc" starts a check. The empty string also takes the short path.
                if (str.length() < 3) {
                    authViewModel2.availabilityFlow.h(null, new AvailabilityState(3, null));
                    break;
                } else {
                    authViewModel2.loginJob = gb.c0_2.s(androidx.lifecycle.v0_2.h(authViewModel2), null, new AvailabilityCheck(authViewModel2, str, null, 1), 3);
                    return unit;
                }
        }
        return unit;
    }
}
