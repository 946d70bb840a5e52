/*
 * Loads a device's connected volumes for the upload sheet and writes the outcome into Compose
 * state. DeviceVolumesLoader is a suspend lambda over the sheet's MutableState holders. Depending
 * on kind, it calls one of three loaders and passes the same holders in different parameter
 * orders. Each loader sets the loading flag, requests the device's volume list, keeps the
 * connected entries and treats any exception as an empty list, then clears the flag. An empty list
 * goes to resetFilterState with the device id and name; otherwise the volumes are stored and the
 * step becomes 1.
 */
package app.files2

import androidx.compose.runtime.MutableState
import app.api.client.ApiClient
import app.filebrowser.SelectionMode as PickerMode
import com.bravolix.clientapp.data.model.DeviceResponse
import com.bravolix.clientapp.data.model.VolumeResponse
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The volume loaders as Java launches them, with the upload sheet's states in one order: loading,
 * sheet shown, step, volumes, then the picker's volume id, volume label, node id, node name,
 * action, mode and shown, then the target node's id and name. Kind 0 is the sheet's node row, 1
 * Browse, 2 the picked files.
 */
class DeviceVolumesLoader(
    private val device: DeviceResponse,
    private val loading: MutableState<Boolean>,
    private val sheetShown: MutableState<Boolean>,
    private val step: MutableState<Int>,
    private val volumes: MutableState<List<VolumeResponse?>>,
    private val volumeId: MutableState<Int?>,
    private val volumeLabel: MutableState<String?>,
    private val nodeId: MutableState<Int>,
    private val nodeName: MutableState<String>,
    private val action: MutableState<String>,
    private val mode: MutableState<PickerMode>,
    private val pickerShown: MutableState<Boolean>,
    private val targetId: MutableState<Int>,
    private val targetName: MutableState<String>,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Any kind other than 0 or 1 runs the Alt loader.
     */
    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        // Kind 0 passes targetId and targetName as the device id and name states, so the target is
        // written before the request and stays set even when no volume comes back.
        0 -> loadConnectedVolumesWithDeviceId(device, loading, targetId, targetName, sheetShown, step, volumes, volumeId,
            volumeLabel, nodeId, nodeName, action, mode, pickerShown)
        // Kinds 1 and 2 get their arguments in the constructor's own order, and the loaders they
        // call take the same steps.
        1 -> loadConnectedVolumes(device, loading, sheetShown, step, volumes, volumeId, volumeLabel, nodeId, nodeName,
            action, mode, pickerShown, targetId, targetName)
        else -> loadConnectedVolumesAlt(device, loading, sheetShown, step, volumes, volumeId, volumeLabel, nodeId,
            nodeName, action, mode, pickerShown, targetId, targetName)
    }
}

/**
 * On success, this loader only stores the volumes and sets step 1. Unlike the other two loaders,
 * it never sets the picker-visible state to true.
 */
internal suspend fun loadConnectedVolumesWithDeviceId(
    device: DeviceResponse,
    loadingState: MutableState<Boolean>,
    deviceIdState: MutableState<Int>,
    deviceNameState: MutableState<String>,
    pickerVisibleState: MutableState<Boolean>,
    stepState: MutableState<Int>,
    connectedVolumesState: MutableState<List<VolumeResponse?>>,
    statusState: MutableState<Int?>,
    errorState: MutableState<String?>,
    progressState: MutableState<Int>,
    emptyState: MutableState<String>,
    retryState: MutableState<String>,
    idState: MutableState<PickerMode>,
    nameState: MutableState<Boolean>
) {
    setVisibleState(loadingState, true)
    deviceIdState.value = device.id
    // A null device name is stored as an empty string, here and in the reset call below.
    deviceNameState.value = device.name ?: ""

    // A failed request counts as a device without connected volumes.
    val volumes = try {
        // Only volumes with isConnected true are kept. For example, three returned volumes with
        // one connected give a one-element list.
        ApiClient.service.listDeviceVolumes(device.id).filter { it.isConnected }
    } catch (e: Exception) {
        emptyList()
    }

    // The flag is cleared on both success and failure, because the catch above returns normally.
    setVisibleState(loadingState, false)

    // The list is empty either because nothing is connected or because the request failed. In both
    // cases the states go to resetFilterState with the device id, the name and two nulls, and the
    // step is not advanced.
    if (volumes.isEmpty()) {
        resetFilterState(
            pickerVisibleState,
            stepState,
            connectedVolumesState,
            statusState,
            errorState,
            progressState,
            emptyState,
            retryState,
            idState,
            nameState,
            device.id,
            device.name ?: "",
            null,
            null
        )
        return
    }

    connectedVolumesState.value = volumes
    // The step moves to 1 only after the volume list has been stored.
    setIntState(stepState, 1)
}

/**
 * The selected device id and name are written only once connected volumes exist. After that the
 * volumes are stored, step 1 is set and the picker-visible state is turned on through
 * setEnabledState.
 */
internal suspend fun loadConnectedVolumes(
    device: DeviceResponse,
    loadingState: MutableState<Boolean>,
    pickerVisibleState: MutableState<Boolean>,
    stepState: MutableState<Int>,
    volumesState: MutableState<List<VolumeResponse?>>,
    statusState: MutableState<Int?>,
    errorState: MutableState<String?>,
    progressState: MutableState<Int>,
    emptyState: MutableState<String>,
    retryState: MutableState<String>,
    idState: MutableState<PickerMode>,
    nameState: MutableState<Boolean>,
    selectedDeviceIdState: MutableState<Int>,
    selectedDeviceNameState: MutableState<String>
) {
    setVisibleState(loadingState, true)
    val volumes = try {
        ApiClient.service.listDeviceVolumes(device.id).filter { it.isConnected }
    } catch (e: Exception) {
        emptyList()
    }
    setVisibleState(loadingState, false)

    // An empty result leaves the selected device id and name untouched.
    if (volumes.isEmpty()) {
        resetFilterState(
            pickerVisibleState,
            stepState,
            volumesState,
            statusState,
            errorState,
            progressState,
            emptyState,
            retryState,
            idState,
            nameState,
            device.id,
            device.name ?: "",
            null,
            null
        )
    } else {
        selectedDeviceIdState.value = device.id
        selectedDeviceNameState.value = device.name ?: ""
        volumesState.value = volumes
        setIntState(stepState, 1)
        setEnabledState(pickerVisibleState, true)
    }
}

/**
 * Takes the same steps as loadConnectedVolumes, written with an early return instead of an else
 * branch.
 */
internal suspend fun loadConnectedVolumesAlt(
    device: DeviceResponse,
    loadingState: MutableState<Boolean>,
    pickerVisibleState: MutableState<Boolean>,
    stepState: MutableState<Int>,
    volumesState: MutableState<List<VolumeResponse?>>,
    statusState: MutableState<Int?>,
    errorState: MutableState<String?>,
    progressState: MutableState<Int>,
    emptyState: MutableState<String>,
    retryState: MutableState<String>,
    idState: MutableState<PickerMode>,
    nameState: MutableState<Boolean>,
    selectedDeviceIdState: MutableState<Int>,
    selectedDeviceNameState: MutableState<String>
) {
    setVisibleState(loadingState, true)
    val volumes = try {
        ApiClient.service.listDeviceVolumes(device.id).filter { it.isConnected }
    } catch (e: Exception) {
        emptyList()
    }
    setVisibleState(loadingState, false)

    if (volumes.isEmpty()) {
        resetFilterState(
            pickerVisibleState,
            stepState,
            volumesState,
            statusState,
            errorState,
            progressState,
            emptyState,
            retryState,
            idState,
            nameState,
            device.id,
            device.name ?: "",
            null,
            null
        )
        // The early return skips the device, volume and step writes below.
        return
    }

    selectedDeviceIdState.value = device.id
    selectedDeviceNameState.value = device.name ?: ""
    volumesState.value = volumes
    setIntState(stepState, 1)
    // The picker-visible state is turned on last, after the step has moved to 1.
    setEnabledState(pickerVisibleState, true)
}
