package help

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.api.client.ApiClient
import app.common.guard
import app.nodes.AccentColor
import app.nodes.BravolixTheme
import app.session.SessionStore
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
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @get:Rule
    val rule = createEmptyComposeRule()
    private var scenario: ActivityScenario<ComponentActivity>? = null
    private lateinit var activity: ComponentActivity

    @After
    fun stop() {
        scenario?.close()
        backend.stop()
    }

    /** Shows a drawer screen as NavHostContent composes it, in the app's theme (NavHostContent isn't built yet). */
    private fun show(content: @Composable () -> Unit) {
        shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        scenario = ActivityScenario.launch(ComponentActivity::class.java).onActivity {
            activity = it
            it.setContent { BravolixTheme.Theme(false, AccentColor.BLUE, content) }
        }
    }

    /** Scrolls the screen's list to [text], taps it and returns the intent the tap started. */
    private fun open(text: String): Intent {
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(text))
        rule.onNodeWithText(text).performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun helpShowsTheGuideAndAFaqRowOpensAndCloses() {
        show { HelpContent.HelpCard(currentComposer, 0) }
        rule.onNodeWithText("Add your first node").assertIsDisplayed()
        val faq = HelpContent.faqItems[3]
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(faq.question))
        rule.onNodeWithText(faq.answer).assertDoesNotExist()
        rule.onNodeWithText(faq.question).performClick()
        rule.onNodeWithText(faq.answer).assertIsDisplayed()
        rule.onNodeWithText(faq.question).performClick()
        rule.onNodeWithText(faq.answer).assertDoesNotExist()
    }

    @Test
    fun contactWritesToSupportAndLegalLinksOpenTheSitesPages() {
        show { HelpContent.HelpCard(currentComposer, 0) }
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
        show { guard(SessionStore(context)) }
        rule.onNodeWithText("1.0.0").assertIsDisplayed()
        rule.onNodeWithText("Android").assertIsDisplayed()
        assertEquals("mailto:support@mail.example", open("Email Support").dataString)
        assertEquals(backend.rootUrl() + "terms", open("Terms of Service").dataString)
    }
}
