/*
 * Renders subscription plans as styled cards in Jetpack Compose. PlanScreen reads a plan list, a
 * loading flag and an error from a PaymentOptions view model and shows a spinner, the error text
 * or one PlanCard per plan. PlanCard turns a PlanResponse into an accent colour, a price string
 * and four feature lines, treating -1 limits as unlimited. It then draws these over a gradient
 * card, with an optional badge laid over the card's top edge.
 */
@file:JvmName("PlanCardKt")

package app.plan.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import app.nodes.BravolixTheme as AppTheme
import app.plans.PlansViewModel as PaymentOptions
import com.bravolix.clientapp.data.model.PlanResponse
import java.util.Locale

/**
 * Builds one card from a plan. Derived values are computed first, then a Box stacks the card
 * column and, for the PRO plan only, a badge on top. isCurrent only changes the button label and
 * hides the billing note, and onClick is passed straight to the button.
 */
@Composable
public fun PlanCard(
    response: PlanResponse,
    isCurrent: Boolean,
    onClick: Function0<Unit>,
) {
    val colors = AppTheme.LocalColors.current
    // The name is upper-cased with Locale.ROOT so "pro" or "Pro" match too; a null or unknown name
    // falls to the theme accent, the same colour FREE gets.
    val accent = when (response.name?.uppercase(Locale.ROOT)) {
        "POWER" -> Color(0xFFF59E0B)
        "PRO" -> colors.violet
        "BASIC" -> colors.green
        "FREE" -> colors.accent
        else -> colors.accent
    }
    // PRO drives the tinted gradient and border, the top highlight line, the filled button colours
    // and the "Most Popular" badge.
    val isPro = response.name?.uppercase(Locale.ROOT) == "PRO"
    val badge = if (response.name?.uppercase(Locale.ROOT) == "PRO") "Most Popular" else null
    val features = buildList {
        // Nodes
        val nodes = response.maxNodes
        // -1 is the unlimited sentinel here and in the three limits below; otherwise the plural s
        // is added only above one, so 1 gives "1 storage node" and 3 gives "3 storage nodes".
        add(if (nodes == -1) "Unlimited nodes" else "$nodes storage node" + if (nodes > 1) "s" else "")

        // File size (value is in MB)
        val fileMb = response.maxFileSizeGb
        // Values of 1024 and up are shown in whole GB by integer division, so 2048 gives "2 GB max
        // file size", while 512 stays "512 MB max file size".
        add(
            if (fileMb == -1) "Unlimited file size"
            else if (fileMb >= 1024) "${fileMb / 1024} GB max file size"
            else "${fileMb} MB max file size"
        )

        // Transfer
        val transfer = response.monthlyTransferQuotaGb
        add(if (transfer == -1) "Unlimited transfer" else "${transfer} GB / month transfer")

        // Sessions
        val sessions = response.maxClientSessions
        add(if (sessions == -1) "Unlimited sessions" else "$sessions login session" + if (sessions > 1) "s" else "")
    }
    // Only an exact price of zero counts as free; other prices are shown in whole dollars through
    // integer division, so 2000 cents becomes "$20".
    val isFree = response.priceCents == 0
    val priceText = if (isFree) "Free" else "$${response.priceCents / 100}"
    val shape = RoundedCornerShape(16.dp)
    // The outer Box lets the badge be aligned to the card's top centre and drawn after the column,
    // so it sits on top of it.
    Box {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape)
                .background(
                    Brush.linearGradient(
                        if (isPro) listOf(colors.violet.copy(alpha = 0.08f), colors.accent.copy(alpha = 0.05f))
                        else listOf(Color.White.copy(alpha = 0.02f), Color.White.copy(alpha = 0.02f))
                    )
                )
                .border(
                    1.dp,
                    if (isPro) colors.violet.copy(alpha = 0.4f) else Color.White.copy(alpha = 0.07f),
                    shape,
                )
                .padding(20.dp),
        ) {
            // The -20dp offset cancels the column's top padding and moves the line up onto the
            // card's top edge; it still takes 1dp of layout height in the column.
            if (isPro) {
                // Highlight line drawn along the top edge of the card
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .offset(y = (-20).dp)
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    Color.Transparent,
                                    colors.violet.copy(alpha = 0.6f),
                                    colors.accent.copy(alpha = 0.5f),
                                    Color.Transparent,
                                )
                            )
                        ),
                )
            }
            // A null display name shows as an empty label rather than the text "null".
            Text(
                text = response.displayName?.uppercase(Locale.ROOT) ?: "",
                color = accent, fontSize = 10.sp, fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Monospace, letterSpacing = 2.sp,
            )
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                verticalAlignment = Alignment.Bottom,
            ) {
                Text(
                    text = priceText,
                    color = colors.textPrimary, fontSize = 32.sp, fontWeight = FontWeight.Bold,
                )
                // The "/mo" suffix is left out for free plans, whose price text is just "Free".
                if (!isFree) {
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = "/mo",
                        modifier = Modifier.padding(bottom = 4.dp),
                        color = colors.textSecondary, fontSize = 12.sp,
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Feature lines keep the fixed order nodes, file size, transfer, sessions, each with a
            // small round check mark tinted in the plan accent.
            for (feature in features) {
                Row(
                    modifier = Modifier.padding(bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        modifier = Modifier
                            .size(16.dp)
                            .background(accent.copy(alpha = 0.1f), RoundedCornerShape(50.dp))
                            .border(1.dp, accent.copy(alpha = 0.25f), RoundedCornerShape(50.dp)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = null,
                            modifier = Modifier.size(9.dp),
                            tint = accent,
                        )
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = feature,
                        color = colors.textSecondary, fontSize = 13.sp,
                    )
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            Button(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth().height(46.dp),
                enabled = false,
                shape = RoundedCornerShape(12.dp),
                colors = if (isPro) {
                    ButtonDefaults.buttonColors(containerColor = colors.violet, contentColor = Color.White)
                } else {
                    ButtonDefaults.buttonColors(containerColor = accent.copy(alpha = 0.12f), contentColor = accent)
                },
            ) {
                // Current plan wins over free, so a current free plan reads "Current plan"; every
                // other paid plan reads "Choose" followed by its display name.
                Text(
                    text = when {
                        isCurrent -> "Current plan"
                        isFree -> "Free"
                        else -> "Choose ${response.displayName ?: ""}"
                    },
                )
            }
            // The note appears only under paid plans that are not the current one.
            if (!isFree && !isCurrent) {
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = "Billing available soon",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = colors.textSecondary.copy(alpha = 0.5f), fontSize = 10.sp,
                    fontFamily = FontFamily.Monospace,
                )
            }
        }
        // badge is non-null only for PRO; the -12dp offset lifts it above the card's top edge.
        if (badge != null) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = (-12).dp)
                    .clip(RoundedCornerShape(50.dp))
                    .background(Brush.horizontalGradient(listOf(colors.accent, colors.violet)))
                    .padding(horizontal = 12.dp, vertical = 4.dp),
            ) {
                // Black text sits on the pill's accent-to-violet gradient.
                Text(
                    text = badge,
                    color = Color.Black, fontSize = 9.sp, fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Monospace, letterSpacing = 1.sp,
                )
            }
        }
    }
}

/**
 * Lists the plans from the view model in a scrolling column; the default viewModel() returns the
 * instance scoped to the current ViewModelStoreOwner, so the same one is reused across
 * recompositions.
 */
@Composable
public fun PlanScreen(
    isCurrentPlan: Boolean,
    onPlanSelected: Function0<Unit>,
    viewModel: PaymentOptions = viewModel(),
) {
    val colors = AppTheme.LocalColors.current
    // Each value is collected as Compose state, so a change to the plans, the loading flag or the
    // error recomposes the list.
    val plans by viewModel.plans.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val error by viewModel.error.collectAsState()
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(colors.background),
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // Loading takes priority over error, and error over plans, so only one branch shows at a
        // time and any plans already present are hidden while loading. Every card gets the same
        // isCurrentPlan flag and callback.
        when {
            isLoading -> item {
                CircularProgressIndicator(color = colors.violet)
            }
            error != null -> item {
                // error is a delegated property, so Kotlin cannot smart-cast it after the null
                // check; orEmpty() supplies a non-null String.
                Text(text = error.orEmpty(), color = colors.textSecondary)
            }
            else -> items(plans) { plan ->
                PlanCard(plan, isCurrentPlan, onPlanSelected)
            }
        }
    }
}
