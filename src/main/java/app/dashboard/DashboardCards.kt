package app.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nodes.BravolixTheme.LocalColors as LocalAppColors

// The dashboard's cards (app/ui/screens/ScreenContent cases 5 and 6 draw them): an accent for the
// background, a tint for the icon and the call to action, and a border.

@Composable
fun accountCard(icon: ImageVector, label: String, accent: Color, tint: Color, border: Color, onTap: () -> Unit) {
    val colors = LocalAppColors.current
    Row(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(accent.copy(alpha = 0.15f))
            .border(1.dp, border, RoundedCornerShape(16.dp)).clickable(onClick = onTap).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, null, Modifier.size(28.dp), tint = tint)
        Spacer(Modifier.width(12.dp))
        Text(label, color = colors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    }
}

@Composable
fun actionTile(
    icon: ImageVector, title: String, subtitle: String, action: String,
    accent: Color, tint: Color, border: Color, modifier: Modifier, onClick: () -> Unit
) {
    val colors = LocalAppColors.current
    Column(
        modifier.clip(RoundedCornerShape(16.dp)).background(accent.copy(alpha = 0.15f))
            .border(1.dp, border, RoundedCornerShape(16.dp)).clickable(onClick = onClick).padding(16.dp),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Icon(icon, null, Modifier.size(28.dp), tint = tint)
        Column {
            Text(title, color = colors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            Text(subtitle, color = colors.textSecondary, fontSize = 12.sp)
        }
        Text(action, color = tint, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
    }
}
