package app.ui.screens

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import androidx.work.NetworkType
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.api.client.ApiClient
import app.session.SessionStore
import com.bravolix.clientapp.data.model.LoginRequest
import com.bravolix.clientapp.data.model.RegisterRequest
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.TimeUnit
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

/** Reply polling: the periodic work the view model schedules, and the in-app check. */
@RunWith(RobolectricTestRunner::class)
class SupportPollingTest {
    private val backend = BackendServer.start(0).also { ApiClient.BASE_URL = it.baseUrl() }
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val manager = app.getSystemService(NotificationManager::class.java)!!
    private var ticketId = 0

    @Before
    fun signInWithATicket() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        manager.createNotificationChannel(NotificationChannel("support_replies", "Support Replies", NotificationManager.IMPORTANCE_DEFAULT))
        ApiClient.init(app)
        val api = ApiClient.getService()
        api.register(RegisterRequest("Ada", "Lane", "ada", "ada@example.com", "Secret-pass1"))
        SessionStore(app).saveToken(api.login(LoginRequest("ada", "Secret-pass1")).accessToken)
        val form = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("subject", "Sync stalls").addFormDataPart("message", "It stops at 40%").build()
        ticketId = api.createSupportTicket(form).id
    }

    @After
    fun stop() = backend.stop()

    private fun staffReply() {
        val body = """{"message": "Try again now"}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(backend.rootUrl() + "stub/tickets/$ticketId/staff-reply").post(body).build()).execute().close()
    }

    private fun posted() = shadowOf(manager).getNotification(2001)

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun thePeriodicPollNotifiesNewStaffReplies() {
        staffReply()
        val store = ViewModelStore()
        ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory(app))[SupportViewModel::class.java]
        store.clear() // only the scheduled work runs from here on
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("support_reply_poll").get().single()
        assertEquals(NetworkType.CONNECTED, work.constraints.requiredNetworkType)
        assertEquals(15 * 60 * 1000L, work.periodicityInfo!!.repeatIntervalMillis)
        val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
        driver.setAllConstraintsMet(work.id)
        driver.setPeriodDelayMet(work.id)
        waitFor { posted() != null }
        assertEquals("support_replies", posted().channelId)
        assertEquals("Sync stalls", shadowOf(posted()).contentText)
    }

    @Test
    fun theInAppCheckNotifiesNothingWithoutANewReplyThenTheReplyUntilItsTicketIsOpened() {
        val vm = SupportViewModel(app)
        waitFor { vm.tickets.value.isNotEmpty() }
        assertNull(posted())
        staffReply()
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        waitFor { posted() != null }
        vm.selectTicket(ticketId)
        waitFor { posted() == null && vm.selectedTicket.value?.messages?.size == 2 }
        assertEquals("Try again now", vm.selectedTicket.value!!.messages!![1].body)
    }
}
