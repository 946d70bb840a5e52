package app.devices;

import com.bravolix.clientapp.data.model.DeviceResponse;

import s0.v0_2;

public final class DeviceStatusCallback implements xa.c_2 {

    public final int kind;
    public final DeviceViewModel viewModel;
    public final DeviceResponse device;
    public final v0_2 state;

    /**
     * Kind 0 writes "dev_offline_<id>" and any other kind writes "dev_storage_<id>". For example,
     * device 42 with kind 1 gives "dev_storage_42".
     */
    public DeviceStatusCallback(final DeviceViewModel deviceViewModel, final DeviceResponse deviceResponse, final v0_2 mutableState, final int kind) {
        this.kind = kind;
        this.viewModel = deviceViewModel;
        this.device = deviceResponse;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(final Object o) {
        final Boolean value = (Boolean) o;
        switch (kind) {
            case 0: {
                // Unboxing happens first, so a null value throws before the state or the prefs
                // change.
                final boolean booleanValue = value;
                this.state.setValue(value);
                final int id = this.device.getId();
                // apply() changes the in-memory prefs at once and writes to disk later. The state
                // was already set above.
                this.viewModel.prefsHolder.prefs.edit().putBoolean("dev_offline_" + id, booleanValue).apply();
                return ka.m_2.a;
            }
            default: {
                final boolean booleanValue2 = value;
                this.state.setValue(value);
                final int id = this.device.getId();
                this.viewModel.prefsHolder.prefs.edit().putBoolean("dev_storage_" + id, booleanValue2).apply();
                return ka.m_2.a;
            }
        }
    }
}
