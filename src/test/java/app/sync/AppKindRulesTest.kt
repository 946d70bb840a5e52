package app.sync

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.account.ui.EmailNotificationSettingsViewModel
import app.api.client.ApiClient
import app.session.SessionStore
import com.bravolix.clientapp.data.model.LoginRequest
import com.bravolix.clientapp.data.model.RegisterRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer
import usage.UsageViewModel
import usage.reloadAll

/** Error paths of SuspendTask's account and usage kinds, as their twins run them. */
@RunWith(RobolectricTestRunner::class)
class AppKindRulesTest {
    private val backend = BackendServer.start(0).also { ApiClient.BASE_URL = it.baseUrl() }
    private val app = ApplicationProvider.getApplicationContext<Application>().also { ApiClient.init(it) }

    @After
    fun stop() = backend.stop()

    @Test
    fun kind21AFailedUsageLoadSkipsTheSessionsButThePlansStillLoad() {
        // Signed out: usage answers 401; plans need no sign-in.
        val vm = UsageViewModel()
        val before = backend.log().size
        runBlocking { vm.reloadAll() }
        assertNotNull(vm.error.value)
        assertFalse(vm.isLoading.value)
        assertTrue(vm.plans.value.isNotEmpty())
        assertTrue(backend.log().drop(before).none { "/api/users/me/sessions" in it })
    }

    @Test
    fun kind8AFailedSignOutKeepsTheStoredSessionAndShowsTheError() {
        val store = SessionStore(app)
        val token = runBlocking {
            val api = ApiClient.getService()
            api.register(RegisterRequest("Ada", "Lane", "ada", "ada@example.com", "Secret-pass1"))
            api.login(LoginRequest("ada", "Secret-pass1")).accessToken
        }
        store.saveToken(token)
        val vm = EmailNotificationSettingsViewModel(store)
        backend.stop()
        vm.signOut()
        val end = System.currentTimeMillis() + 30_000
        do ShadowLooper.idleMainLooper() while (vm.error.value == null && System.currentTimeMillis() < end)
        assertNotNull(vm.error.value)
        assertFalse(vm.isLoading.value)
        assertEquals(token, store.getToken())
    }
}
