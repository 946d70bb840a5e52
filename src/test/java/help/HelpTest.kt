package help

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.api.client.ApiClient
import app.session.SessionStore
import com.bravolix.clientapp.MainActivity
import com.bravolix.clientapp.data.model.LoginRequest
import com.bravolix.clientapp.data.model.RegisterRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

@RunWith(RobolectricTestRunner::class)
class HelpTest {
    private val backend = BackendServer.start(0).also { ApiClient.BASE_URL = it.baseUrl() }
    private val context = ApplicationProvider.getApplicationContext<Context>().also { WorkManagerTestInitHelper.initializeTestWorkManager(it) }

    @get:Rule
    val rule = createEmptyComposeRule()
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun stop() {
        scenario?.close()
        backend.stop()
    }

    /** Signs in on the stand-in, starts the app and taps the drawer's [row]. */
    private fun fromDrawer(row: String) {
        runBlocking {
            ApiClient.init(context)
            val api = ApiClient.getService()
            api.register(RegisterRequest("Ada", "Lovelace", "ada", "ada@example.com", "Secret-pass-42"))
            SessionStore(context).saveToken(api.login(LoginRequest("ada", "Secret-pass-42")).accessToken)
        }
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.onNodeWithContentDescription("Menu").performClick()
        rule.onNodeWithText(row).performClick()
    }

    /** Scrolls the screen's list to [text], taps it and returns the intent the tap started. */
    private fun open(text: String): Intent {
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text))
        rule.onNodeWithText(text).performClick()
        var started: Intent? = null
        scenario!!.onActivity { started = shadowOf(it).nextStartedActivity }
        return started!!
    }

    @Test
    fun helpShowsTheGuideAndAFaqRowOpensAndCloses() {
        fromDrawer("Help & FAQ")
        rule.onNodeWithText("Add your first node").assertIsDisplayed()
        val faq = HelpContent.faqItems[3]
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(faq.question))
        rule.onNodeWithText(faq.answer).assertDoesNotExist()
        rule.onNodeWithText(faq.question).performClick()
        rule.onNodeWithText(faq.answer).assertExists()
        rule.onNodeWithText(faq.question).performClick()
        rule.onNodeWithText(faq.answer).assertDoesNotExist()
    }

    @Test
    fun contactWritesToSupportAndLegalLinksOpenTheSitesPages() {
        fromDrawer("Help & FAQ")
        val mail = open("Email Support")
        assertEquals(Intent.ACTION_SENDTO to "mailto:support@mail.example", mail.action to mail.dataString)
        // The pages are on the root of the API's site, without its /api/.
        for ((text, page) in listOf("Privacy Policy" to "privacy", "Terms of Service" to "terms", "Data Handling" to "data-handling", "Acceptable Use" to "acceptable-use")) {
            val link = open(text)
            assertEquals(Intent.ACTION_VIEW to backend.rootUrl() + page, link.action to link.dataString)
        }
    }

    @Test
    fun aboutShowsTheVersionAndItsSupportCardWritesToSupport() {
        fromDrawer("About Nimbara")
        rule.onNodeWithText("1.0.0").assertIsDisplayed()
        rule.onNodeWithText("Platform").assertIsDisplayed()
        assertEquals("mailto:support@mail.example", open("Email Support").dataString)
        assertEquals(backend.rootUrl() + "terms", open("Terms of Service").dataString)
    }
}
