/*
 * Polls listDevices every three seconds, up to 100 times, until more than threshold devices
 * return. It then stores them and sets enrollmentComplete. Failed calls still use up an attempt.
 */
package app.devices

import kotlinx.coroutines.delay

suspend fun DeviceViewModel.pollDevices(threshold: Int) {
  repeat(100) {
    delay(3_000)
    try {
      val list = api.listDevices()
      if (list.size > threshold) {
        devices.value = list
        enrollmentComplete.value = true
        return
      }
    } catch (e: Exception) {}
  }
}
