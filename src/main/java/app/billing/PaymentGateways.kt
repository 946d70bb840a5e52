package app.billing

import android.app.Activity
import app.api.client.ApiClient
import app.billing.ui.BillingEvents
import app.billing.ui.ErrorState
import app.billing.ui.SuccessState
import com.bravolix.clientapp.data.model.CreateOrderRequest
import com.razorpay.Checkout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONObject

/**
 * The gateways paymentSheet offers for a plan: the two billing/create-order takes; starting one
 * orders the plan monthly and opens its checkout (a REDIRECT order gives the page's address instead);
 * [results] are the checkout's answers (BillingEvents).
 */
object PaymentGateways {
    class Started(val orderId: String?, val checkoutUrl: String?)

    class Result(val success: Boolean, val gateway: String, val reference: String, val message: String?)

    @Suppress("RedundantSuspendModifier", "UNUSED_PARAMETER")
    suspend fun available(plan: String): List<String> = listOf("RAZORPAY", "PAYPAL")

    suspend fun start(activity: Activity?, gateway: String, plan: String): Started {
        val order = ApiClient.getService().createOrder(CreateOrderRequest(plan, "MONTHLY", gateway))
        if (order.type == "RAZORPAY") {
            val checkout = Checkout()
            checkout.setKeyID(order.razorpayKeyId)
            checkout.open(activity, JSONObject().put("order_id", order.orderId).put("amount", order.amount).put("currency", order.currency ?: "INR"))
        }
        return Started(order.orderId, order.redirectUrl)
    }

    val results: Flow<Result> = BillingEvents.eventFlow.map {
        if (it is SuccessState) Result(true, "RAZORPAY", it.paymentId, null) else Result(false, "RAZORPAY", "", (it as ErrorState).message)
    }
}
