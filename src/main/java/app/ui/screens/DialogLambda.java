/*
 * Holds the arguments for one of two composable forms and forwards them when invoked. Mode 0 calls
 * SupportUiKt.newTicketForm and mode 1 calls AuthScreens.VerificationCodeContent. The constructor
 * used fixes the mode, and invoke casts value, target and onCancel back to the types that
 * constructor stored.
 */
package app.ui.screens;

import app.auth2.AuthScreens;
import app.auth2.AuthViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DialogLambda implements Function2 {
    public final boolean enabled;
    public final String label;
    public final Object value;
    public final Object target;
    public final Function0 onConfirm;
    public final Function onCancel;

    /**
     * Sets mode 0 and ignores the final int. The Function1 is stored in onCancel and the Function0
     * in onConfirm.
     */
    public DialogLambda(boolean z, String str, Integer num, Function3 function3, Function1 function1, Function0 function0, int i) {
        this.mode = 0;
        this.enabled = z;
        this.label = str;
        this.value = num;
        this.target = function3;
        this.onConfirm = function0;
        this.onCancel = function1;
    }
    public final int mode;
    /**
     * Sets mode 1 and ignores the trailing int; value holds the view model and target the second
     * string.
     */
    public DialogLambda(AuthViewModel authViewModel, boolean z, String str, String str2, Function0 function0, Function0 function02, int i) {
        this.mode = 1;
        this.value = authViewModel;
        this.enabled = z;
        this.label = str;
        this.target = str2;
        this.onConfirm = function0;
        this.onCancel = function02;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        s0.m_2 composer = (s0.m_2) obj;
        switch (mode) {
            case 0:
                ((Number) obj2).intValue();
                // onCancel fills the Function1 parameter and onConfirm the trailing Function0,
                // matching where the first constructor stored them.
                SupportUiKt.newTicketForm(this.enabled, this.label, (Integer) this.value, (Function3) this.target, (Function1) this.onCancel, this.onConfirm, composer, s0.d_2.V(1));
                break;
            default:
                ((Number) obj2).intValue();
                // Forwards onConfirm and onCancel as the two Function0 arguments, in that order,
                // with the value s0.d_2.V(221185).
                AuthScreens.VerificationCodeContent((AuthViewModel) this.value, this.enabled, this.label, (String) this.target, this.onConfirm, (Function0) this.onCancel, composer, s0.d_2.V(221185));
                break;
        }
        return Unit.INSTANCE;
    }
}
