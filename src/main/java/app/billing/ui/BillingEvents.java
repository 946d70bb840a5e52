package app.billing.ui;

import jb.a0_2;
import jb.t_2;
import jb.z_2;

public abstract class BillingEvents {

    public static final z_2 eventChannelState = a0_2.a(1, 5, null);
    public static final t_2 eventFlow = new t_2(eventChannelState);

}
