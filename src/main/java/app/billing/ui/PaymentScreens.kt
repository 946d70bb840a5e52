/*
 * Shows a modal bottom sheet for paying for a plan. It loads the gateways offered for the plan
 * title, lets the user pick one from selectable chips, and starts a payment when Pay is pressed.
 * All state lives in values remembered inside paymentSheet. One effect fills the gateway list
 * once, and another collects PaymentGateways.results for as long as the sheet stays composed. When
 * starting a payment yields a checkout URL, CheckoutWebView replaces the sheet until it finishes
 * or is closed. planChip and paymentMethodRow are styled selectable items coloured from
 * LocalColors.
 */
package app.billing.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.Payment
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.billing.PaymentGateways
import app.billing.web.CheckoutWebView
import app.nodes.BravolixTheme.LocalColors
import kotlinx.coroutines.launch

/**
 * Selection changes only colour, tint and weight. Clipping comes before background and clickable
 * so the tint and ripple follow the rounded corners, and padding comes last so the padded area is
 * also tappable.
 */
@Composable
fun planChip(label: String, selected: Boolean, onClick: () -> Unit) {
    val colors = LocalColors.current
    Text(
        text = label,
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(if (selected) colors.accent.copy(alpha = 0.1f) else Color.Transparent)
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        color = if (selected) colors.accent else colors.textSecondary,
        fontSize = 12.sp,
        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
    )
}

/**
 * The caller's modifier is applied first, so its sizing governs the whole card. The selected flag
 * switches fill, border, icon tint and title colour together.
 */
@Composable
fun paymentMethodRow(title: String, subtitle: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    val colors = LocalColors.current
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(if (selected) colors.accent.copy(alpha = 0.06f) else colors.card)
            .border(
                1.dp,
                if (selected) colors.accent.copy(alpha = 0.5f) else Color.White.copy(alpha = 0.07f),
                RoundedCornerShape(12.dp),
            )
            .clickable { onClick() }
            .padding(12.dp),
    ) {
        // The icon depends on an exact match of the title with "PayPal". Any other title,
        // including a different capitalisation, gets the card icon.
        Icon(
            if (title == "PayPal") Icons.Filled.Payment else Icons.Filled.CreditCard,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = if (selected) colors.accent else colors.textSecondary,
        )
        Spacer(Modifier.height(6.dp))
        Text(
            title,
            color = if (selected) colors.textPrimary else colors.textSecondary,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            subtitle,
            modifier = Modifier.padding(top = 2.dp),
            color = colors.textSecondary.copy(alpha = 0.7f),
            fontSize = 10.sp,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun paymentSheet(
    title: String,
    onDismiss: () -> Unit,
    onPaid: (String, String) -> Unit,
) {
    val colors = LocalColors.current
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current
    // This is null when the context is not an Activity, and it is passed to PaymentGateways.start
    // unchanged.
    val activity = ctx as? Activity

    val availableGateways = remember { mutableStateOf<List<String>>(emptyList()) }
    val gatewaysLoading = remember { mutableStateOf(true) }
    val status = remember { mutableStateOf<String?>(null) }
    val payEnabled = remember { mutableStateOf(true) }
    // This starts as RAZORPAY before any list has loaded. Pay uses this value whether or not the
    // loaded list contains it.
    val selectedGateway = remember { mutableStateOf("RAZORPAY") }
    val processing = remember { mutableStateOf(false) }
    val payLinkedOrderId = remember { mutableStateOf<String?>(null) }
    val checkoutUrl = remember { mutableStateOf<String?>(null) }

    // Load the gateways offered for this plan
    LaunchedEffect(Unit) {
        runCatching { PaymentGateways.available(title) }
            .onSuccess { availableGateways.value = it }
            .onFailure { status.value = it.message }
        payLinkedOrderId.value = null
        gatewaysLoading.value = false
    }

    // Report finished payments to the caller
    LaunchedEffect(Unit) {
        // collect never returns, so this effect lives as long as the sheet. Every result clears
        // processing. A success disables Pay for the rest of this sheet's life, while a failure
        // shows its message and clears the linked order id.
        PaymentGateways.results.collect { result ->
            processing.value = false
            if (result.success) {
                payEnabled.value = false
                onPaid(result.gateway, result.reference)
            } else {
                status.value = result.message
                payLinkedOrderId.value = null
            }
        }
    }

    // While a checkout URL is set, the web view replaces the sheet entirely, and the early return
    // skips ModalBottomSheet. Closing the web view dismisses the whole flow. Completing it calls
    // onPaid directly rather than through the results flow.
    if (checkoutUrl.value != null) {
        CheckoutWebView(
            checkoutUrl.value!!,
            {
                checkoutUrl.value = null
                onDismiss()
            },
            { gateway, reference ->
                checkoutUrl.value = null
                onPaid(gateway, reference)
            },
        )
        return
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colors.bg,
    ) {
        Column(
            Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(title, color = colors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            if (gatewaysLoading.value) {
                Text("Loading...", color = colors.textSecondary, fontSize = 11.sp)
            } else {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    availableGateways.value.forEach { code ->
                        planChip(code.replace("_", " "), selectedGateway.value == code) {
                            selectedGateway.value = code
                        }
                    }
                }
            }
            status.value?.let { Text(it, color = colors.textSecondary, fontSize = 10.sp) }
            Button(
                modifier = Modifier.fillMaxWidth(),
                enabled = payEnabled.value && !processing.value && !gatewaysLoading.value,
                onClick = {
                    processing.value = true
                    status.value = null
                    scope.launch {
                        // The launch runs in the composition's scope. On success only the order id
                        // and URL are stored. If the URL is null, processing stays true until a
                        // result arrives from PaymentGateways.results.
                        runCatching { PaymentGateways.start(activity, selectedGateway.value, title) }
                            .onSuccess { started ->
                                payLinkedOrderId.value = started.orderId
                                checkoutUrl.value = started.checkoutUrl
                            }
                            .onFailure {
                                // Only a failed start resets processing here, so the button
                                // becomes usable again.
                                status.value = it.message
                                processing.value = false
                            }
                    }
                },
            ) { Text("Pay", fontWeight = FontWeight.SemiBold) }
        }
    }
}
