@file:JvmName("DeviceComposables")

package app.devices

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.nodes.BravolixColors
import com.bravolix.clientapp.data.model.DeviceResponse
import com.bravolix.clientapp.data.model.EnrollmentTokenResponse
import com.bravolix.clientapp.data.model.VolumeResponse
import kotlinx.coroutines.launch
import app.nodes.BravolixTheme.LocalColors as LocalAppColors
import usage.renameDevice

// The node dialogs' pieces and the list's placeholders, which DeviceScreensKt and DevicesScreen name.

@Composable
fun RenameDialogTitle(colors: BravolixColors) {
    Text("Rename node", color = colors.textPrimary)
}

@Composable
fun RenameNameField(newName: MutableState<String>) {
    OutlinedTextField(value = newName.value, onValueChange = { newName.value = it }, singleLine = true)
}

/** The dialog closes at once; the rename runs on (usage/DeviceFileSyncAction.kt renameDevice). */
@Composable
fun RenameConfirmButton(
    viewModel: DeviceViewModel,
    device: DeviceResponse,
    colors: BravolixColors,
    newName: State<String>,
    renameTarget: MutableState<DeviceResponse?>
) {
    TextButton(onClick = {
        val id = device.id
        val name = newName.value
        viewModel.viewModelScope.launch { viewModel.renameDevice(id, name) }
        renameTarget.value = null
    }) { Text("Save", color = colors.accent) }
}

@Composable
fun DialogCancelButton(target: MutableState<DeviceResponse?>, colors: BravolixColors) {
    TextButton(onClick = { target.value = null }) { Text("Cancel", color = colors.textSecondary) }
}

@Composable
fun DeleteDialogTitle(device: DeviceResponse, colors: BravolixColors) {
    Text("Unenroll \"" + (device.name ?: "") + "\"?", color = colors.textPrimary)
}

@Composable
fun DeleteDialogText(colors: BravolixColors) {
    Text("The node will stop receiving files. This cannot be undone.", color = colors.textSecondary)
}

@JvmField
val removeButtonContent: @Composable RowScope.() -> Unit = { Text("Unenroll", color = Color.White) }

/** The dialog closes at once; the unlink and the reload run on (DeviceFetchCoroutine requestDeviceAction). */
@Composable
fun DeleteConfirmButton(
    viewModel: DeviceViewModel,
    device: DeviceResponse,
    colors: BravolixColors,
    deleteTarget: MutableState<DeviceResponse?>
) {
    Button(
        onClick = {
            val id = device.id
            viewModel.viewModelScope.launch { viewModel.requestDeviceAction(id) }
            deleteTarget.value = null
        },
        colors = ButtonDefaults.buttonColors(containerColor = colors.danger),
        content = removeButtonContent
    )
}

/** A grey card the height of a node's card, shown while the first list loads. */
@Composable
fun DeviceRowPlaceholder() {
    Box(
        Modifier.fillMaxWidth().height(120.dp).clip(RoundedCornerShape(16.dp))
            .background(LocalAppColors.current.surface)
    )
}

/** The connected volumes under a node's card, one showVolumeUsage row each. */
@Composable
fun VolumeListItems(colors: BravolixColors, volumes: List<VolumeResponse>) {
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(0.dp, 0.dp, 8.dp, 8.dp))
            .background(colors.accentSecondary.copy(alpha = 0.05f)).padding(8.dp, 4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        for (volume in volumes) showVolumeUsage(volume)
    }
}

/** The enrollment sheet: EnrollmentScreen's steps, then the error the last token request gave (e.g. the plan's node limit). */
@Composable
fun EnrollmentSheetContent(
    step: MutableState<Int>,
    colors: BravolixColors,
    viewModel: DeviceViewModel,
    deviceName: MutableState<String>,
    enrollmentError: State<String?>,
    enrollmentToken: State<EnrollmentTokenResponse?>,
    onDismiss: () -> Unit
) {
    Column {
        EnrollmentScreen(step, enrollmentToken, deviceName, viewModel.loadingFlow.collectAsState(), viewModel, onDismiss, colors)
        enrollmentError.value?.let { Text(it, Modifier.padding(24.dp, 0.dp, 24.dp, 16.dp), color = colors.error, fontSize = 13.sp) }
    }
}
