package app.devices

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.bravolix.clientapp.data.model.DeviceResponse
import com.bravolix.clientapp.data.model.PingResponse

internal class DeviceListItem(
    val devices: ArrayList<DeviceResponse>,
    val actions: DeviceViewModel,
    val pingResults: State<Map<Int, PingResponse>>,
    val selectedId: State<Int?>,
    val pingTarget: MutableState<DeviceResponse?>,
    val removeTarget: MutableState<DeviceResponse?>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must be valid for devices, or this throws.
        val device = devices[index]
        // animateItem is only available in LazyItemScope, hence the with(scope).
        Column(modifier = with(scope) { Modifier.animateItem() }) {
            showDeviceDetails(
                device = device,
                pingResult = pingResults.value[device.id],
                selected = selectedId.value == device.id,
                onPing = { pingTarget.value = device },
                onRemove = { removeTarget.value = device },
                onRestart = { actions.onRestart(device.id) },
                viewModel = actions,
            )
            // Volumes are only listed for devices that are online
            if (device.isOnline) {
                showVolumeList(
                    deviceId = device.id,
                    viewModel = actions,
                )
            }
        }
    }
}
