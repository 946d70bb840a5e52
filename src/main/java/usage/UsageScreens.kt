@file:JvmName("UsageScreensKt")
@file:JvmMultifileClass

package usage

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DataUsage
import androidx.compose.material.icons.filled.Dns
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.api.client.ApiClient
import app.billing.ui.BillingEvents
import app.billing.ui.PaymentEventCollector
import app.billing.ui.PaymentScreens
import app.billing.ui.UpgradeScreenContent
import app.billing.web.CheckoutWebView
import app.nodes.BravolixColors as AppColors
import app.nodes.BravolixTheme
import com.bravolix.clientapp.data.model.PlanResponse
import com.bravolix.clientapp.data.model.UsageResponse
import java.time.Duration
import java.time.Instant

// The usage and plan screen (the main screen's FIFTH destination) and the small pieces its parts share.

/**
 * Loads through [vm] (its constructor's load, then the full reload when shown), and lists the
 * sections UsageScreenContent adds; [paymentsEnabled] offers the upgrade, and a paid upgrade ends
 * in [onUpgrade] (plan name, billing period).
 */
@Composable
fun UsageSection(vm: UsageViewModel, paymentsEnabled: Boolean, onUpgrade: (String, String) -> Unit) {
    val colors = BravolixTheme.LocalColors.current
    val usage by vm.usage.collectAsState()
    val isLoading by vm.isLoading.collectAsState()
    val error by vm.error.collectAsState()
    val devices = vm.devices.collectAsState()
    val sessions = vm.sessions.collectAsState()
    val files = vm.files.collectAsState()
    val history = vm.storage.collectAsState()
    val plans = vm.plans.collectAsState()
    val cancelResult by vm.cancelResult.collectAsState()
    val showCancel = remember { mutableStateOf(false) }
    val showUpgrade = remember { mutableStateOf(false) }
    val showSignedOut = remember { mutableStateOf(false) }
    val usageError = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(error) { usageError.value = error }
    // ViewModelAction kind 1: the full reload in the view model's scope.
    LaunchedEffect(vm) { vm.reload() }

    val current = usage
    val message = usageError.value
    if (current == null) {
        Column(Modifier.fillMaxSize().padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            UsageTitle(colors)
            if (message != null && !isLoading) {
                Spacer(Modifier.height(24.dp))
                Text(message, color = colors.textSecondary, fontSize = 13.sp)
                // The retry (ComposeContentLambda variant 8).
                Button(onClick = UsageActionLambda(vm, usageError, 1), colors = ButtonDefaults.buttonColors(containerColor = colors.accent)) {
                    Icon(Icons.Filled.Refresh, null, Modifier.size(14.dp))
                    Spacer(Modifier.width(6.dp))
                    Text("Retry")
                }
            } else {
                Box(Modifier.fillMaxWidth().padding(vertical = 48.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(modifier = Modifier.size(32.dp), color = colors.accent)
                }
            }
        }
    } else {
        // A quota below zero is the unlimited plans' -1 GB.
        val unlimited = current.monthlyTransferQuotaBytes < 0
        val transferRatio = if (unlimited) 0f else current.monthlyTransferBytes.toFloat() / current.monthlyTransferQuotaBytes
        val daysRemaining = current.transferQuotaResetAt?.let {
            runCatching { Duration.between(Instant.now(), Instant.parse(it)).toDays().coerceAtLeast(0) }.getOrNull()
        }
        // The list UsageScreenContent adds, in its order.
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
            item { UsageTitle(colors) }
            item { PlanSummaryContent(colors, current, paymentsEnabled, showCancel, showUpgrade)(this) }
            item { FileNodeCards(current) }
            item { UsageContent(colors, devices, current, 2)(this) }
            // UsageBreakdownSection kind 0, then UsageHeaderSection: each a SectionCard around its part.
            item { SectionCard { StorageUsageContent(current, colors, 1)() } }
            item { SectionCard { UsageSummaryContent(unlimited, transferRatio, colors, daysRemaining, current)() } }
            // The node breakdown only when the list is non-null and non-empty.
            if (!current.nodeBreakdown.isNullOrEmpty()) {
                item { SectionCard { StorageUsageContent(current, colors, 0)() } }
            }
            if (sessions.value.isNotEmpty()) item { UsageContent(colors, current, sessions)(this) }
            if (files.value.isNotEmpty()) item { SectionCard { StorageContentLambda(colors, files, 1)() } }
            if (history.value.isNotEmpty()) item { SectionCard { StorageContentLambda(colors, history, 0)() } }
            // Needs more than one plan, so a single plan adds nothing.
            if (plans.value.size > 1) item { UsageContent(colors, plans, current, 1)(this) }
            item(content = footerItem)
        }
    }

    // Cancel: the confirm keeps the dialog until the call ends.
    if (showCancel.value) {
        AlertDialog(
            onDismissRequest = { showCancel.value = false },
            title = { Text("Cancel subscription?", color = colors.textPrimary) },
            text = {
                Text(
                    "Within 7 days of purchase you are moved to the free plan at once and refunded; " +
                        "later, the plan stays until the end of the period you paid for.",
                    color = colors.textSecondary,
                )
            },
            // app/account/ui/ScreenContentLambda mode 4.
            confirmButton = {
                Button(onClick = UsageActionLambda(vm, showCancel, showSignedOut, 0), colors = ButtonDefaults.buttonColors(containerColor = colors.danger)) {
                    Text("Yes, cancel", fontSize = 13.sp)
                }
            },
            dismissButton = { TextButton(onClick = { showCancel.value = false }) { Text("Keep Plan", color = colors.textSecondary) } },
            containerColor = colors.card,
        )
    }
    // An immediate cancel that signed sessions out lists them.
    val signedOut = cancelResult?.sessions
    if (showSignedOut.value && signedOut != null) {
        AlertDialog(
            onDismissRequest = ResetAction(vm, showSignedOut, 0),
            title = { Text("Subscription cancelled", color = colors.textPrimary) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text("These sessions were signed out to fit the free plan:", color = colors.textSecondary)
                    signedOut.forEach { SessionItem(it) }
                }
            },
            confirmButton = { TextButton(onClick = ResetAction(vm, showSignedOut, 1)) { Text("OK") } },
            containerColor = colors.card,
        )
    }
    // Read here: inside the Dialog the context is the dialog's, not the activity.
    val activity = LocalContext.current as Activity
    if (showUpgrade.value && current != null) {
        Dialog(onDismissRequest = { showUpgrade.value = false }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            // ComposeContentLambda variant 7: the dialog closes, the usage reloads, then onUpgrade.
            UpgradeDialog(colors, activity, current.plan.name ?: "FREE") { planName, period ->
                showUpgrade.value = false
                vm.load()
                onUpgrade(planName, period)
            }
        }
    }
}

/** The screen's title (PlanScreens slot 12). */
@Composable
private fun UsageTitle(colors: AppColors) = Row(verticalAlignment = Alignment.CenterVertically) {
    Icon(Icons.Filled.DataUsage, contentDescription = null, modifier = Modifier.size(20.dp), tint = colors.accent)
    Spacer(Modifier.width(8.dp))
    Column {
        Text("Usage & Plan", color = colors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.ExtraBold)
        Text("Your storage usage and subscription details.", color = colors.textSecondary, fontSize = 13.sp)
    }
}

/** Files and nodes, side by side (app/ui/ContentLambda kind 2). */
@Composable
private fun FileNodeCards(response: UsageResponse) = Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
    StatCard(
        Icons.Filled.Folder, "FILES", response.fileCount.toString(),
        "across ${response.nodeCount} node${if (response.nodeCount != 1) "s" else ""}", Modifier.weight(1f),
    )
    StatCard(
        Icons.Filled.Dns, "NODES", "${response.nodeCount}${if (response.maxNodes != -1) " / ${response.maxNodes}" else ""}",
        "enrolled", Modifier.weight(1f),
    )
}

/**
 * The upgrade: UpgradeScreenContent over its states, the higher plans (app/ticket/SuspendBlock kind 5)
 * and the checkout's answers (kind 6); a REDIRECT order opens its page here (CheckoutWebView).
 */
@Composable
private fun UpgradeDialog(colors: AppColors, activity: Activity, currentPlan: String, onPaid: (String, String) -> Unit) {
    val scope = rememberCoroutineScope()
    val isLoading = remember { mutableStateOf(true) }
    val plans = remember { mutableStateOf<List<PlanResponse>>(emptyList()) }
    val error = remember { mutableStateOf<String?>(null) }
    val isYearly = remember { mutableStateOf(false) }
    val selectedPlan = remember { mutableStateOf<PlanResponse?>(null) }
    val paymentMethod = remember { mutableStateOf("RAZORPAY") }
    val isPurchasing = remember { mutableStateOf(false) }
    val redirectUrl = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) { loadUpgradePlans(currentPlan, plans, selectedPlan, error, isLoading) }
    // Collecting the checkout's answers never completes.
    LaunchedEffect(Unit) { BillingEvents.eventFlow.collect(PaymentEventCollector(onPaid, isPurchasing, selectedPlan, isYearly, error)) }
    Box(Modifier.fillMaxSize().background(colors.bg)) {
        val url = redirectUrl.value
        if (url == null) {
            UpgradeScreenContent(colors, scope, activity, isLoading, plans, error, isYearly, selectedPlan, paymentMethod, isPurchasing, redirectUrl)
        } else {
            CheckoutWebView(url, { redirectUrl.value = null }, onPaid)
        }
    }
}

/**
 * The plans ranked strictly above [currentPlan] ("FREE" never), lowest first, the lowest preselected
 * (SuspendBlock kind 5). A current plan with no rank counts as tier 0.
 */
suspend fun loadUpgradePlans(
    currentPlan: String,
    plans: MutableState<List<PlanResponse>>,
    selected: MutableState<PlanResponse?>,
    error: MutableState<String?>,
    loading: MutableState<Boolean>,
) {
    try {
        val loadedPlans = ApiClient.getService().listPlans()
        val currentTier = PaymentScreens.plans[currentPlan] ?: 0
        val higherTiers = loadedPlans.filter { plan -> plan.name != "FREE" && (PaymentScreens.plans[plan.name] ?: 0) > currentTier }
        plans.value = higherTiers.sortedWith(compareBy<PlanResponse> { plan -> PaymentScreens.plans[plan.name] })
        selected.value = plans.value.firstOrNull()
    } catch (e: Exception) {
        error.value = "Failed to load plans: " + e.message
    } finally {
        loading.value = false
    }
}
