package app.devices;

import s0.d_2;

public final class ActionLambda implements xa.e_2 {

    public final int kind;
    public final int id;
    public final DeviceViewModel viewModel;

    public ActionLambda(final int id, final DeviceViewModel deviceViewModel, final int n, final int kind) {
        this.kind = kind;
        this.id = id;
        this.viewModel = deviceViewModel;
    }

    @Override
    public final Object invoke(Object o, Object changed) {
        final int kind = this.kind;
        final s0.m_2 composer = (s0.m_2) o;
        ((Integer) changed).getClass();
        switch (kind) {
            case 0: {
                int flags = d_2.V(1);
                DeviceScreensKt.showVolumeList(this.id, this.viewModel, composer, flags);
                return ka.m_2.a;
            }
            case 1: {
                int flags = d_2.V(1);
                DeviceScreensKt.showVolumeList(this.id, this.viewModel, composer, flags);
                return ka.m_2.a;
            }
            default: {
                int flags = d_2.V(1);
                DeviceScreensKt.showVolumeList(this.id, this.viewModel, composer, flags);
                return ka.m_2.a;
            }
        }
    }
}
