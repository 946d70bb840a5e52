package app.sync

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.api.client.ApiClient
import app.plans.PlansViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

/** The plans load (SuspendTask kind 7): loading clears in every outcome, a failed reload keeps the list. */
@RunWith(RobolectricTestRunner::class)
class PlansLoadTest {
    private val backend = BackendServer.start(0).also { ApiClient.BASE_URL = it.baseUrl() }

    @After
    fun stop() = backend.stop()

    private fun settle(vm: PlansViewModel) {
        val end = System.currentTimeMillis() + 30_000
        do ShadowLooper.idleMainLooper() while (vm.isLoading.value && System.currentTimeMillis() < end)
    }

    @Test
    fun aFailedReloadShowsTheConnectionMessageAndKeepsThePlans() {
        ApiClient.init(ApplicationProvider.getApplicationContext<Application>())
        val vm = PlansViewModel()
        settle(vm)
        val loaded = vm.plans.value
        assertTrue(loaded.isNotEmpty())
        assertNull(vm.error.value)

        backend.stop()
        vm.load()
        settle(vm)
        assertFalse(vm.isLoading.value)
        assertEquals("Failed to load plans. Check your connection.", vm.error.value)
        assertEquals(loaded, vm.plans.value)
    }
}
