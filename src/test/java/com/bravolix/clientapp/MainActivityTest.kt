package com.bravolix.clientapp

import android.app.NotificationManager
import android.view.ViewGroup
import app.api.client.ApiClient
import app.session.SessionStore
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startCreatesTheNotificationChannelsAndSetsTheContent() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val manager = activity.getSystemService(NotificationManager::class.java)!!
        assertEquals("Support Replies", manager.getNotificationChannel("support_replies").name)
        assertEquals("Device Alerts", manager.getNotificationChannel("device_alerts").name)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        assertEquals(1, content.childCount)
    }

    @Test
    fun requestsCarryTheSessionAndDeviceHeaders() {
        val seen = ConcurrentHashMap<String, Map<String, String?>>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val names = listOf("Authorization", "X-Device-Id", "X-Client-Type", "X-Device-Label", "X-Timezone", "X-Requested-With")
            seen[exchange.requestURI.path] = names.associateWith { exchange.requestHeaders.getFirst(it) }
            val body = if (exchange.requestURI.path.endsWith("/users/me/sessions")) "[]".toByteArray() else ByteArray(0)
            exchange.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).get()
            SessionStore(activity).saveToken("token-123")
            ApiClient.BASE_URL = "http://127.0.0.1:${server.address.port}/api"
            ApiClient.init(activity)
            runBlocking {
                ApiClient.getService().listSessions()
                ApiClient.getService().logout()
            }
            val plain = seen.getValue("/api/users/me/sessions")
            assertEquals("Bearer token-123", plain["Authorization"])
            assertEquals("ANDROID", plain["X-Client-Type"])
            assertTrue(plain["X-Device-Id"]!!.isNotBlank())
            assertTrue(plain["X-Device-Label"]!!.isNotBlank())
            assertEquals(java.util.TimeZone.getDefault().id, plain["X-Timezone"])
            assertNull(plain["X-Requested-With"])
            val logout = seen.getValue("/api/auth/logout")
            assertEquals("XMLHttpRequest", logout["X-Requested-With"])
            assertEquals(plain["X-Device-Id"], logout["X-Device-Id"])
        } finally {
            server.stop(0)
        }
    }
}
