package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nodes.BravolixTheme.LocalColors

/** A card section's title. */
@Composable
fun SectionHeader(text: String) {
    Text(text, color = LocalColors.current.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
}

/** An icon beside a label and its value. */
@Composable
fun InfoRow(icon: ImageVector, label: String, value: String) {
    val c = LocalColors.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, null, Modifier.size(18.dp), tint = c.textSecondary)
        Spacer(Modifier.width(12.dp))
        Column {
            Text(label, color = c.textSecondary, fontSize = 12.sp)
            Text(value, color = c.textPrimary, fontSize = 14.sp)
        }
    }
}
