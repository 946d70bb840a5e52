/*
 * Renders one row of the device list. It takes the device at the given index, looks up that
 * device's last ping result by id, and treats the row as busy when selectedId matches the id.
 * Rename and remove only store the device in the shared target states for other code to act on.
 */
package app.devices

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import com.bravolix.clientapp.data.model.DeviceResponse
import com.bravolix.clientapp.data.model.PingResponse
import kotlinx.coroutines.launch

internal class DeviceListItem(
    val devices: ArrayList<DeviceResponse>,
    val actions: DeviceViewModel,
    val pingResults: State<Map<Int, PingResponse>>,
    val selectedId: State<Int?>,
    val renameTarget: MutableState<DeviceResponse?>,
    val removeTarget: MutableState<DeviceResponse?>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val device = devices[index]
        // animateItem is an extension on LazyItemScope, which is why the row's scope is brought in
        // with with(scope).
        Column(modifier = with(scope) { Modifier.animateItem() }) {
            // onPing launches pingDeviceState in viewModelScope, so the ping runs in the view
            // model's scope rather than the composition's.
            showDeviceDetails(
                device = device,
                ping = pingResults.value[device.id],
                isBusy = selectedId.value == device.id,
                onPing = { actions.viewModelScope.launch { actions.pingDeviceState(device.id) } },
                onDelete = { removeTarget.value = device },
                onRename = { renameTarget.value = device },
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
