package usage

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.api.client.ApiClient
import app.billing.pageRequest
import app.session.SessionStore
import com.bravolix.clientapp.MainActivity
import com.bravolix.clientapp.data.model.LoginRequest
import com.bravolix.clientapp.data.model.RegisterRequest
import com.razorpay.Checkout
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

/**
 * The usage and plan screen from MainActivity against the stand-in: the load, cancelling the subscription,
 * choosing a plan and paying. A tall screen keeps every section of the list composed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class UsageScreenTest {
    private val backend = BackendServer.start(0).also { ApiClient.BASE_URL = it.baseUrl() }
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val store = SessionStore(context).also { WorkManagerTestInitHelper.initializeTestWorkManager(context) }
    private var scenario: ActivityScenario<MainActivity>? = null

    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun stop() {
        scenario?.close()
        backend.stop()
    }

    private fun post(path: String, json: String) = OkHttpClient().newCall(
        Request.Builder().url(backend.rootUrl() + path).post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().close()

    /** Registers and signs in (the app's session), on [plan] paid [startedDaysAgo] days ago, with [otherSessions] more sign-ins. */
    private fun signIn(plan: String? = null, startedDaysAgo: Int = 0, otherSessions: Int = 0) = runBlocking {
        post("stub/feature-flags", """{"paymentsEnabled": true}""")
        ApiClient.init(context)
        val api = ApiClient.getService()
        api.register(RegisterRequest("Ada", "Lovelace", "ada", "ada@example.com", "Secret-pass-42"))
        store.saveToken(api.login(LoginRequest("ada", "Secret-pass-42")).accessToken)
        if (plan != null) post("stub/users/plan", """{"username": "ada", "plan": "$plan", "started_days_ago": $startedDaysAgo}""")
        repeat(otherSessions) { post("api/auth/token", """{"username": "ada", "password": "Secret-pass-42"}""") }
    }

    /** The app, on its Usage tab. */
    private fun show() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.waitUntil(30_000) { rule.onAllNodesWithText("Usage").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Usage").performClick()
    }

    /** On BASIC paid [startedDaysAgo] days ago with [otherSessions] more sign-ins, cancels it from the Usage tab. */
    private fun cancelBasic(startedDaysAgo: Int = 0, otherSessions: Int = 0) {
        signIn("BASIC", startedDaysAgo, otherSessions)
        show()
        waitFor("Cancel subscription")
        rule.onNodeWithText("Cancel subscription").performClick()
        rule.onNodeWithText("Yes, cancel").performClick()
    }

    /** Signs in on [plan], opens the Usage tab and its Upgrade dialog. */
    private fun openUpgrade(plan: String? = null) {
        signIn(plan)
        show()
        waitFor("Upgrade")
        rule.onNodeWithText("Upgrade").performClick()
    }

    private fun waitFor(text: String) =
        rule.waitUntil(30_000) { rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theScreenLoadsThePlanAndUsageSections() {
        signIn(otherSessions = 1)
        show()
        waitFor("CURRENT PLAN")
        rule.onNodeWithText("Free").assertExists()
        rule.onNodeWithText("Upgrade").assertExists()
        rule.onNodeWithText("Cancel subscription").assertDoesNotExist()
        // The sessions come with the full reload.
        waitFor("ACTIVE SESSIONS")
        // The overview's SESSIONS figure and the ACTIVE SESSIONS card.
        rule.onAllNodesWithText("2 / 3").assertCountEquals(2)
    }

    @Test
    fun cancellingWithinSevenDaysMovesToFreeAndListsTheSignedOutSessions() {
        // BASIC allows 5 sessions, FREE 3: of 4, the oldest other one is signed out.
        cancelBasic(otherSessions = 3)
        waitFor("These sessions were signed out")
        assertEquals(3, runBlocking { ApiClient.getService().listSessions() }.size)
        rule.onNodeWithText("OK").performClick()
        waitFor("Free")
        rule.onNodeWithText("Subscription cancelled").assertDoesNotExist()
        // The overview's SESSIONS figure and the ACTIVE SESSIONS card both count the 3 left.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("3 / 3").fetchSemanticsNodes().size == 2 }
    }

    @Test
    fun cancellingLaterKeepsThePlanUntilTheEndOfThePeriod() {
        cancelBasic(startedDaysAgo = 10)
        waitFor("CANCELLED")
        rule.onNodeWithText("Basic").assertExists()
        rule.onNodeWithText("Ends ", substring = true).assertExists()
        rule.onNodeWithText("Cancel subscription").assertDoesNotExist()
        rule.onNodeWithText("Subscription cancelled").assertDoesNotExist()
    }

    @Test
    fun theCheckoutAnswersUnpaidUntilTheTestPaysThenTheUpgradeEnds() {
        openUpgrade()
        waitFor("Continue with Razorpay")
        rule.onNodeWithText("Continue with Razorpay").performClick()
        waitFor("Payment not completed")
        rule.onNodeWithText("Payment successful").assertDoesNotExist()

        Checkout.answerPaidForTests()
        rule.onNodeWithText("Continue with Razorpay").performClick()
        waitFor("Payment successful")
        rule.onNodeWithText("You are now on the BASIC plan, billed monthly.").assertExists()
        rule.onNodeWithText("Upgrade Plan").assertDoesNotExist()
        rule.onNodeWithText("Continue").performClick()
        waitFor("CURRENT PLAN")
    }

    @Test
    fun onlyHigherPlansAreOfferedWithTheYearlySaving() {
        openUpgrade("PRO")
        waitFor("Power")
        rule.onNodeWithText("Basic").assertDoesNotExist()
        // POWER: 12 x 19.99 = 239.88 a year against 199.90, a 16.67% saving shown as 16.
        rule.onNodeWithText("Yearly · Save 16%").performClick()
        rule.onNodeWithText("$16.66/mo").assertExists()
        rule.onNodeWithText("billed $200/year").assertExists()
    }

    @Test
    fun payPalOpensItsPageWhoseReturnAddressesEndOrCloseThePurchase() {
        openUpgrade()
        waitFor("PayPal")
        rule.onNodeWithText("PayPal").performClick()
        rule.onNodeWithText("Continue with PayPal").performClick()
        rule.waitUntil(30_000) { webView() != null }
        val page = webView()!!
        assertTrue(shadowOf(page).lastLoadedUrl.startsWith(backend.rootUrl() + "stub/checkout/order_"))
        // The page's cancel goes back to the plans; its success address ends the upgrade.
        scenario!!.onActivity { shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, pageRequest("https://example.test/billing/paypal-cancel")) }
        waitFor("Continue with PayPal")
        rule.onNodeWithText("Continue with PayPal").performClick()
        rule.waitUntil(30_000) { webView().let { it != null && it !== page } }
        val next = webView()!!
        scenario!!.onActivity { shadowOf(next).webViewClient.shouldOverrideUrlLoading(next, pageRequest("https://example.test/billing/success?plan=BASIC&period=YEARLY")) }
        waitFor("You are now on the BASIC plan, billed yearly.")
    }

    /** The checkout page's WebView in the upgrade dialog, once shown. */
    private fun webView(): WebView? {
        var found: WebView? = null
        scenario!!.onActivity {
            fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            found = ShadowDialog.getLatestDialog()?.window?.decorView?.let(::find)
        }
        return found
    }
}
