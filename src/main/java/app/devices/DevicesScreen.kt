/*
 * Renders the devices screen from a device list plus shared state holders. It derives the online
 * count and summed storage on each recomposition, then picks one of three bodies: loading
 * placeholders, an empty state or the real list. Pings, selection and the two target holders are
 * not read here; they are passed unchanged to every list row. The header always shows, while the
 * stats row needs at least one device.
 */
package app.devices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeviceHub
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.EmptyState
import app.nodes.BravolixColors
import com.bravolix.clientapp.data.model.DeviceResponse
import com.bravolix.clientapp.data.model.PingResponse

/**
 * Devices screen: header with enrolled/online counts, a stats row,
 * and the node list (or a loading list / empty state).
 */
@Composable
internal fun DevicesScreen(
    devices: List<DeviceResponse>,
    isLoading: State<Boolean>,
    viewModel: DeviceViewModel,
    colors: BravolixColors,
    pings: State<Map<Int, PingResponse>>,
    selectedId: State<Int?>,
    revokeTarget: MutableState<DeviceResponse?>,
    deleteTarget: MutableState<DeviceResponse?>
) {
    // Counts only devices whose isOnline is true, so the header and the ONLINE card use the same
    // number.
    val online = devices.count { it.isOnline }
    // Devices with no storage value are dropped before summing, so sizes 2.5, null and 1.0 give
    // 3.5.
    val totalGb = devices.mapNotNull { it.totalStorageGb }.sum()

    // The body's branches below take weight(1f), so the loading list, empty state or device list
    // fills whatever height the header and stats row leave.
    Column(modifier = Modifier.fillMaxSize()) {
        // Header
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text("Your Nodes", fontSize = 28.sp, fontWeight = FontWeight.ExtraBold, color = colors.textPrimary)
                Text(
                    "${devices.size} enrolled · $online online",
                    fontSize = 13.sp,
                    color = colors.textSecondary
                )
            }
        }

        // Stats row
        if (devices.isNotEmpty()) {
            // Skipped for an empty list, so the stats cards never show zero counts next to the
            // empty state.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                showLabeledRow("ENROLLED", "${devices.size}", "nodes", Modifier.weight(1f))
                showLabeledRow("ONLINE", "$online", "right now", Modifier.weight(1f))
                // A zero total shows a dash, which also covers a list where every device lacks
                // storage; otherwise 3.5 renders as "3.5 GB" with the default locale's decimal
                // separator.
                showLabeledRow(
                    "STORAGE",
                    if (totalGb == 0.0) "—" else "%.1f GB".format(totalGb),
                    "capacity",
                    Modifier.weight(1f)
                )
            }
        }

        // Content
        if (isLoading.value && devices.isEmpty()) {
            // Placeholders appear only while loading with no devices yet; a reload over an
            // existing list keeps showing the real rows.
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(horizontal = 24.dp, vertical = 4.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Always three placeholder rows, independent of how many devices will arrive.
                items(3) { DeviceRowPlaceholder() }
            }
        } else if (devices.isEmpty()) {
            // Reached only when loading has finished and the list is still empty.
            EmptyState(
                icon = Icons.Filled.DeviceHub,
                title = "No nodes enrolled",
                message = "Tap + to enroll your first node.",
                modifier = Modifier.weight(1f)
            )
        } else {
            LazyColumn(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(horizontal = 24.dp, vertical = 4.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Rename and delete only store the device in revokeTarget or deleteTarget; the
                // dialogs act on it.
                val rows = ArrayList(devices)
                // The count comes from devices, which matches rows because rows is a copy of the
                // same list.
                items(devices.size) { index ->
                    DeviceListItem(rows, viewModel, pings, selectedId, revokeTarget, deleteTarget)(this, index)
                }
            }
        }
    }
}
