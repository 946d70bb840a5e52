/*
 * Keeps DeviceViewModel's device and volume state current. startVolumeLoad runs loadVolumes in
 * viewModelScope. syncLoop wakes every five seconds, merges status updates into devices and then
 * volumesByDevice, and finally shows each pending alert. Fields an update leaves null keep their
 * current values.
 */
package app.devices

import androidx.lifecycle.viewModelScope
import app.api.client.ApiClient
import com.bravolix.clientapp.data.model.VolumeResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun DeviceViewModel.startVolumeLoad(deviceId: Int) {
  viewModelScope.launch {
    loadVolumes(deviceId)
  }
}

suspend fun DeviceViewModel.syncLoop() {
  while (true) {
    // Cancellation from the delay ends the loop; only API and update errors are swallowed
    delay(5_000)
    try {
      val updates = ApiClient.service.listDeviceStatusUpdates()
      // If an id appears twice, associateBy keeps the last update.
      val updatesById = updates.associateBy { it.id }
      devices.value = devices.value.map { device ->
        val u = updatesById[device.id] ?: return@map device
        device.copy(
          isOnline = u.isOnline ?: device.isOnline,
          availableStorageGb = u.availableStorageGb ?: device.availableStorageGb,
          lastSeen = u.lastSeen ?: device.lastSeen,
          batteryLevel = u.batteryLevel ?: device.batteryLevel,
          isCharging = u.isCharging ?: device.isCharging,
          batteryTemperature = u.batteryTemperature ?: device.batteryTemperature
        )
      }
      val volMap = volumesByDevice.value.toMutableMap()
      for (u in updates) {
        val uVols = u.volumes
        // A null or empty volume list leaves that device's stored volumes as they are.
        if (uVols.isNullOrEmpty()) continue
        val current = volMap[u.id]
        if (current == null) {
          // A device with no stored volumes takes the update's list, with null for the last
          // constructor field.
          volMap[u.id] = uVols.map { uv -> VolumeResponse(uv.id, uv.uuid, uv.label, uv.totalBytes, uv.freeBytes, uv.isConnected, null) }
        } else {
          val vById = uVols.associateBy { it.id }
          // Only stored volumes whose id matches are refreshed, and volumes that appear only in
          // the update are not added.
          volMap[u.id] = current.map { v ->
            val uv = vById[v.id] ?: return@map v
            v.copy(label = uv.label, totalBytes = uv.totalBytes, freeBytes = uv.freeBytes, isConnected = uv.isConnected)
          }
        }
      }
      volumesByDevice.value = volMap
      // If this call throws, the device and volume changes above have already been written.
      val pending = ApiClient.service.listPendingDeviceAlerts()
      pending.forEach { alert ->
        showDeviceAlert(alert.id, app, alert.deviceName, alert.message)
      }
    } catch (e: Exception) {}
  }
}
