package app.billing.ui

import android.app.Activity
import androidx.compose.runtime.MutableState
import app.billing.PlanPurchaseCoroutine
import com.bravolix.clientapp.data.model.PlanResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Plan tier names mapped to their rank, lowest first.
val planTiers = mapOf(
    "FREE" to 0,
    "BASIC" to 1,
    "PRO" to 2,
    "POWER" to 3,
)

/** The names the purchase code reads these under: the tier map, and a Boolean state's value. */
object PaymentScreens {
    @JvmField
    val plans = planTiers

    @JvmStatic
    fun setChecked(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    @JvmStatic
    fun isChecked(state: MutableState<Boolean>): Boolean = state.value
}

/**
 * Buys the selected plan (app/billing/PlanPurchaseCoroutine case 2) in [scope]: the order, then the
 * checkout it names or its page's address in [redirectUrlState].
 */
fun startCheckout(
    scope: CoroutineScope,
    selectedPlanState: MutableState<PlanResponse?>,
    activity: Activity,
    isPurchasingState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    isYearlyState: MutableState<Boolean>,
    paymentMethodState: MutableState<String>,
    redirectUrlState: MutableState<String?>,
) {
    val plan = selectedPlanState.value ?: return
    scope.launch {
        PlanPurchaseCoroutine(plan, activity, isPurchasingState, errorState, isYearlyState, paymentMethodState, redirectUrlState)(null)
    }
}

