/*
 * Renders an upgrade screen as one scrolling column whose body depends on the passed-in state: a
 * spinner while loading, a message when the plan list is empty, and otherwise a billing-period
 * toggle, one card per plan, two payment-method choices and a checkout button. Every piece of
 * state lives in MutableState holders owned by the caller. This code reads loading, plans, error
 * and purchasing, and writes the period, the selected plan and the payment method from click
 * handlers. The button hands the holders themselves, not their current values, to startCheckout.
 */
package app.billing.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nodes.BravolixColors
import com.bravolix.clientapp.data.model.PlanResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Lets the user pick a plan, the duration (monthly/yearly) and the payment method
 * (Razorpay INR vs PayPal USD), and starts checkout for the selected plan.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun UpgradeScreenContent(
    colors: BravolixColors,
    scope: CoroutineScope,
    activity: Activity,
    isLoadingState: MutableState<Boolean>,
    plansState: MutableState<List<PlanResponse>>,
    errorState: MutableState<String?>,
    isYearlyState: MutableState<Boolean>,
    selectedPlanState: MutableState<PlanResponse?>,
    paymentMethodState: MutableState<String>,
    isPurchasingState: MutableState<Boolean>,
    showSheetState: MutableState<String?>,
) {
    // Reading the holders through delegation subscribes this composable to them, so any change
    // recomposes the screen. The var delegates let click lambdas write straight back into the
    // caller's holders.
    val isLoading by isLoadingState
    val plans by plansState
    val error by errorState
    var isYearly by isYearlyState
    var selectedPlan by selectedPlanState
    var paymentMethod by paymentMethodState
    val isPurchasing by isPurchasingState

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 16.dp),
    ) {
        Text("Upgrade Plan", color = colors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(4.dp))
        Text("Choose a plan that fits your needs.", color = colors.textSecondary, fontSize = 13.sp)

        Spacer(modifier = Modifier.height(20.dp))

        // Branch order matters: loading wins even if plans are already present, and an empty list
        // shows the error text in place of the default message when one is set.
        when {
            isLoading -> {
                Box(
                    modifier = Modifier.fillMaxWidth().height(120.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(28.dp),
                        color = colors.accent,
                        strokeWidth = 2.dp,
                    )
                }
            }
            plans.isEmpty() -> {
                Text(
                    error ?: "No upgrade plans available.",
                    modifier = Modifier.padding(vertical = 24.dp),
                    color = colors.textSecondary, fontSize = 13.sp,
                )
            }
            else -> {
                // Monthly / Yearly toggle
                val bestYearlyDiscount = plans.mapNotNull { p ->
                    val yp = p.yearlyPriceCents ?: return@mapNotNull null
                    // Each plan's yearly saving is the percentage below twelve monthly payments. A
                    // plan is dropped if it has no yearly price, a zero monthly price, or a yearly
                    // price that is not cheaper. The largest saving is used, or 0 if no plan
                    // qualifies. Example: priceCents 1000 and yearly 9900 give 12000, then 2100 *
                    // 100 / 12000 = 17.5, truncated to 17.
                    val monthlyTotal = p.priceCents * 12
                    if (monthlyTotal > 0 && monthlyTotal > yp)
                        ((monthlyTotal - yp) * 100 / monthlyTotal).toInt() else null
                }.maxOrNull() ?: 0
                // The toggle's yearly label advertises a saving only when at least one plan gives
                // a positive whole percentage.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .background(colors.bg),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // The chip flags are complementary, so exactly one chip shows as selected, and
                    // each click writes the shared isYearly holder.
                    planChip("Monthly", !isYearly) { isYearly = false }
                    planChip(
                        if (bestYearlyDiscount > 0) "Yearly · Save $bestYearlyDiscount%" else "Yearly",
                        isYearly,
                    ) { isYearly = true }
                }

                Spacer(modifier = Modifier.height(16.dp))

                // Plan cards
                plans.forEach { plan ->
                    val planColor = when (plan.name) {
                        "POWER" -> Color(0xFFF59E0B)
                        "BASIC" -> colors.green
                        "PRO" -> colors.violet
                        else -> colors.accent
                    }
                    // Selection is matched by name, not by object, so the highlight survives a
                    // reloaded list holding new PlanResponse instances. Two plans sharing a name
                    // would both highlight.
                    val isSelected = selectedPlan?.name == plan.name
                    // In yearly mode with a positive yearly price, the per-month figure is the
                    // yearly price spread over 12 months. Example: 9600 cents becomes 96.00 / 12,
                    // shown as "$8.00/mo". Otherwise the monthly price is shown. String.format
                    // uses the default locale for the decimal separator.
                    val displayPrice = if (isYearly && plan.yearlyPriceCents != null && plan.yearlyPriceCents > 0)
                        "$" + String.format("%.2f", plan.yearlyPriceCents / 12.0 / 100) + "/mo"
                    else "$" + String.format("%.2f", plan.priceCents / 100.0) + "/mo"
                    // The yearly total is rounded to whole dollars, so 9650 cents shows as "billed
                    // $97/year". A plan without a yearly price shows "billed monthly" even in
                    // yearly mode, matching the monthly price shown above it.
                    val billedLabel = if (isYearly && plan.yearlyPriceCents != null && plan.yearlyPriceCents > 0)
                        "billed $" + String.format("%.0f", plan.yearlyPriceCents / 100.0) + "/year"
                    else "billed monthly"

                    // The clip comes before the background and border so the fill, outline and
                    // click ripple follow the rounded shape. Padding is applied after clickable,
                    // so the whole card, padding included, is the touch target.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(if (isSelected) planColor.copy(alpha = 0.08f) else colors.bg)
                            .border(
                                1.dp,
                                if (isSelected) planColor.copy(alpha = 0.5f) else Color.White.copy(alpha = 0.07f),
                                RoundedCornerShape(12.dp),
                            )
                            .clickable { selectedPlan = plan }
                            .padding(14.dp),
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The weighted name column takes the leftover width, which pushes the
                            // price column to the right edge.
                            Column(modifier = Modifier.weight(1f)) {
                                // A null display name renders as an empty line rather than falling
                                // back to the plan's name.
                                Text(
                                    plan.displayName ?: "",
                                    color = if (isSelected) planColor else colors.textPrimary,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.SemiBold,
                                )
                            }
                            Column(horizontalAlignment = Alignment.End) {
                                // The price uses the plan's colour whether or not the card is
                                // selected, while the name only takes that colour when selected.
                                Text(displayPrice, color = planColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                                Text(
                                    billedLabel,
                                    color = colors.textSecondary,
                                    fontSize = 10.sp,
                                    fontFamily = FontFamily.Monospace,
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(10.dp))
                        FlowRow(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalArrangement = Arrangement.spacedBy(6.dp),
                        ) {
                            // PlanFeaturesContent returns content that is invoked here with this
                            // FlowRow's scope as its argument, so its items wrap inside the flow
                            // with 6dp gaps.
                            PlanFeaturesContent(plan, isSelected, planColor, colors)(this)
                        }
                    }
                    // This spacer follows every card, the last one included, which adds to the 8dp
                    // spacer before the payment heading.
                    Spacer(modifier = Modifier.height(8.dp))
                }

                // Payment method
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    "Payment Method",
                    color = colors.textSecondary,
                    fontSize = 12.sp,
                    fontFamily = FontFamily.Monospace,
                    letterSpacing = 1.sp,
                )
                Spacer(modifier = Modifier.height(10.dp))
                // The two options split the row evenly by weight. Selection is a plain string
                // comparison, so a method value other than these two strings marks neither option,
                // yet the button label would still read Razorpay.
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    paymentMethodRow(
                        title = "Razorpay",
                        subtitle = "UPI · Cards · NetBanking · INR",
                        selected = paymentMethod == "RAZORPAY",
                        modifier = Modifier.weight(1f),
                    ) { paymentMethod = "RAZORPAY" }
                    paymentMethodRow(
                        title = "PayPal",
                        subtitle = "International cards · USD",
                        selected = paymentMethod == "PAYPAL",
                        modifier = Modifier.weight(1f),
                    ) { paymentMethod = "PAYPAL" }
                }

                // The error is repeated here only in the populated branch; when the list is empty,
                // the message above has already shown it.
                if (error != null) {
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(error ?: "", color = colors.red, fontSize = 13.sp)
                }

                // This gap separates the payment options, or the error when one is shown, from the
                // checkout button.
                Spacer(modifier = Modifier.height(20.dp))

                // Upgrade / Purchase button
                val buttonEnabled = !isPurchasing && selectedPlan != null
                // The button stays disabled until a plan is chosen and for as long as isPurchasing
                // is true, which prevents a second checkout while one is in progress. The
                // container colour is transparent so the gradient box below supplies the fill, and
                // black is the content colour the label inherits.
                Button(
                    onClick = {
                        startCheckout(
                            scope,
                            selectedPlanState,
                            activity,
                            isPurchasingState,
                            errorState,
                            isYearlyState,
                            paymentMethodState,
                            showSheetState,
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp),
                    enabled = buttonEnabled,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = Color.Black,
                    ),
                ) {
                    // The label reads the purchasing and method states itself, so it updates
                    // without this screen passing plain values.
                    // app/ui/CheckoutLambda selector 2: the gradient (dimmed while purchasing), a spinner
                    // while purchasing, else the gateway's name ("PAYPAL" names PayPal, any other Razorpay).
                    val stops = if (isPurchasing) listOf(colors.accent.copy(alpha = 0.5f), colors.accentAlt.copy(alpha = 0.5f)) else listOf(colors.accent, colors.accentAlt)
                    // The gradient is drawn by this box rather than by the button, which lets the
                    // same composable dim the stops while a purchase runs.
                    Box(Modifier.fillMaxSize().background(Brush.horizontalGradient(stops)), contentAlignment = Alignment.Center) {
                        if (isPurchasing) {
                            CircularProgressIndicator(Modifier.size(20.dp), color = Color.Black, strokeWidth = 2.dp)
                        } else {
                            // The Text sets no colour, so it takes the black content colour from
                            // the button's colors.
                            Text("Continue with " + (if (paymentMethod == "PAYPAL") "PayPal" else "Razorpay"), fontSize = 15.sp, fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }
        }
        // The bottom gap is outside the when, so the loading, empty and populated states all end
        // with the same 20dp of space.
        Spacer(modifier = Modifier.height(20.dp))
    }
}
