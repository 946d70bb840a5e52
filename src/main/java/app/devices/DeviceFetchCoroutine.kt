/*
 * Extension suspend functions on DeviceViewModel that fetch volumes, ping a device or delete one
 * through the API. Results go into the view model's maps, and failures either go to statusMessage
 * or, for pings, become a failed entry.
 */
package app.devices

import app.api.client.ApiClient
import com.bravolix.clientapp.data.model.PingResponse
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

suspend fun DeviceViewModel.loadVolumes(deviceId: Int) {
  try {
    val list = api.listDeviceVolumes(deviceId)
    // Adding the pair builds a new map, and replaces any earlier list stored under this device id.
    volumesByDevice.value = volumesByDevice.value + (deviceId to list)
  } catch (e: Exception) {
    statusMessage.value = e.message
  }
}

suspend fun DeviceViewModel.pingDeviceState(deviceId: Int) {
  // selectedDeviceId marks the ping in progress, and the finally block clears it whether the call
  // succeeds or fails.
  selectedDeviceId.value = deviceId
  try {
    val response = ApiClient.service.pingDevice(deviceId)
    pings.value = pings.value + (deviceId to response)
  } catch (e: Exception) {
    // A failed call still gives the device an entry, PingResponse(false, null), instead of leaving
    // its earlier one.
    pings.value = pings.value + (deviceId to PingResponse(false, null))
  } finally {
    selectedDeviceId.value = null
  }
}

suspend fun DeviceViewModel.requestDeviceAction(deviceId: Int) {
  try {
    ApiClient.service.deleteDevice(deviceId)
    // The reload runs in its own coroutine, so this function returns without waiting for it.
    viewModelScope.launch { reloadDevices() }
  } catch (e: Exception) {
    statusMessage.value = e.message
  }
}
