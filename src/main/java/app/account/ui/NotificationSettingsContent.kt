/*
 * Shows a notification panel for one device inside a parent column: a header with the device's
 * name, then two rows that each pair a label with a switch. Each switch takes its checked position
 * from a MutableState that the caller owns. On a toggle, the switch writes the new value into that
 * state and then passes the same device and value to the view model. Because the state is hoisted,
 * the starting positions come from whatever the caller put in the two states.
 */
package app.account.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.devices.DeviceViewModel
import app.nodes.BravolixColors as AppColors
import com.bravolix.clientapp.data.model.DeviceResponse

// Offline and storage alert toggles for a single device.
@Composable
fun ColumnScope.NotificationSettingsContent(
    device: DeviceResponse,
    colors: AppColors,
    viewModel: DeviceViewModel,
    offlineAlerts: MutableState<Boolean>,
    storageAlerts: MutableState<Boolean>,
) {
    Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp)) {
        // When the device name is null the header falls back to an empty suffix, so it reads as
        // just "Notifications — ".
        Text(
            "Notifications \u2014 " + (device.name ?: ""),
            color = colors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A weight of 1f gives the label column all the width the switch does not use, which
            // keeps the switch at the row's right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text("Offline alerts", color = colors.textPrimary, fontSize = 14.sp)
                Text("Notify when this node goes offline", color = colors.textSecondary, fontSize = 12.sp)
            }
            // The lambda is remembered with viewModel and device as keys, so it is rebuilt when
            // either changes and forwards toggles for the current device.
            val onOfflineChange = remember(viewModel, device) {
                { checked: Boolean ->
                    offlineAlerts.value = checked
                    // The local state is set before this call, so the switch's checked position
                    // follows the toggle through offlineAlerts.value.
                    viewModel.setOfflineAlerts(device, checked)
                }
            }
            Switch(
                checked = offlineAlerts.value,
                onCheckedChange = onOfflineChange,
                colors = SwitchDefaults.colors(
                    checkedTrackColor = colors.accent,
                    uncheckedTrackColor = colors.surfaceVariant,
                    uncheckedBorderColor = colors.surfaceVariant,
                ),
            )
        }
        Spacer(Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text("Storage alerts", color = colors.textPrimary, fontSize = 14.sp)
                Text("Notify when storage is running low", color = colors.textSecondary, fontSize = 12.sp)
            }
            // Same pattern as the offline row, but it writes storageAlerts and calls
            // setStorageAlerts.
            val onStorageChange = remember(viewModel, device) {
                { checked: Boolean ->
                    storageAlerts.value = checked
                    viewModel.setStorageAlerts(device, checked)
                }
            }
            Switch(
                checked = storageAlerts.value,
                onCheckedChange = onStorageChange,
                colors = SwitchDefaults.colors(
                    checkedTrackColor = colors.accent,
                    uncheckedTrackColor = colors.surfaceVariant,
                    uncheckedBorderColor = colors.surfaceVariant,
                ),
            )
        }
        // Extra space below the last row separates the panel from whatever the parent column
        // places next.
        Spacer(Modifier.height(24.dp))
    }
}
