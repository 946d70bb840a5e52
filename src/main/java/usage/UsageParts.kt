@file:JvmName("UsageScreensKt")
@file:JvmMultifileClass

package usage

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nodes.BravolixTheme
import com.bravolix.clientapp.data.model.SessionInfo
import com.bravolix.clientapp.data.model.TransferHistoryEntry

// The small pieces the usage screen's parts share (facade UsageScreensKt, with UsageScreens.kt).

/** A card holding one section of the screen. */
@Composable
fun SectionCard(content: @Composable () -> Unit) {
    val colors = BravolixTheme.LocalColors.current
    Column(
        Modifier.fillMaxWidth().background(colors.card, RoundedCornerShape(14.dp)).padding(16.dp),
    ) { content() }
}

/** One figure of the overview: icon and label, the value, a note below; [color] tints the value. */
@Composable
fun StatCard(icon: ImageVector, label: String, value: String, sub: String, modifier: Modifier, color: Color? = null) {
    val colors = BravolixTheme.LocalColors.current
    Column(modifier.background(colors.card, RoundedCornerShape(14.dp)).padding(14.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, null, Modifier.size(14.dp), tint = colors.textSecondary)
            Spacer(Modifier.width(6.dp))
            Text(label, color = colors.textSecondary, fontSize = 10.sp, fontFamily = FontFamily.Monospace, letterSpacing = 1.sp)
        }
        Spacer(Modifier.height(8.dp))
        Text(value, color = color ?: colors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Text(sub, color = colors.textMuted, fontSize = 11.sp)
    }
}

/** The daily transfer bars (BarChartDrawer), grown from the bottom when shown. */
@Composable
fun TransferChart(entries: List<*>, accentColor: Color) {
    val maxBytes = entries.maxOfOrNull { (it as TransferHistoryEntry).bytes }?.coerceAtLeast(1L)?.toFloat() ?: 1f
    val scale = remember { Animatable(0f) }
    LaunchedEffect(entries) { scale.animateTo(1f, tween(700)) }
    Canvas(Modifier.fillMaxWidth().height(120.dp), BarChartDrawer(entries, maxBytes, accentColor, scale.asState()))
}

/** One signed-in session: its device label (else its client type) and since when. */
@Composable
fun SessionItem(session: SessionInfo) {
    val colors = BravolixTheme.LocalColors.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(if (session.clientType == "web") Icons.Filled.Computer else Icons.Filled.PhoneAndroid, null, Modifier.size(14.dp), tint = colors.textSecondary)
        Spacer(Modifier.width(8.dp))
        Column {
            Text(session.deviceLabel ?: session.clientType ?: "Unknown", color = colors.textPrimary, fontSize = 13.sp)
            session.createdAt?.let { Text("Since ${it.take(10)}", color = colors.textMuted, fontSize = 11.sp) }
        }
    }
}

/** The list's last item: room below the last card. */
val footerItem: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }


