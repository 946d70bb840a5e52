@file:JvmName("UsageScreensKt")
@file:JvmMultifileClass

package usage

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.account.ui.ScreenContentLambda
import app.billing.ui.UpgradeScreenContent
import app.files.SearchFeatureLambda
import app.nodes.BravolixColors as AppColors
import app.nodes.BravolixTheme
import app.plan.PlanScreens
import app.plan.ui.SettingsItemContent
import app.ticket.SuspendBlock
import app.ui.ComposeContentLambda
import com.bravolix.clientapp.data.model.PlanResponse
import com.bravolix.clientapp.data.model.SessionInfo
import com.bravolix.clientapp.data.model.TransferHistoryEntry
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
    LaunchedEffect(vm) { ViewModelAction(vm, 1).invoke() }

    val current = usage
    val message = usageError.value
    if (current == null) {
        Column(Modifier.fillMaxSize().padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            PlanScreens(colors, 12)(Unit)
            if (message != null && !isLoading) {
                Spacer(Modifier.height(24.dp))
                Text(message, color = colors.textSecondary, fontSize = 13.sp)
                ComposeContentLambda(vm, colors, usageError, 8).invoke(currentComposer, 0)
            } else {
                PlanScreens(colors, 2)(Unit)
            }
        }
    } else {
        // A quota below zero is the unlimited plans' -1 GB.
        val unlimited = current.monthlyTransferQuotaBytes < 0
        val transferRatio = if (unlimited) 0f else current.monthlyTransferBytes.toFloat() / current.monthlyTransferQuotaBytes
        val daysRemaining = current.transferQuotaResetAt?.let {
            runCatching { Duration.between(Instant.now(), Instant.parse(it)).toDays().coerceAtLeast(0) }.getOrNull()
        }
        @Suppress("UNCHECKED_CAST")
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            content = UsageScreenContent(
                current, colors, paymentsEnabled, showCancel, showUpgrade, devices, unlimited, transferRatio,
                daysRemaining, sessions, files, history, plans,
            ) as LazyListScope.() -> Unit,
        )
    }

    // Cancel: the confirm (ScreenContentLambda mode 4) keeps the dialog until the call ends.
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
            confirmButton = { ScreenContentLambda(vm, showSignedOut, colors, showCancel, 0, 4).invoke(currentComposer, 0) },
            dismissButton = { TextButton(onClick = { showCancel.value = false }) { PlanScreens(colors, 11)(this) } },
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
            confirmButton = { TextButton(onClick = ResetAction(vm, showSignedOut, 1)) { SettingsItemContent(24)(this) } },
            containerColor = colors.card,
        )
    }
    if (showUpgrade.value && current != null) {
        Dialog(onDismissRequest = { showUpgrade.value = false }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            @Suppress("UNCHECKED_CAST")
            UpgradeDialog(colors, current.plan.name ?: "FREE", ComposeContentLambda(vm, onUpgrade, showUpgrade, 7) as (String, String) -> Unit)
        }
    }
}

/**
 * The upgrade: UpgradeScreenContent over its states, the higher plans (app/ticket/SuspendBlock kind 5)
 * and the checkout's answers (kind 6); a REDIRECT order opens its page here (SearchFeatureLambda kind 2).
 */
@Composable
private fun UpgradeDialog(colors: AppColors, currentPlan: String, onPaid: (String, String) -> Unit) {
    val activity = LocalContext.current as Activity
    val scope = rememberCoroutineScope()
    val isLoading = remember { mutableStateOf(true) }
    val plans = remember { mutableStateOf<List<PlanResponse>>(emptyList()) }
    val error = remember { mutableStateOf<String?>(null) }
    val isYearly = remember { mutableStateOf(false) }
    val selectedPlan = remember { mutableStateOf<PlanResponse?>(null) }
    val paymentMethod = remember { mutableStateOf("RAZORPAY") }
    val isPurchasing = remember { mutableStateOf(false) }
    val redirectUrl = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) { SuspendBlock(5, 0, currentPlan, plans, selectedPlan, error, isLoading)(null) }
    LaunchedEffect(Unit) { SuspendBlock(6, 0, onPaid, isPurchasing, selectedPlan, isYearly, error)(null) }
    Box(Modifier.fillMaxSize().background(colors.bg)) {
        val url = redirectUrl.value
        if (url == null) {
            UpgradeScreenContent(colors, scope, activity, isLoading, plans, error, isYearly, selectedPlan, paymentMethod, isPurchasing, redirectUrl)
        } else {
            val pageLoading = remember(url) { mutableStateOf(true) }
            @Suppress("UNCHECKED_CAST")
            AndroidView(
                factory = SearchFeatureLambda(url, pageLoading, onPaid, { redirectUrl.value = null }, 2) as (Context) -> WebView,
                modifier = Modifier.fillMaxSize(),
            )
            if (pageLoading.value) CircularProgressIndicator(Modifier.align(Alignment.Center), color = colors.accent)
        }
    }
}
