/*
 * Renders one of two composables with the stored callback: variant 0 shows the password-reset
 * success content, and any other variant shows the chat action button. Both get the same callback,
 * the composer and flags from s0.d_2.V(1).
 */
package app.auth2;

import app.chat.ChatScreenKt;

public final class ActionDispatchLambda implements xa.e_2 {
    public final int variant;
    public final xa.a_2 $onLogin;

    /**
     * The middle int is not stored.
     */
    public ActionDispatchLambda(xa.a_2 function0, int i, int i2) {
        this.variant = i2;
        this.$onLogin = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s0.m_2 composer = (s0.m_2) obj;
        ((Integer) obj2).intValue();
        int changedFlags = s0.d_2.V(1);
        xa.a_2 function0 = this.$onLogin;
        switch (this.variant) {
            case 0:
                AuthScreens.PasswordResetSuccess(function0, composer, changedFlags);
                break;
            default:
                ChatScreenKt.ActionButton(function0, composer, changedFlags);
                break;
        }
        return ka.m_2.a;
    }
}
