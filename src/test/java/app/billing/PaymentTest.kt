package app.billing

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.api.client.ApiClient
import app.billing.ui.BillingEvents
import app.billing.ui.BillingWebViewClient
import app.billing.ui.PaymentEventCollector
import app.billing.ui.startCheckout
import app.session.SessionStore
import com.bravolix.clientapp.MainActivity
import com.bravolix.clientapp.data.model.LoginRequest
import com.bravolix.clientapp.data.model.PlanResponse
import com.bravolix.clientapp.data.model.RegisterRequest
import com.razorpay.Checkout
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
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

/** Paying for a plan: billing/create-order, then the checkout (unpaid, or paid by the test's own call) or the PayPal page. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    private val backend = BackendServer.start(0).also { ApiClient.BASE_URL = it.baseUrl() }
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() = backend.stop()

    private val loading = mutableStateOf(false)
    private val error = mutableStateOf<String?>(null)
    private val yearly = mutableStateOf(false)
    private val method = mutableStateOf("RAZORPAY")
    private val redirect = mutableStateOf<String?>(null)
    private val paid = mutableListOf<Pair<Any?, Any?>>()

    private fun signInWithPaymentsOn(): PlanResponse = runBlocking {
        OkHttpClient().newCall(
            Request.Builder().url(backend.rootUrl() + "stub/feature-flags")
                .post("""{"paymentsEnabled": true}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        ApiClient.init(context)
        val api = ApiClient.getService()
        api.register(RegisterRequest("Ada", "Lovelace", "ada", "ada@example.com", "Secret-pass-42"))
        SessionStore(context).saveToken(api.login(LoginRequest("ada", "Secret-pass-42")).accessToken)
        api.listPlans().first { it.name == "BASIC" }
    }

    /** The running activity, with the app's collector of checkout answers listening. */
    private fun start(plan: PlanResponse): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also {
        it.onActivity { activity ->
            activity.lifecycleScope.launch {
                BillingEvents.eventFlow.collect(PaymentEventCollector({ p, period -> paid += p to period }, loading, mutableStateOf(plan), yearly, error))
            }
        }
    }

    /** Starts the purchase from the activity, as the upgrade screen's button does. */
    private fun buy(scenario: ActivityScenario<MainActivity>, plan: PlanResponse, until: () -> Boolean) {
        val planState: MutableState<PlanResponse?> = mutableStateOf(plan)
        scenario.onActivity { activity ->
            startCheckout(activity.lifecycleScope, planState, activity, loading, error, yearly, method, redirect)
        }
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun theCheckoutAnswersUnpaidUnlessTheTestPays() {
        val plan = signInWithPaymentsOn()
        val scenario = start(plan)
        buy(scenario, plan) { error.value != null }
        assertEquals("Payment not completed", error.value)
        assertFalse(loading.value)
        assertTrue(paid.isEmpty())
        assertEquals("order_", Checkout.lastOptions.getString("order_id").take(6))
        assertTrue(backend.log().any { it.contains("BASIC MONTHLY via RAZORPAY") })

        Checkout.answerPaidForTests()
        yearly.value = true
        buy(scenario, plan) { paid.isNotEmpty() }
        assertEquals(listOf<Pair<Any?, Any?>>("BASIC" to "YEARLY"), paid)
        assertEquals("Basic Plan - Yearly", Checkout.lastOptions.getString("description"))
    }

    @Test
    fun payPalOpensItsPageAndTheReturnAddressEndsThePurchase() {
        val plan = signInWithPaymentsOn()
        val scenario = start(plan)
        method.value = "PAYPAL"
        buy(scenario, plan) { redirect.value != null }
        assertTrue(redirect.value!!.startsWith(backend.rootUrl() + "stub/checkout/order_"))
        assertNull(error.value)

        // The page's return addresses: success carries plan and period; cancel, or the upgrade page off PayPal, closes it.
        var cancelled = 0
        val client = BillingWebViewClient(loading, { p: Any?, period: Any? -> paid += p to period }, { cancelled++ })
        val view = WebView(context)
        fun visit(url: String) = client.shouldOverrideUrlLoading(view, pageRequest(url))
        assertTrue(visit("https://example.test/billing/success?plan=BASIC&period=YEARLY"))
        assertTrue(visit("https://example.test/billing/success"))
        assertEquals(listOf<Pair<Any?, Any?>>("BASIC" to "YEARLY", "" to "MONTHLY"), paid)
        assertTrue(visit("https://example.test/billing/paypal-cancel"))
        assertTrue(visit("https://example.test/upgrade"))
        assertFalse(visit("https://www.paypal.com/upgrade"))
        assertFalse(visit(redirect.value!!))
        assertEquals(2, cancelled)
    }
}

/** A checkout page's navigation to [url], as a WebViewClient is handed it. */
internal fun pageRequest(url: String) = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = true
    override fun isRedirect() = false
    override fun hasGesture() = false
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}
