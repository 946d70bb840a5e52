package usage

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.TrendingUp
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Devices
import androidx.compose.material.icons.filled.MonitorHeart
import androidx.compose.material.icons.filled.TableChart
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nodes.BravolixColors as AppColors
import com.bravolix.clientapp.data.model.DeviceResponse
import com.bravolix.clientapp.data.model.PlanResponse
import com.bravolix.clientapp.data.model.SessionInfo
import com.bravolix.clientapp.data.model.UsageResponse
import java.util.Locale

/**
 * Cards of the usage screen (UsageContent.kt holds their compiled form); [variant] picks one:
 * 0 the plan comparison table, 1 the expandable "compare plans" card around it, 2 the sessions
 * and node-health figures, any other the active sessions card.
 */
class UsageContent(
    val colors: AppColors,
    val itemsState: State<*>,
    val usage: UsageResponse,
    val variant: Int,
) : @Composable (Any?) -> Unit {
    constructor(colors: AppColors, usage: UsageResponse, itemsState: State<*>) : this(colors, itemsState, usage, 3)
    constructor(itemsState: State<*>, usage: UsageResponse, colors: AppColors) : this(colors, itemsState, usage, 0)

    @Composable
    override fun invoke(scope: Any?) {
        when (variant) {
            0 -> PlanComparison()
            1 -> {
                val expanded = remember { mutableStateOf(false) }
                // The chevron turns to 90 degrees while expanded.
                val rotation = animateFloatAsState(if (expanded.value) 90f else 0f, label = "chevron")
                SectionCard {
                    Row(
                        Modifier.fillMaxWidth().clickable { expanded.value = !expanded.value },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(Icons.Filled.TableChart, null, Modifier.size(14.dp), tint = colors.textSecondary)
                        Spacer(Modifier.width(8.dp))
                        Text("COMPARE PLANS", color = colors.textSecondary, fontSize = 10.sp, fontFamily = FontFamily.Monospace, letterSpacing = 1.sp)
                        Spacer(Modifier.weight(1f))
                        Icon(Icons.Filled.ChevronRight, null, Modifier.size(18.dp).rotate(rotation.value), tint = colors.textSecondary)
                    }
                    if (expanded.value) UsageContent(itemsState, usage, colors)(null)
                }
            }
            2 -> {
                // Unenrolled devices count neither as online nor toward the total. With no active
                // devices health stays 100; 3 online of 4 gives 75, and 2 of 3 truncates to 66.
                val activeDevices = (itemsState.value as List<*>).filter { !(it as DeviceResponse).isUnenrolled }
                var health = 100
                if (activeDevices.isNotEmpty()) {
                    val onlineCount = activeDevices.count { (it as DeviceResponse).isOnline }
                    health = onlineCount * 100 / activeDevices.size.coerceAtLeast(1)
                }
                val healthColor = if (health >= 80) colors.success else if (health >= 50) Color(0xFFF59E0B) else colors.danger
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    // A maxClientSessions of -1 drops the " / limit" suffix.
                    StatCard(
                        Icons.Filled.Devices, "SESSIONS",
                        "${usage.clientSessionCount}" + if (usage.maxClientSessions != -1) " / ${usage.maxClientSessions}" else "",
                        "active logins", Modifier.weight(1f),
                    )
                    StatCard(Icons.Filled.MonitorHeart, "HEALTH", "$health%", "nodes online", Modifier.weight(1f), healthColor)
                }
            }
            // The active sessions (app/ui/ComposeContentLambda variant 9): 3 sessions of 5 read "3 / 5", a
            // limit of -1 leaves "3".
            else -> SectionCard {
                val sessions = itemsState.value as List<*>
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Filled.Devices, null, Modifier.size(14.dp), tint = colors.textMuted)
                    Spacer(Modifier.width(8.dp))
                    Text("ACTIVE SESSIONS", color = colors.textMuted, fontSize = 10.sp, fontFamily = FontFamily.Monospace, letterSpacing = 1.sp)
                    Spacer(Modifier.weight(1f))
                    Text(
                        sessions.size.toString() + if (usage.maxClientSessions != -1) " / " + usage.maxClientSessions else "",
                        color = colors.textMuted, fontSize = 10.sp, fontFamily = FontFamily.Monospace,
                    )
                }
                Spacer(Modifier.height(12.dp))
                sessions.forEachIndexed { index, session ->
                    if (index > 0) Spacer(Modifier.height(6.dp))
                    SessionItem(session as SessionInfo)
                }
            }
        }
    }

    /** Header row with one cell per plan (the current one marked), then one row per limit. */
    @Composable
    private fun PlanComparison() {
        val accent = colors.accent
        val plans = itemsState.value as List<*>
        Column {
            Spacer(Modifier.height(12.dp))
            Row(Modifier.fillMaxWidth()) {
                Spacer(Modifier.width(80.dp))
                for (item in plans) {
                    val plan = item as PlanResponse
                    val isCurrent = isCurrent(plan)
                    Box(
                        Modifier.weight(1f).clip(RoundedCornerShape(6.dp))
                            .background(if (isCurrent) accent.copy(alpha = 0.15f) else Color.Transparent).padding(4.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            plan.displayName?.uppercase(Locale.ROOT) ?: "",
                            color = if (isCurrent) accent else colors.textSecondary,
                            fontSize = 9.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace,
                        )
                    }
                }
            }
            Spacer(Modifier.height(6.dp))
            PlanComparisonRow("Nodes") { count(it.maxNodes, "") }
            PlanComparisonRow("Storage") { count(it.storageQuotaGb, " GB") }
            PlanComparisonRow("Max file") { count(it.maxFileSizeGb, " GB") }
            PlanComparisonRow("Transfer") { count(it.monthlyTransferQuotaGb, " GB") }
            PlanComparisonRow("Sessions") { count(it.maxClientSessions, "") }
        }
    }

    // Matching ignores case, so "pro" marks the "Pro" plan; a plan with no name is never current.
    private fun isCurrent(plan: PlanResponse) = plan.name != null && plan.name.equals(usage.plan.name, ignoreCase = true)

    /** -1 is a plan's "unlimited". */
    private fun count(value: Int, unit: String) = if (value == -1) "\u221e" else "$value$unit"

    @Composable
    private fun PlanComparisonRow(label: String, value: (PlanResponse) -> String) {
        Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(label, Modifier.width(80.dp), color = colors.textSecondary, fontSize = 11.sp)
            for (item in itemsState.value as List<*>) {
                val plan = item as PlanResponse
                Text(
                    value(plan), Modifier.weight(1f), textAlign = TextAlign.Center, fontSize = 11.sp,
                    color = if (isCurrent(plan)) colors.accent else colors.textPrimary,
                )
            }
        }
    }
}

/**
 * The plan card at the top of the list: the plan, its period, status and end date; Upgrade when
 * payments are enabled ([upgradeState] opens the upgrade), Cancel subscription on a paid plan not
 * already cancelled ([cancelState] opens the confirm).
 */
class PlanSummaryContent(
    val colors: AppColors,
    val usage: UsageResponse,
    val paymentsEnabled: Boolean,
    val cancelState: MutableState<Boolean>,
    val upgradeState: MutableState<Boolean>,
) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(scope: Any?) {
        val plan = usage.plan
        val cancelled = usage.subscriptionStatus == "CANCELLED"
        SectionCard {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.WorkspacePremium, null, Modifier.size(14.dp), tint = colors.accent)
                Spacer(Modifier.width(8.dp))
                Text("CURRENT PLAN", color = colors.textSecondary, fontSize = 10.sp, fontFamily = FontFamily.Monospace, letterSpacing = 1.sp)
                Spacer(Modifier.weight(1f))
                usage.subscriptionStatus?.let {
                    Text(it, color = if (cancelled) colors.danger else colors.success, fontSize = 10.sp, fontFamily = FontFamily.Monospace)
                }
            }
            Spacer(Modifier.height(10.dp))
            Text(plan.displayName ?: plan.name ?: "", color = colors.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            usage.billingPeriod?.let { Text("Billed ${it.lowercase(Locale.ROOT)}", color = colors.textSecondary, fontSize = 12.sp) }
            usage.subscriptionExpiresAt?.let {
                Text((if (cancelled) "Ends " else "Renews ") + it.take(10), color = colors.textSecondary, fontSize = 12.sp)
            }
            Spacer(Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (paymentsEnabled) {
                    Button(
                        onClick = { upgradeState.value = true },
                        colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = Color.Black),
                    ) {
                        Icon(Icons.AutoMirrored.Filled.TrendingUp, null, Modifier.size(14.dp))
                        Spacer(Modifier.width(4.dp))
                        Text("Upgrade", fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
                Spacer(Modifier.weight(1f))
                if (plan.name != "FREE" && !cancelled) {
                    TextButton(onClick = { cancelState.value = true }) {
                        Text("Cancel subscription", color = colors.red.copy(alpha = 0.7f), fontSize = 12.sp)
                    }
                }
            }
        }
    }
}
