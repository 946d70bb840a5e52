package app.auth2

import androidx.test.core.app.ApplicationProvider
import app.session.SessionStore
import com.bravolix.clientapp.data.api.PersistentCookieJar
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/** The rules the sign-in jobs rest on: session-limit parsing, error text, availability checks. */
@RunWith(RobolectricTestRunner::class)
class AuthRulesTest {
    private val vm = AuthViewModel(SessionStore(ApplicationProvider.getApplicationContext()))

    private fun http(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun onlyA409WithTheSessionLimitCodeIsASessionLimit() {
        val limit = vm.parseSessionLimit(http(409, """{"error_code":"SESSION_LIMIT_REACHED","detail":"d","max_sessions":2,
            "sessions":[{"id":"s1","device_label":"Pixel","client_type":"ANDROID","created_at":"2026-01-02T03:04:05"}]}"""))!!
        assertEquals(2, limit.maxSessions)
        assertEquals("Pixel", limit.sessions!!.single().deviceLabel)
        assertNull(vm.parseSessionLimit(http(409, """{"error_code":"OTHER","max_sessions":2}""")))
        assertNull(vm.parseSessionLimit(http(401, """{"error_code":"SESSION_LIMIT_REACHED","max_sessions":2}""")))
        assertNull(vm.parseSessionLimit(http(409, "not json")))
        assertNull(vm.parseSessionLimit(IOException("offline")))
    }

    @Test
    fun errorTextIsTheServersDetailElseTheCutMessage() {
        assertEquals("Username already taken", vm.errorMessageOf(http(400, """{"detail": "Username already taken"}""")))
        assertEquals("HTTP 500 Response.error()", vm.errorMessageOf(http(500, """{"error":"x"}""")))
        assertEquals("x".repeat(120), vm.errorMessageOf(IOException("x".repeat(200))))
        assertEquals("Something went wrong.", vm.errorMessageOf(IOException()))
    }

    @Test
    fun shortInputStartsNoCheckAndCancelsThePendingOne() {
        vm.checkUsername("ann")
        vm.checkUsername("an")
        vm.checkEmail("ann@")
        vm.checkEmail("ann")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(vm.loginJob!!.isCancelled)
        assertTrue(vm.registerJob!!.isCancelled)
        assertEquals(AvailabilityState(), vm.availability.value)
        assertEquals(AvailabilityState(), vm.emailAvailability.value)
    }

    @Test
    fun storedCookiesGoBackOnlyToTheirOwnServer() {
        val jar = PersistentCookieJar(ApplicationProvider.getApplicationContext())
        val api = "http://api.example.com/".toHttpUrl()
        jar.saveFromResponse(api, listOf(Cookie.parse(api, "sid=1; Path=/")!!, Cookie.parse(api, "wide=2; Domain=example.com; Path=/")!!))
        assertTrue(jar.loadForRequest("http://other.test/".toHttpUrl()).isEmpty())
        assertEquals(listOf("sid", "wide"), jar.loadForRequest(api).map { it.name }.sorted())
    }
}
