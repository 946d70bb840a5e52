/*
 * Holds the arguments for one of three composable calls and replays them when invoked with a
 * composer. Variants 0 and 1 render the set-new-password and forgot-password content from an
 * AuthViewModel. Variant 2 renders a payment method row. The two constructors load the same fields
 * with different types, so the constructor used decides which casts in invoke succeed.
 */
package app.auth2;

import app.billing.ui.PaymentScreens;

public final class KeyedActionLambda implements xa.e_2 {
    public final int variant;
    public final String $authState;
    public final Object $viewModel;
    public final boolean $canResend;
    public final Object $password;
    public final xa.a_2 $onForgotPassword;

    /**
     * This constructor always gives variant 2. It puts the second string into $viewModel and the
     * modifier into $password, which the default branch casts back to String and e1.q_2. The
     * trailing int is not stored.
     */
    public KeyedActionLambda(String str, String str2, boolean z, e1.q_2 modifier, xa.a_2 function0, int i) {
        this.variant = 2;
        this.$authState = str;
        this.$viewModel = str2;
        this.$canResend = z;
        this.$password = modifier;
        this.$onForgotPassword = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                AuthViewModel authViewModel = (AuthViewModel) this.$viewModel;
                ((Integer) obj2).intValue();
                AuthScreens.SetNewPasswordContent(authViewModel, this.$canResend, this.$authState, this.$onForgotPassword, (xa.a_2) this.$password, (s0.m_2) obj, s0.d_2.V(27649));
                break;
            case 1:
                AuthViewModel authViewModel2 = (AuthViewModel) this.$viewModel;
                ((Integer) obj2).intValue();
                AuthScreens.ForgotPasswordContent(authViewModel2, this.$canResend, this.$authState, this.$onForgotPassword, (xa.a_2) this.$password, (s0.m_2) obj, s0.d_2.V(24577));
                break;
            default:
                String str = (String) this.$viewModel;
                ((Integer) obj2).intValue();
                PaymentScreens.paymentMethodRow(this.$authState, str, this.$canResend, (e1.q_2) this.$password, this.$onForgotPassword, (s0.m_2) obj, s0.d_2.V(24631));
                break;
        }
        return ka.m_2.a;
    }

    /**
     * Must be given variant 0 or 1, because variant 2 would cast the AuthViewModel in $viewModel
     * to String and throw. The first int is not stored.
     */
    public KeyedActionLambda(AuthViewModel authViewModel, boolean z, String str, xa.a_2 function0, xa.a_2 function02, int i, int i2) {
        this.variant = i2;
        this.$viewModel = authViewModel;
        this.$canResend = z;
        this.$authState = str;
        this.$onForgotPassword = function0;
        this.$password = function02;
    }
}
