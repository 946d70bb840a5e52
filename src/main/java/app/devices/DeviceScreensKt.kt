/*
 * Device screens built with Compose, plus a helper that posts device alert notifications. Screen
 * state comes from DeviceViewModel flows collected as Compose state, while local remembered flags
 * and nullable targets decide when sheets and dialogs appear. Setting a flag to false or a target
 * to null removes that sheet or dialog, which also drops any state remembered inside it. The
 * enrollment sheet moves from step 0 to 1 when a token arrives and to 2 when enrollment completes.
 * The volume list loads on demand for each device and shows only connected volumes.
 */
@file:JvmName("DeviceScreensKt")

package app.devices

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Storage
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import app.account.ui.NotificationSettingsContent
import com.bravolix.clientapp.MainActivity
import com.bravolix.clientapp.data.model.DeviceResponse
import com.bravolix.clientapp.data.model.PingResponse
import com.bravolix.clientapp.data.model.VolumeResponse
import components.SectionCard
import components.cardBorder
import app.nodes.BravolixTheme.LocalColors as LocalAppColors

/**
 * Posts or replaces the notification with this id. The id is also the PendingIntent request code,
 * so each id gets its own intent, and reusing an id replaces both. CLEAR_TOP with SINGLE_TOP
 * brings an existing MainActivity forward instead of stacking a new one on top.
 */
fun showDeviceAlert(id: Int, context: Context, title: String?, text: String) {
    val intent = Intent(context, MainActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    }
    // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later. FLAG_UPDATE_CURRENT
    // keeps the existing PendingIntent for a reused id and replaces its intent contents.
    val pendingIntent = PendingIntent.getActivity(
        context, id, intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    // On Android 8 and later the notification only appears if a channel named "device_alerts"
    // exists. A null title falls back to a fixed name, and auto-cancel removes the notification
    // when it is tapped.
    val builder = NotificationCompat.Builder(context, "device_alerts")
        .setSmallIcon(android.R.drawable.ic_dialog_info)
        .setContentTitle(title ?: "Brimvale Node")
        .setContentText(text)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)

    // When the user has turned off notifications for the app, the alert is dropped silently and no
    // error is raised.
    with(NotificationManagerCompat.from(context)) {
        if (areNotificationsEnabled()) {
            notify(id, builder.build())
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showDeviceDetails(
    device: DeviceResponse,
    ping: PingResponse?,
    isBusy: Boolean,
    onRename: () -> Unit,
    onDelete: () -> Unit,
    onPing: () -> Unit,
    viewModel: DeviceViewModel
) {
    val colors = LocalAppColors.current
    val showAlertSettings = remember { mutableStateOf(false) }
    val pingHighlight = remember { mutableStateOf(false) }
    // Runs again whenever the ping result changes, so the highlight is on while a ping result is
    // present and off once it is cleared.
    LaunchedEffect(ping) {
        pingHighlight.value = ping != null
    }
    // Pulsing alpha used by the online indicator
    val pulse = rememberInfiniteTransition().animateFloat(
        initialValue = 1.0f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(tween(900, easing = FastOutSlowInEasing), RepeatMode.Reverse)
    )

    // Used storage is total minus available. For example, a total of 64 and available of 16 give
    // used 48 and usage 0.75. A missing total becomes 0, and a missing available value makes used
    // equal total.
    val totalGb = device.totalStorageGb ?: 0.0
    val usedGb = totalGb - (device.availableStorageGb ?: 0.0)
    val total = device.totalStorageGb ?: 0.0
    // The total > 0 check avoids dividing by zero, so a device that reports no total shows zero
    // usage.
    val usage = if (total > 0.0) (usedGb / total).toFloat() else 0f

    SectionCard(modifier = Modifier.fillMaxWidth().cardBorder()) {
        // DeviceCardContent returns a content lambda, which is applied at once to the SectionCard
        // receiver scope.
        DeviceCardContent(
            usage, colors, device, pulse, usedGb, total, isBusy, onPing, ping,
            onRename, onDelete, pingHighlight, showAlertSettings
        )(this)
    }

    if (showAlertSettings.value) {
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // The keys combine a prefix with the device id and default to enabled. These remembered
        // values live inside the if block, so reopening the sheet reads the stored preferences
        // again.
        val offlineAlerts = remember {
            mutableStateOf(viewModel.prefsHolder.prefs.getBoolean("dev_offline_" + device.id, true))
        }
        val storageAlerts = remember {
            mutableStateOf(viewModel.prefsHolder.prefs.getBoolean("dev_storage_" + device.id, true))
        }
        ModalBottomSheet(
            onDismissRequest = { showAlertSettings.value = false },
            sheetState = sheetState,
            containerColor = colors.surface
        ) {
            NotificationSettingsContent(device, colors, viewModel, offlineAlerts, storageAlerts)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showDeviceList(deviceViewModel: DeviceViewModel?) {
    // With no view model passed in, one is taken from the nearest ViewModelStoreOwner. Several
    // screens that use that owner share the same instance.
    val viewModel = deviceViewModel ?: viewModel<DeviceViewModel>()
    val colors = LocalAppColors.current
    val devices = viewModel.devices.collectAsState()
    val pings = viewModel.pings.collectAsState()
    val isRefreshing = viewModel.isRefreshing.collectAsState()
    // These results are discarded. Reading them still subscribes this composable, so it recomposes
    // when enrollment state changes.
    viewModel.enrollmentToken.collectAsState()
    viewModel.enrollmentError.collectAsState()
    viewModel.enrollmentComplete.collectAsState()
    val statusMessage = viewModel.statusMessage.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    // Devices marked unenrolled stay in the view model but are hidden from the list.
    val enrolledDevices = devices.value.filter { !it.isUnenrolled }

    val showEnrollment = remember { mutableStateOf(false) }
    // A non-null target opens the matching dialog for that device. Setting it back to null closes
    // the dialog.
    val renameTarget = remember { mutableStateOf<DeviceResponse?>(null) }
    val deleteTarget = remember { mutableStateOf<DeviceResponse?>(null) }

    Box(modifier = Modifier.fillMaxSize().background(colors.background, RectangleShape)) {
        PullToRefreshBox(
            isRefreshing = isRefreshing.value,
            onRefresh = { viewModel.refresh() },
            modifier = Modifier.fillMaxSize()
        ) {
            DevicesScreen(
                enrolledDevices, isLoading, viewModel, colors, pings, viewModel.selectedDeviceId.collectAsState(), renameTarget, deleteTarget
            )
        }
        // clearEnrollment runs both before the sheet opens and when it is dismissed, so a new
        // session does not start from a previous token or completion flag.
        FloatingActionButton(
            onClick = {
                viewModel.clearEnrollment()
                showEnrollment.value = true
            },
            modifier = Modifier.align(Alignment.BottomEnd).padding(20.dp),
            shape = CircleShape,
            containerColor = colors.accent,
            contentColor = Color.White
        ) {
            Icon(Icons.Default.Add, contentDescription = null)
        }
    }

    if (showEnrollment.value) {
        showEnrollmentDialog(viewModel) {
            showEnrollment.value = false
            viewModel.clearEnrollment()
        }
    }

    val renaming = renameTarget.value
    if (renaming != null) {
        val dialogColors = LocalAppColors.current
        // The draft name is seeded from the device name, with null treated as empty. It is
        // discarded when the dialog leaves composition.
        val newName = remember { mutableStateOf(renaming.name ?: "") }
        AlertDialog(
            onDismissRequest = { renameTarget.value = null },
            confirmButton = { RenameConfirmButton(viewModel, renaming, dialogColors, newName, renameTarget) },
            dismissButton = { DialogCancelButton(renameTarget, dialogColors) },
            title = { RenameDialogTitle(dialogColors) },
            text = { RenameNameField(newName) },
            containerColor = dialogColors.surface
        )
    }

    val deleting = deleteTarget.value
    if (deleting != null) {
        val dialogColors = LocalAppColors.current
        AlertDialog(
            onDismissRequest = { deleteTarget.value = null },
            confirmButton = { DeleteConfirmButton(viewModel, deleting, dialogColors, deleteTarget) },
            dismissButton = { DialogCancelButton(deleteTarget, dialogColors) },
            title = { DeleteDialogTitle(deleting, dialogColors) },
            text = { DeleteDialogText(dialogColors) },
            containerColor = dialogColors.surface
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showEnrollmentDialog(viewModel: DeviceViewModel, onDismiss: () -> Unit) {
    val colors = LocalAppColors.current
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val enrollmentToken = viewModel.enrollmentToken.collectAsState()
    val enrollmentError = viewModel.enrollmentError.collectAsState()
    val enrollmentComplete = viewModel.enrollmentComplete.collectAsState()
    val deviceName = remember { mutableStateOf("") }
    // Step 0 is the starting step. The two effects below only move the step forward: to 1 once a
    // token is non-null, and to 2 once enrollment is complete. If both become true in the same
    // frame, the later effect wins and the step ends at 2.
    val step = remember { mutableStateOf(0) }

    LaunchedEffect(enrollmentToken.value) {
        if (enrollmentToken.value != null) step.value = 1
    }
    LaunchedEffect(enrollmentComplete.value) {
        if (enrollmentComplete.value) step.value = 2
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colors.surface
    ) {
        EnrollmentSheetContent(step, colors, viewModel, deviceName, enrollmentError, enrollmentToken, onDismiss)
    }
}

@Composable
fun showVolumeList(deviceId: Int, viewModel: DeviceViewModel) {
    val colors = LocalAppColors.current
    // Loads volumes once per device id rather than on every recomposition.
    LaunchedEffect(deviceId) {
        viewModel.loadVolumes(deviceId)
    }
    // Returns early while no entry exists for this device, and also when no volume is connected.
    // In both cases nothing at all is drawn.
    val volumes = viewModel.volumesByDevice.collectAsState().value[deviceId] ?: return
    val connectedVolumes = volumes.filter { it.isConnected }
    if (connectedVolumes.isEmpty()) return

    val expanded = remember { mutableStateOf(true) }
    // The arrow points down at 0 degrees while collapsed and flips to 180 degrees while expanded.
    // The value animates between the two.
    val chevronRotation = animateFloatAsState(if (expanded.value) 180f else 0f, label = "chevron")
    // Header corners flatten at the bottom while the list is open
    val bottomCorner = if (expanded.value) 0.dp else 8.dp

    Column(modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 2.dp, bottom = 4.dp)) {
        // A 1dp by 8dp faint line drawn above the header.
        Box(
            modifier = Modifier
                .padding(start = 16.dp)
                .width(1.dp)
                .height(8.dp)
                .background(colors.primary.copy(alpha = 0.25f), RectangleShape)
        )
        // Clipping comes before background and clickable so the fill and ripple follow the rounded
        // shape. Padding comes after clickable so the whole header, padding included, responds to
        // taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp, 8.dp, bottomCorner, bottomCorner))
                .background(colors.primary.copy(alpha = 0.08f), RectangleShape)
                .clickable { expanded.value = !expanded.value }
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(Icons.Filled.Storage, null, Modifier.size(14.dp), tint = colors.primary)
            Spacer(Modifier.width(6.dp))
            Text(
                "EXTERNAL VOLUMES",
                modifier = Modifier.weight(1f),
                color = colors.primary,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.8.sp
            )
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(colors.primary.copy(alpha = 0.18f), RectangleShape)
                    .padding(horizontal = 6.dp, vertical = 2.dp)
            ) {
                // The badge counts connected volumes only, matching the list below.
                Text(
                    connectedVolumes.size.toString(),
                    color = colors.primary,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(Modifier.width(4.dp))
            // The rotation is read inside graphicsLayer, so the chevron animation updates the
            // layer without re-measuring the row.
            Icon(
                Icons.Filled.KeyboardArrowDown,
                null,
                Modifier.size(16.dp).graphicsLayer { rotationZ = chevronRotation.value },
                tint = colors.primary
            )
        }
        // The list expands vertically while fading in and shrinks while fading out, driven by the
        // same flag as the chevron.
        AnimatedVisibility(
            visible = expanded.value,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut()
        ) {
            VolumeListItems(colors, connectedVolumes)
        }
    }
}

/**
 * The caller's modifier is applied first, so any size or spacing it sets sits outside the rounded
 * clip and inner padding.
 */
@Composable
fun showLabeledRow(
    label: String,
    value: String,
    detail: String,
    modifier: Modifier
) {
    val colors = LocalAppColors.current
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(14.dp))
            .background(colors.surface, RectangleShape)
            .padding(12.dp)
    ) {
        Column {
            Text(
                label,
                color = colors.textSecondary,
                fontSize = 9.sp,
                fontFamily = FontFamily.Monospace,
                letterSpacing = 1.sp
            )
            Spacer(Modifier.height(6.dp))
            Text(value, color = colors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text(detail, Modifier.padding(top = 2.dp), color = colors.textSecondary, fontSize = 11.sp)
        }
    }
}

@Composable
fun showVolumeUsage(volume: VolumeResponse) {
    val colors = LocalAppColors.current
    // For example, with totalBytes at 10 GiB and freeBytes at 2 GiB, used is 8 GiB and progress is
    // 0.8, and the text reads "2.0 GB free". A total of zero gives zero progress instead of
    // dividing by zero.
    val usedBytes = volume.totalBytes - volume.freeBytes
    val progress = if (volume.totalBytes > 0) {
        usedBytes.toFloat() / volume.totalBytes.toFloat()
    } else 0f
    val freeGb = volume.freeBytes.toDouble() / (1024.0 * 1024.0 * 1024.0)
    // String.format uses the default locale, so the decimal separator can be a comma.
    val freeText = String.format("%.1f GB free", freeGb)

    Row(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).padding(6.dp, 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(colors.primary.copy(alpha = 0.15f), RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(Icons.Filled.Storage, null, Modifier.size(18.dp), tint = colors.primary)
        }
        Spacer(Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                volume.label ?: "",
                color = colors.textPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(freeText, color = colors.textSecondary, fontSize = 11.sp)
            Spacer(Modifier.height(4.dp))
            // Usage above 80% is drawn in the error color
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier.fillMaxWidth().height(3.dp).clip(RoundedCornerShape(2.dp)),
                color = if (progress > 0.8f) colors.error else colors.accent,
                trackColor = Color.White.copy(alpha = 0.08f),
                strokeCap = StrokeCap.Butt,
                gapSize = 0.dp
            )
        }
    }
}

/**
 * Values of 1 or more are shown in GB with one decimal, and smaller values are converted to MB
 * with no decimals. For example, 1.5 gives "1.5 GB" and 0.25 gives "256 MB". Rounding can show
 * values just under 1, such as 0.9999, as "1024 MB".
 */
fun formatStorageSize(sizeGb: Double): String {
    return if (sizeGb >= 1.0) {
        String.format("%.1f GB", sizeGb)
    } else {
        String.format("%.0f MB", sizeGb * 1024.0)
    }
}
