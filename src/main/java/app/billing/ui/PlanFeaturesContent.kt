package app.billing.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nodes.BravolixColors
import com.bravolix.clientapp.data.model.PlanResponse

/**
 * A plan card's feature tags: nodes, transfer, max file size and sessions, -1 read as unlimited; a
 * selected card tints them with its plan colour (PlanFeaturesContent.java is its compiled form).
 */
class PlanFeaturesContent(val plan: PlanResponse, val yearly: Boolean, val containerColor: Color, val shape: BravolixColors) :
    @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(scope: Any?) {
        for (text in listOf(
            if (plan.maxNodes == -1) "Unlimited nodes" else plan.maxNodes.toString() + " node" + (if (plan.maxNodes != 1) "s" else ""),
            if (plan.monthlyTransferQuotaGb == -1) "Unlimited transfer" else "${plan.monthlyTransferQuotaGb}GB/mo relay",
            "${plan.maxFileSizeGb}GB max file",
            if (plan.maxClientSessions == -1) "Unlimited sessions" else "${plan.maxClientSessions} sessions",
        )) {
            val background = if (yearly) containerColor.copy(alpha = 0.1f) else Color.White.copy(alpha = 0.04f)
            Text(
                text,
                Modifier.background(background, RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 3.dp),
                color = if (yearly) containerColor.copy(alpha = 0.9f) else shape.textSecondary,
                fontSize = 10.sp,
            )
        }
    }
}
