package app.ui.screens

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.api.client.ApiClient
import app.session.SessionStore
import com.bravolix.clientapp.MainActivity
import com.bravolix.clientapp.data.model.LoginRequest
import com.bravolix.clientapp.data.model.RegisterRequest
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

/** The support tickets jobs from MainActivity: the drawer's Support row, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class SupportTicketsTest {
    private val backend = BackendServer.start(0).also { ApiClient.BASE_URL = it.baseUrl() }
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule
    val rule = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun stop() {
        scenario?.close()
        backend.stop()
    }

    private fun signIn() = runBlocking {
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        ApiClient.init(context)
        val api = ApiClient.getService()
        api.register(RegisterRequest("Ada", "Lovelace", "ada", "ada@example.com", "Secret-pass-42"))
        SessionStore(context).saveToken(api.login(LoginRequest("ada", "Secret-pass-42")).accessToken)
    }

    private fun openTicket(): Int = runBlocking {
        val form = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("subject", "Sync stalls").addFormDataPart("message", "It stops at 40%").build()
        ApiClient.getService().createSupportTicket(form).id
    }

    private fun staffReply(id: Int) = OkHttpClient().newCall(Request.Builder().url(backend.rootUrl() + "stub/tickets/$id/staff-reply")
        .post("""{"message": "Try again now"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()

    /** Starts the app signed in and opens the drawer's Support row (NavHostContent composes ticketScreen). */
    private fun show(): MainActivity {
        val started = ActivityScenario.launch(MainActivity::class.java).also { scenario = it }
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText("Support").performClick()
        lateinit var activity: MainActivity
        started.onActivity { activity = it }
        return activity
    }

    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun until(condition: () -> Boolean) = rule.waitUntil(30_000) {
        ShadowLooper.idleMainLooper()
        if (!rule.mainClock.autoAdvance) rule.mainClock.advanceTimeByFrame()
        condition()
    }

    /** The open thread polls every 10 s, which keeps the Compose clock busy: from there on the test moves the clock. */
    private fun openThreadFromMyTickets() {
        rule.onNodeWithText("My tickets").performClick()
        until { shown("Sync stalls") }
        rule.onNodeWithText("Sync stalls").performClick()
        rule.mainClock.autoAdvance = false
        rule.mainClock.advanceTimeBy(2_000)
        until { shown("It stops at 40%") }
    }

    @Test
    fun aNewTicketTakesASubjectOfAtMost200CharactersAndOpensItsThread() {
        signIn()
        show()
        rule.onNodeWithText("Open new ticket").performClick()
        rule.onNodeWithText("Subject").performTextInput("s".repeat(201))
        rule.onNodeWithText("Subject").performTextInput("s".repeat(200))
        rule.onNodeWithText("Message").performTextInput("It stops at 40%")
        rule.onNodeWithText("Submit Ticket").performClick()
        until { shown("It stops at 40%") && !shown("Submit Ticket") }
        val tickets = runBlocking { ApiClient.getService().listSupportTickets() }
        assertEquals("s".repeat(200), tickets.single().subject)
        // Back from the new thread: My tickets lists it.
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        until { shown("s".repeat(200)) && !shown("It stops at 40%") }
    }

    @Test
    fun aReadTicketsNextReplyNotifiesOnceItsThreadIsLeft() {
        signIn()
        val id = openTicket()
        show()
        openThreadFromMyTickets()
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        until { !shown("It stops at 40%") }
        staffReply(id)
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS)
        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        until { manager.getNotification(2001) != null }
    }

    @Test
    fun aSecondOpenTicketIsRefusedWithALinkToTheOpenOne() {
        signIn()
        openTicket()
        show()
        rule.onNodeWithText("Open new ticket").performClick()
        rule.onNodeWithText("Subject").performTextInput("Another one")
        rule.onNodeWithText("Message").performTextInput("More")
        rule.onNodeWithText("Submit Ticket").performClick()
        until { shown("An open ticket already exists") }
        rule.onNodeWithText("View existing ticket").performClick()
        until { shown("It stops at 40%") }
        assertEquals(1, runBlocking { ApiClient.getService().listSupportTickets() }.size)
    }

    @Test
    fun theThreadShowsAStaffReplyWithinTenSecondsTakesAReplyAndCloses() {
        signIn()
        val id = openTicket()
        show()
        openThreadFromMyTickets()
        staffReply(id)
        rule.mainClock.advanceTimeBy(10_000)
        until { shown("Try again now") }
        rule.onNodeWithText("Write a reply\u2026").performTextInput("  Works now  ")
        rule.onNodeWithContentDescription("Send").performClick()
        until { shown("Works now") }
        rule.onNodeWithText("Close").performClick()
        until { shown("Close ticket?") }
        rule.onNodeWithText("Close ticket").performClick()
        until { shown("Closed") }
        rule.onNodeWithText("Write a reply\u2026").assertDoesNotExist()
        assertEquals("closed", runBlocking { ApiClient.getService().getSupportTicket(id) }.status)
        // Back goes to My tickets, where the row is closed too.
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        until { shown("Sync stalls") && !shown("Works now") }
        rule.onNodeWithText("Closed").assertExists()
    }

    @Test
    fun aCloseTheServerDoesNotTakeLeavesTheTicketOpen() {
        signIn()
        openTicket()
        show()
        openThreadFromMyTickets()
        backend.stop()
        rule.onNodeWithText("Close").performClick()
        until { shown("Close ticket?") }
        rule.onNodeWithText("Close ticket").performClick()
        until { rule.onAllNodesWithText("Failed to connect", substring = true).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Open").assertExists()
        rule.onNodeWithText("Write a reply\u2026").assertExists()
    }

    @Test
    fun aReplyCarriesThePickedFileAndItsAttachmentDownloadsIntoDownloads() {
        signIn()
        val id = openTicket()
        val activity = show()
        openThreadFromMyTickets()
        val file = File(context.cacheDir, "sync.log").apply { writeText("stalled at 40%") }
        rule.onNodeWithContentDescription("Attach file").performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        rule.onNodeWithText("Write a reply\u2026").performTextInput("The log")
        rule.onNodeWithContentDescription("Send").performClick()
        until { shown("sync.log") }
        val sent = runBlocking { ApiClient.getService().getSupportTicket(id) }.messages!!.last()
        assertEquals("The log", sent.body)
        assertEquals(14L, sent.attachments!!.single().sizeBytes)

        val resolver = shadowOf(activity.contentResolver)
        rule.onNodeWithText("sync.log", useUnmergedTree = true).performClick()
        until { shown("Download") }
        rule.onNodeWithText("Download").performClick()
        until { resolver.updateStatements.isNotEmpty() }
        val insert = resolver.insertStatements.single()
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("sync.log", insert.contentValues.getAsString("_display_name"))
        assertEquals(0, resolver.updateStatements.single().contentValues.getAsInteger("is_pending"))
    }
}
