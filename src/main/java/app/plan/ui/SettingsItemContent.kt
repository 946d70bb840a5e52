package app.plan.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.automirrored.filled.TrendingUp
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.ui.readBoolean as sectionLabel
import app.support.PageComposables
import app.support.PageDefaults

/**
 * Button labels and headings of the settings-like screens, one fixed piece per [variant]
 * (SettingsItemContent.java is its compiled form). Callers choose by number, so the numbers stay.
 */
class SettingsItemContent(val variant: Int) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(scope: Any?) {
        when (variant) {
            0 -> IconLabel(Icons.Filled.Refresh, 14, 6, "Retry")
            1 -> sectionLabel("ACCOUNT")
            2 -> sectionLabel("PLAN & BILLING")
            3 -> Text("Cancel Subscription", fontWeight = FontWeight.SemiBold)
            4 -> Text("Yes, cancel", fontSize = 13.sp)
            5 -> Text("Keep Plan")
            6 -> Text("Revoke", fontSize = 13.sp)
            7 -> sectionLabel("DATA & PRIVACY")
            8 -> IconLabel(Icons.Filled.DeleteForever, 16, 6, "Delete Account", weight = FontWeight.SemiBold)
            9 -> Text("Cancel")
            10 -> Spacer(Modifier.height(16.dp))
            11 -> IconLabel(Icons.AutoMirrored.Filled.Logout, 18, 8, "Sign Out", 14.sp, FontWeight.SemiBold)
            12 -> Text("Sign Out", fontWeight = FontWeight.SemiBold)
            13 -> Text("Export", fontWeight = FontWeight.SemiBold)
            14 -> Text("OK", fontWeight = FontWeight.SemiBold)
            15 -> sectionLabel("APPEARANCE & NOTIFICATIONS")
            16 -> IconLabel(Icons.Filled.AttachFile, 16, 4, "Attach file", 13.sp)
            17 -> Text("Close", color = Color(0xFFDC2626), fontSize = 13.sp)
            18 -> Text("Close ticket", color = Color(0xFFDC2626))
            19 -> Text("Cancel")
            20 -> Text("Download")
            21 -> Text("Retry")
            22 -> IconLabel(Icons.AutoMirrored.Filled.TrendingUp, 14, 4, "Upgrade", 12.sp, FontWeight.SemiBold)
            23 -> Spacer(Modifier.height(8.dp))
            24 -> Text("OK")
            25 -> Text("Cancel Subscription")
            26 -> PageComposables.titledBanner("APP INFO", PageDefaults.standard)
            27 -> Spacer(Modifier.height(24.dp))
            28 -> Text("Dismiss", fontSize = 12.sp)
            // Every value outside 0 to 28 draws a 4dp spacer.
            else -> Spacer(Modifier.height(4.dp))
        }
    }

    @Composable
    private fun IconLabel(icon: ImageVector, size: Int, gap: Int, text: String, fontSize: TextUnit = TextUnit.Unspecified, weight: FontWeight? = null) {
        Icon(icon, null, Modifier.size(size.dp))
        Spacer(Modifier.width(gap.dp))
        Text(text, fontSize = fontSize, fontWeight = weight)
    }
}
