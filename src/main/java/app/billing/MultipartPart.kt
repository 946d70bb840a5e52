package app.billing

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nodes.BravolixTheme
import java.util.Locale

/** The BillingSuccess destination (NavHostContent; ComposeContentLambda variant 11 is its restart lambda). */
object MultipartPart {
    /** A paid upgrade: the plan and period bought; [onDone] goes on (to the usage screen). */
    @Composable
    @JvmStatic
    fun BillingSuccessScreen(planName: String, billingPeriod: String, onDone: () -> Unit) {
        val colors = BravolixTheme.LocalColors.current
        Column(
            Modifier.fillMaxSize().background(colors.bg).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(Icons.Filled.CheckCircle, null, Modifier.size(56.dp), tint = colors.success)
            Text("Payment successful", color = colors.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Text(
                "You are now on the $planName plan, billed ${billingPeriod.lowercase(Locale.ROOT)}.",
                color = colors.textSecondary, fontSize = 14.sp, textAlign = TextAlign.Center,
            )
            Button(onClick = onDone, colors = ButtonDefaults.buttonColors(containerColor = colors.accent)) { Text("Continue") }
        }
    }
}
