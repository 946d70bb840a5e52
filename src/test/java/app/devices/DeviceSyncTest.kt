package app.devices

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.api.client.ApiClient
import com.bravolix.clientapp.data.model.VolumeResponse
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/** The 5-second sync's merge of status updates into the nodes and their volumes. */
@RunWith(RobolectricTestRunner::class)
class DeviceSyncTest {
    private val replies = mapOf(
        "/api/devices" to """[{"id": 1, "name": "Attic", "is_online": true, "is_unenrolled": false, "owner_id": 1, "battery_level": 50,
            "is_charging": true, "battery_temperature": 30.0, "available_storage_gb": 80.0, "last_seen": "t0"},
            {"id": 2, "name": "Shed", "is_online": true, "is_unenrolled": false, "owner_id": 1}]""",
        "/api/devices/status-updates" to """[{"id": 1, "is_online": false, "battery_level": null, "is_charging": null, "battery_temperature": 41.5,
            "available_storage_gb": null, "last_seen": "t1", "volumes": [{"id": 1, "label": "USB", "is_connected": false, "free_bytes": 5, "total_bytes": 100},
            {"id": 9, "label": "New", "is_connected": true, "free_bytes": 1, "total_bytes": 2}]},
            {"id": 2, "is_online": true, "volumes": [{"id": 3, "uuid": "u3", "label": "Disk", "is_connected": true, "free_bytes": 7, "total_bytes": 8}]},
            {"id": 7, "is_online": true}]""",
        "/api/devices/alerts/pending" to "[]",
    )
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = (replies[exchange.requestURI.path] ?: "[]").toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun statusUpdatesMergeIntoTheListAndTheKnownVolumes() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ApiClient.BASE_URL = "http://127.0.0.1:${server.address.port}/api"
        ApiClient.init(app)
        val vm = DeviceViewModel(app)
        until { vm.devices.value.size == 2 }
        vm.volumesByDevice.value = mapOf(1 to listOf(VolumeResponse(1, "u1", "Stick", 100, 50, true, "t0")))

        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        until { !vm.devices.value[0].isOnline }
        val attic = vm.devices.value[0]
        // Reported fields replace, missing ones (null) keep the node's last value.
        assertEquals(listOf(false, 50, true, 41.5, 80.0, "t1"),
            listOf(attic.isOnline, attic.batteryLevel, attic.isCharging, attic.batteryTemperature, attic.availableStorageGb, attic.lastSeen))
        // A node the list doesn't hold is not added.
        assertEquals(listOf(1, 2), vm.devices.value.map { it.id })
        until { vm.volumesByDevice.value.size == 2 }
        // Known volumes take the update (and keep their uuid); a volume only the update names is not added.
        assertEquals(listOf(VolumeResponse(1, "u1", "USB", 100, 5, false, "t0")), vm.volumesByDevice.value[1])
        // A node without stored volumes takes the update's list.
        assertEquals(listOf(VolumeResponse(3, "u3", "Disk", 8, 7, true, null)), vm.volumesByDevice.value[2])
    }
}
