/*
 * Draws the body of one device card from values the caller has already computed: a header with a
 * pulsing status dot, the name and an online label, a row of battery, temperature and memory
 * figures, a memory usage bar, and a row of action buttons. The class holds no state of its own.
 * It reads the pulse animation and the ping-visibility flag from the State objects it is handed,
 * and it writes only to dialogState. Ping, rename and remove are passed on as callbacks, so the
 * caller decides what they do.
 */
package app.devices

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BatteryAlert
import androidx.compose.material.icons.filled.BatteryFull
import androidx.compose.material.icons.filled.BatteryStd
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.NetworkCheck
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bravolix.clientapp.data.model.DeviceResponse
import com.bravolix.clientapp.data.model.PingResponse
import app.nodes.BravolixColors

/**
 * progress is the memory fraction that drives both the bar and its color, while usedMemory and
 * totalMemory are only formatted as text, so the caller must keep them consistent with progress.
 */
internal class DeviceCardContent(
    val progress: Float,
    val colors: BravolixColors,
    val device: DeviceResponse,
    val pulse: State<Float>,
    val usedMemory: Double,
    val totalMemory: Double,
    val loading: Boolean,
    val onPing: () -> Unit,
    val pingResult: PingResponse?,
    val onRename: () -> Unit,
    val onRemove: () -> Unit,
    val pingVisible: MutableState<Boolean>,
    val dialogState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(modifier = Modifier.padding(16.dp)) {
            // The status dot takes its alpha from pulse only while the device is online. Reading
            // pulse.value inside graphicsLayer means a pulse change redraws the layer instead of
            // recomposing the card. When offline, the dot is drawn fully opaque in the error
            // color.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Online status dot
                Box(
                    modifier = Modifier
                        .size(10.dp)
                        .graphicsLayer { alpha = if (device.isOnline) pulse.value else 1f }
                        .background(if (device.isOnline) colors.success else colors.error, CircleShape)
                )
                Spacer(Modifier.width(8.dp))
                // weight(1f) lets the name take all the space left after the dot, so the online
                // label stays at the row's end. A long name becomes one ellipsized line, and a
                // null name becomes an empty string.
                Text(
                    text = device.name ?: "",
                    modifier = Modifier.weight(1f),
                    color = colors.textPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    text = if (device.isOnline) "online" else "offline",
                    color = if (device.isOnline) colors.success else colors.textSecondary,
                    fontSize = 11.sp,
                )
            }
            Spacer(Modifier.height(10.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Battery level and charging indicator
                val batteryLevel = device.batteryLevel
                // The whole battery group, including its trailing spacer, is skipped when
                // batteryLevel is null, so the temperature or memory text then starts at the row's
                // edge.
                if (batteryLevel != null) {
                    val level = batteryLevel.toInt()
                    // The thresholds are strict: 61 shows the full icon, 60 and 21 show the
                    // standard icon, and 20 or below shows the alert icon. batteryColor uses the
                    // same two cut-offs, so the icon and its tint always agree.
                    val batteryIcon = when {
                        level > 60 -> Icons.Filled.BatteryFull
                        level > 20 -> Icons.Filled.BatteryStd
                        else -> Icons.Filled.BatteryAlert
                    }
                    val batteryColor = when {
                        level > 60 -> colors.success
                        level > 20 -> Color(0xFFFFEB3B)
                        else -> colors.error
                    }
                    Icon(
                        imageVector = batteryIcon,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = batteryColor,
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(text = "$level%", color = colors.textSecondary, fontSize = 12.sp)
                    // isCharging is compared with true, so a null value counts as not charging.
                    if (device.isCharging == true) {
                        Text(text = " \u26a1", color = colors.textSecondary, fontSize = 11.sp)
                    }
                    Spacer(Modifier.width(12.dp))
                }
                // Battery temperature
                val batteryTemperature = device.batteryTemperature
                if (batteryTemperature != null) {
                    val temperature = batteryTemperature.toDouble()
                    // The color is picked from the unrounded value, while the label is rounded to
                    // one decimal using the default locale. For example, 44.96 shows as 45.0°C but
                    // keeps the 40-degree color rather than the error color.
                    val temperatureColor = when {
                        temperature >= 45.0 -> colors.error
                        temperature >= 40.0 -> Color(0xFFF59E0B)
                        else -> colors.textSecondary
                    }
                    Text(
                        text = "%.1f".format(temperature) + "\u00b0C",
                        color = temperatureColor,
                        fontSize = 12.sp,
                    )
                    Spacer(Modifier.width(12.dp))
                }
                // The memory text also has weight(1f), so it absorbs whatever width the battery
                // and temperature groups leave.
                Text(
                    text = "${formatStorageSize(usedMemory)} / ${formatStorageSize(totalMemory)}",
                    modifier = Modifier.weight(1f),
                    color = colors.textSecondary,
                    fontSize = 12.sp,
                )
            }
            Spacer(Modifier.height(6.dp))
            // These cut-offs are strict too: a progress of 0.85 still gets the middle color, 0.86
            // gets the error color, and 0.6 or less gets the accent.
            val memoryColor = when {
                progress > 0.85f -> colors.error
                progress > 0.6f -> Color(0xFFD97706)
                else -> colors.accent
            }
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(3.dp)
                    .clip(RoundedCornerShape(2.dp)),
                color = memoryColor,
                trackColor = Color.White.copy(alpha = 0.08f),
            )
            Spacer(Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // While loading, the spinner replaces the ping button, so a ping cannot be started
                // again until loading turns false.
                if (loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = colors.textSecondary,
                        strokeWidth = 2.dp,
                    )
                } else {
                    IconButton(onClick = onPing, modifier = Modifier.size(32.dp)) {
                        Icon(Icons.Filled.NetworkCheck, contentDescription = null, tint = colors.textSecondary)
                    }
                }
                // Last ping result badge
                if (pingVisible.value && pingResult != null) {
                    // The badge shows only when pingVisible is true and a result exists. A
                    // reachable result shows its latency in milliseconds on a translucent success
                    // background, and an unreachable one shows Offline in error colors.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(4.dp))
                            .background(
                                if (pingResult.reachable) colors.success.copy(alpha = 0.15f)
                                else colors.error.copy(alpha = 0.15f)
                            )
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                    ) {
                        Text(
                            text = if (pingResult.reachable) "${pingResult.latencyMs}ms" else "Offline",
                            color = if (pingResult.reachable) colors.success else colors.error,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
                Spacer(Modifier.width(4.dp))
                // The info button only sets dialogState to true, and nothing in this card sets it
                // back.
                IconButton(onClick = { dialogState.value = true }, modifier = Modifier.size(32.dp)) {
                    Icon(Icons.Filled.Info, contentDescription = null, tint = colors.textSecondary)
                }
                Spacer(Modifier.width(4.dp))
                IconButton(onClick = onRename, modifier = Modifier.size(32.dp)) {
                    Icon(Icons.Filled.Edit, contentDescription = null, tint = colors.textSecondary)
                }
                Spacer(Modifier.width(4.dp))
                // Remove is tinted with the error color, unlike the other actions, and it calls
                // onRemove directly with no confirmation in this card.
                IconButton(onClick = onRemove, modifier = Modifier.size(32.dp)) {
                    Icon(Icons.Filled.Delete, contentDescription = null, tint = colors.error)
                }
            }
        }
    }
}
