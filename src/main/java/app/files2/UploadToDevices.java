/*
 * Receives picked URIs and routes them to a device upload. It collects the devices that are online
 * and not unenrolled, and checks whether other URIs are already pending. With exactly one such
 * device and nothing pending, it launches a DeviceVolumesLoader for that device directly;
 * otherwise it sets progress to 0 and showDialog to true. Both routes first store the URIs in
 * isBusy and set statusText to "upload". The shared states are forwarded unchanged to the loader,
 * as in DeviceSelectionAction.
 */
package app.files2;

import com.bravolix.clientapp.data.model.DeviceResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class UploadToDevices implements Function1 {
    public final CoroutineScope scope;
    public final MutableState devices;
    public final State pendingUris;
    public final MutableState isBusy;
    public final MutableState statusText;
    public final MutableState busy;
    public final MutableState showDialog;
    public final MutableState progress;
    public final MutableState folders;
    public final MutableState selectedFolder;
    public final MutableState uploadCount;
    public final MutableState uploadFailed;
    public final MutableState errorText;
    public final MutableState lastUploaded;
    public final MutableState pendingCount;
    public final MutableState retryCount;
    public final MutableState uploadSucceeded;

    public UploadToDevices(CoroutineScope scope, MutableState devices, State pendingUris,
                          MutableState isBusy, MutableState statusText, MutableState busy,
                          MutableState showDialog, MutableState progress, MutableState folders,
                          MutableState selectedFolder, MutableState uploadCount, MutableState uploadFailed,
                          MutableState errorText, MutableState lastUploaded, MutableState pendingCount,
                          MutableState retryCount, MutableState uploadSucceeded) {
        this.scope = scope;
        this.devices = devices;
        this.pendingUris = pendingUris;
        this.isBusy = isBusy;
        this.statusText = statusText;
        this.busy = busy;
        this.showDialog = showDialog;
        this.progress = progress;
        this.folders = folders;
        this.selectedFolder = selectedFolder;
        this.uploadCount = uploadCount;
        this.uploadFailed = uploadFailed;
        this.errorText = errorText;
        this.lastUploaded = lastUploaded;
        this.pendingCount = pendingCount;
        this.retryCount = retryCount;
        this.uploadSucceeded = uploadSucceeded;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a List; an empty list returns with no state changed.
        List uris = (List) p1;

        if (!uris.isEmpty()) {
            List<DeviceResponse> onlineDevices = new ArrayList<>();
            // devices must hold an Iterable of DeviceResponse; unenrolled devices are skipped even
            // when online.
            for (Object item : (Iterable<?>) this.devices.getValue()) {
                DeviceResponse device = (DeviceResponse) item;
                if (!device.isUnenrolled() && device.isOnline()) {
                    onlineDevices.add(device);
                }
            }

            // pendingUris is read once here and used by both tests below.
            boolean noPending = ((List) this.pendingUris.getValue()).isEmpty();
            // With no eligible device and nothing pending, nothing happens and the URIs are
            // dropped. For example, two offline devices and an empty pending list leave every
            // state untouched.
            if (!onlineDevices.isEmpty() || !noPending) {
                // a single online device and nothing pending: go straight to that device
                if (onlineDevices.size() == 1 && noPending) {
                    // isBusy receives the URI list itself, not a boolean.
                    this.isBusy.setValue(uris);
                    this.statusText.setValue("upload");
                    DeviceResponse target = (DeviceResponse) onlineDevices.get(0);
                    // Argument order matters: statusText comes after errorText here, as in both
                    // DeviceSelectionAction cases.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                               new DeviceVolumesLoader(target, this.busy, this.showDialog,
                                                       this.progress, this.folders,
                                                       this.selectedFolder, this.uploadCount,
                                                       this.uploadFailed, this.errorText,
                                                       this.statusText, this.lastUploaded,
                                                       this.pendingCount, this.retryCount,
                                                       this.uploadSucceeded, null, 2));
                } else {
                    // Reached for two or more eligible devices, or whenever pending URIs exist,
                    // even with zero or one eligible device. For example, one online device and
                    // three pending URIs still set showDialog to true.
                    this.isBusy.setValue(uris);
                    this.statusText.setValue("upload");
                    FileBrowserKt.setIntState(this.progress, 0);
                    FileBrowserKt.setEnabledState(this.showDialog, true);
                }
            }
        }

        return Unit.INSTANCE;
    }
}
