/*
 * Composable function object that draws either a titled screen (mode 0) or a payment sheet (any
 * other mode), passing the captured title, dismiss callback and content through.
 */
package app.billing.ui;

import pb.StreamUtils;

import s0.d_2;
import s0.m_2;

import xa.a_2;
import xa.e_2;

public final class NavigationLambda implements e_2 {
    public final int mode;
    public final String title;
    public final a_2 onDismiss;
    public final e_2 content;

    /**
     * Takes content before the dismiss callback, and always yields mode 0; the trailing int is not
     * stored.
     */
    public NavigationLambda(String title, e_2 function2, a_2 function0, int i) {
        this.mode = 0;
        this.title = title;
        this.content = function2;
        this.onDismiss = function0;
    }

    /**
     * The mode comes from the last argument; the dismiss callback comes before content here.
     */
    public NavigationLambda(String title, a_2 function0, e_2 function2, int i, int i2) {
        this.mode = i2;
        this.title = title;
        this.onDismiss = function0;
        this.content = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        m_2 composer = (m_2) obj;
        ((Integer) obj2).intValue();
        // Mode 1 and the default branch make the identical call, so only mode 0 changes the
        // output.
        switch (i) {
            case 0:
                StreamUtils.titledScreen(d_2.V(1), this.title, composer, this.onDismiss, this.content);
                break;
            case 1:
                PaymentScreens.paymentSheet(d_2.V(49), this.title, composer, this.onDismiss, this.content);
                break;
            default:
                PaymentScreens.paymentSheet(d_2.V(49), this.title, composer, this.onDismiss, this.content);
                break;
        }
        return ka.m_2.a;
    }
}
