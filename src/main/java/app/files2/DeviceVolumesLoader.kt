package app.files2

import androidx.compose.runtime.MutableState
import app.api.client.ApiClient
import com.bravolix.clientapp.data.model.DeviceResponse
import com.bravolix.clientapp.data.model.VolumeResponse

/**
 * Records the device before the request, so its id and name stay set even when no connected volume
 * is found. On success it only stores the list and moves to step 1; unlike the other two loaders,
 * it does not turn on pickerVisibleState.
 */
internal suspend fun loadConnectedVolumesWithDeviceId(
    device: DeviceResponse,
    loadingState: MutableState<Boolean>,
    deviceIdState: MutableState<Int?>,
    deviceNameState: MutableState<String>,
    pickerVisibleState: MutableState<Boolean>,
    stepState: MutableState<Int>,
    connectedVolumesState: MutableState<List<VolumeResponse?>>,
    statusState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    progressState: MutableState<Boolean>,
    emptyState: MutableState<Boolean?>,
    retryState: MutableState<Boolean>,
    idState: MutableState<Int?>,
    nameState: MutableState<String?>
) {
    setVisibleState(loadingState = loadingState, value = true)
    deviceIdState.value = device.id
    deviceNameState.value = device.name ?: ""

    // A failed request counts as a device without connected volumes.
    val volumes = try {
        // Only connected volumes are kept, so disconnected ones never reach volume selection.
        ApiClient.service.listDeviceVolumes(device.id).filter { it.isConnected }
    } catch (e: Exception) {
        emptyList()
    }

    // Loading is cleared on both outcomes, because a failed request has already been turned into
    // an empty list.
    setVisibleState(loadingState = loadingState, value = false)

    // No connected volumes (or a failed request) resets the filter flow with this device as the
    // source, instead of advancing the step.
    if (volumes.isEmpty()) {
        resetFilterState(
            volumesState = pickerVisibleState,
            stepState = stepState,
            connectedVolumesState = connectedVolumesState,
            statusState = statusState,
            errorState = errorState,
            progressState = progressState,
            emptyState = emptyState,
            retryState = retryState,
            idState = idState,
            nameState = nameState,
            sourceDeviceId = device.id,
            sourceDeviceName = device.name ?: "",
            showSnackbar = null,
            onFilesLoaded = null
        )
        return
    }

    connectedVolumesState.value = volumes
    // Step 1 is reached only after a non-empty list has been stored.
    setIntState(stepState = stepState, value = 1)
}

/**
 * Same request as above, but the selected device is written only when connected volumes exist, and
 * the picker is then made visible.
 */
internal suspend fun loadConnectedVolumes(
    device: DeviceResponse,
    loadingState: MutableState<Boolean>,
    pickerVisibleState: MutableState<Boolean>,
    stepState: MutableState<Int>,
    volumesState: MutableState<List<VolumeResponse?>>,
    statusState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    progressState: MutableState<Boolean>,
    emptyState: MutableState<Boolean?>,
    retryState: MutableState<Boolean>,
    idState: MutableState<Int?>,
    nameState: MutableState<String?>,
    selectedDeviceIdState: MutableState<Int?>,
    selectedDeviceNameState: MutableState<String>
) {
    setVisibleState(loadingState = loadingState, value = true)
    val volumes = try {
        ApiClient.service.listDeviceVolumes(device.id).filter { it.isConnected }
    } catch (e: Exception) {
        emptyList()
    }
    setVisibleState(loadingState = loadingState, value = false)

    if (volumes.isEmpty()) {
        resetFilterState(
            volumesState = pickerVisibleState,
            stepState = stepState,
            connectedVolumesState = volumesState,
            statusState = statusState,
            errorState = errorState,
            progressState = progressState,
            emptyState = emptyState,
            retryState = retryState,
            idState = idState,
            nameState = nameState,
            sourceDeviceId = device.id,
            sourceDeviceName = device.name ?: "",
            showSnackbar = null,
            onFilesLoaded = null
        )
    } else {
        // An empty result returns through the reset branch without touching these, so the previous
        // selection is kept.
        selectedDeviceIdState.value = device.id
        selectedDeviceNameState.value = device.name ?: ""
        volumesState.value = volumes
        setIntState(stepState = stepState, value = 1)
        setEnabledState(pickerVisibleState, true)
    }
}

/**
 * Behaves the same as loadConnectedVolumes, with an early return in place of the else branch.
 */
internal suspend fun loadConnectedVolumesAlt(
    device: DeviceResponse,
    loadingState: MutableState<Boolean>,
    pickerVisibleState: MutableState<Boolean>,
    stepState: MutableState<Int>,
    volumesState: MutableState<List<VolumeResponse?>>,
    statusState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    progressState: MutableState<Boolean>,
    emptyState: MutableState<Boolean?>,
    retryState: MutableState<Boolean>,
    idState: MutableState<Int?>,
    nameState: MutableState<String?>,
    selectedDeviceIdState: MutableState<Int?>,
    selectedDeviceNameState: MutableState<String>
) {
    setVisibleState(loadingState = loadingState, value = true)
    val volumes = try {
        ApiClient.service.listDeviceVolumes(device.id).filter { it.isConnected }
    } catch (e: Exception) {
        emptyList()
    }
    setVisibleState(loadingState = loadingState, value = false)

    if (volumes.isEmpty()) {
        resetFilterState(
            volumesState = pickerVisibleState,
            stepState = stepState,
            connectedVolumesState = volumesState,
            statusState = statusState,
            errorState = errorState,
            progressState = progressState,
            emptyState = emptyState,
            retryState = retryState,
            idState = idState,
            nameState = nameState,
            sourceDeviceId = device.id,
            sourceDeviceName = device.name ?: "",
            showSnackbar = null,
            onFilesLoaded = null
        )
        return
    }

    selectedDeviceIdState.value = device.id
    selectedDeviceNameState.value = device.name ?: ""
    volumesState.value = volumes
    setIntState(stepState = stepState, value = 1)
    setEnabledState(pickerVisibleState, true)
}
