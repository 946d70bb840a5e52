package app.ui.integrations

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.api.client.ApiClient
import app.session.SessionFlags
import app.session.SessionStore
import com.bravolix.clientapp.MainActivity
import com.bravolix.clientapp.data.model.LoginRequest
import com.bravolix.clientapp.data.model.RegisterRequest
import com.bravolix.clientapp.ui.integrations.OAuthCallbackActivity
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class IntegrationsTest {
    private val backend = BackendServer.start(0).also {
        ApiClient.BASE_URL = it.baseUrl()
        androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(androidx.test.core.app.ApplicationProvider.getApplicationContext())
    }
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var activity: ComponentActivity
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun stop() {
        scenario?.close()
        backend.stop()
    }

    private fun signIn() = runBlocking {
        ApiClient.init(context)
        val api = ApiClient.getService()
        api.register(RegisterRequest("Ada", "Lovelace", "ada", "ada@example.com", "Secret-pass-42"))
        SessionStore(context).saveToken(api.login(LoginRequest("ada", "Secret-pass-42")).accessToken)
    }

    /** Starts the app signed in and opens the drawer's Integrations row. */
    private fun openIntegrations() {
        scenario = ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        // The screen reads the integrations flag when it opens: wait for the start's feature flags.
        until { SessionFlags.connected.value }
        rule.onNodeWithContentDescription("Menu").performClick()
        // The drawer's row (the home screen under it has an Integrations tile too).
        rule.onAllNodesWithText("Integrations").onLast().performClick()
        waitFor("CONNECTED ACCOUNTS")
    }

    /** What the browser does with the authorize URL: the stand-in's consent page answers with a redirect to the app. */
    private fun consent(url: String) = OkHttpClient.Builder().followRedirects(false).build()
        .newCall(Request.Builder().url(url).build()).execute().use { it.header("Location")!! }

    /**
     * Waits frame by frame, running the main looper for the network results (the drive browser drives the clock by
     * hand: its progress bar never lets Compose idle).
     */
    private fun until(condition: () -> Boolean) = rule.waitUntil(30_000) {
        ShadowLooper.idleMainLooper()
        rule.mainClock.advanceTimeByFrame()
        condition()
    }

    private fun waitFor(text: String) = until { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun waitGone(text: String) = until { rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    /** The button [text] of the dialog that shows [besides]. */
    private fun button(text: String, besides: String) = rule.onNode(hasText(text) and hasAnyAncestor(hasAnyDescendant(hasText(besides))))

    private fun waitClickable(text: String, clickable: Boolean) =
        until { rule.onAllNodes(hasText(text) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() == clickable }

    @Test
    fun connectThroughTheBrowserAndDisconnect() {
        signIn()
        openIntegrations()
        waitFor("Google Drive")
        rule.onAllNodesWithText("Connect")[0].performClick()
        var browser: Intent? = null
        // MainActivity's start asks for the notification permission first.
        until { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }?.also { browser = it } != null }
        assertEquals(Intent.ACTION_VIEW, browser!!.action)

        val deepLink = Intent(Intent.ACTION_VIEW, Uri.parse(consent(browser!!.dataString!!))).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(OAuthCallbackActivity::class.java.name, context.packageManager.resolveActivity(deepLink, 0)!!.activityInfo.name)
        Robolectric.buildActivity(OAuthCallbackActivity::class.java, deepLink).create()
        waitFor("Google Drive connected")
        waitFor("ada@example.com")

        rule.onNodeWithText("Disconnect").performClick()
        button("Disconnect", "Disconnect Google Drive?").performClick()
        waitGone("ada@example.com")
        assertTrue(runBlocking { ApiClient.getService().listIntegrations() }.isEmpty())
    }

    @Test
    fun aDeniedConsentLinksNothingAndSaysSo() {
        signIn()
        openIntegrations()
        val url = runBlocking { ApiClient.getService().getOAuthAuthorizeUrl("onedrive") }.authUrl
        Robolectric.buildActivity(OAuthCallbackActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(consent("$url&deny=1")))).create()
        waitFor("Could not connect OneDrive")
        assertTrue(runBlocking { ApiClient.getService().listIntegrations() }.isEmpty())
    }

    @Test
    fun browseADrive() {
        signIn()
        val api = ApiClient.getService()
        consent(runBlocking { api.getOAuthAuthorizeUrl("onedrive") }.authUrl)
        consent(runBlocking { api.getOAuthAuthorizeUrl("google_drive") }.authUrl)
        val (account, second) = runBlocking { api.listIntegrations() }
        openIntegrations()
        waitFor("ada@example.com")
        // The linked account's Connect opens its drive (EventEmitter 1 pushes IntegrationBrowser).
        rule.onAllNodesWithText("Connect")[0].performClick()
        rule.mainClock.autoAdvance = false
        until { rule.onAllNodesWithContentDescription("New Folder").fetchSemanticsNodes().isNotEmpty() }
        fun newFolder(name: String) {
            rule.onNodeWithContentDescription("New Folder").performClick()
            until { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
            rule.onNode(hasSetTextAction()).performTextInput(name)
            button("OK", "Folder name").performClick()
            waitFor(name)
        }
        fun actions(name: String, action: String) {
            rule.onNodeWithText(name).performTouchInput { longClick() }
            waitFor(action)
            rule.onNodeWithText(action).performClick()
        }

        // The breadcrumbs start below the app's folder, which the bar shows as its root; the
        // current folder's crumb is the one that can't be clicked.
        newFolder("Bravolix Files")
        rule.onNodeWithText("Bravolix Files").performClick()
        waitGone("Bravolix Files")
        newFolder("Photos")
        rule.onNodeWithText("Photos").performClick()
        waitClickable("Photos", false)
        newFolder("2024")
        rule.onNodeWithText("2024").performClick()
        waitClickable("2024", false)
        rule.onNodeWithText("Photos").performClick()
        waitClickable("2024", true)
        rule.onNodeWithText("Skyvault Files").performClick()
        waitClickable("Photos", true)

        actions("Photos", "Rename")
        waitFor("New name")
        rule.onNode(hasSetTextAction()).performTextReplacement("Albums")
        button("OK", "New name").performClick()
        waitFor("Albums")
        actions("Albums", "Delete")
        waitFor("Delete folder?")
        button("Delete", "Delete folder?").performClick()
        waitGone("Albums")

        activity.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        waitFor("Bravolix Files")
        // The root label turns unclickable in the composition that turns the drive's Back off.
        waitClickable("Skyvault Files", false)
        val root = runBlocking { api.listIntegrationFiles(account.id, null, null) }.files!!.single()
        assertTrue(runBlocking { api.listIntegrationFiles(account.id, root.id, null) }.files!!.isEmpty())

        // The second account opens its own drive: its new folder lands there, not in the first's.
        activity.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        until { rule.onAllNodesWithContentDescription("New Folder").fetchSemanticsNodes().isEmpty() }
        rule.onAllNodesWithText("Connect")[1].performClick()
        until { rule.onAllNodesWithContentDescription("New Folder").fetchSemanticsNodes().isNotEmpty() }
        newFolder("Inbox")
        assertEquals(listOf("Inbox"), runBlocking { api.listIntegrationFiles(second.id, null, null) }.files!!.map { it.name })
    }
}
