/*
 * Turns a device choice into work on a coroutine scope. Each instance carries either a single
 * DeviceResponse or a list of them, depending on which constructor built it. invoke either
 * launches a DeviceVolumesLoader for one device, forwarding all thirteen shared screen states, or,
 * when the list does not hold exactly one device, resets progress and sets showDialog instead. The
 * trailing integer handed to the loader differs by path: 0 from the single-device constructor and
 * 1 from the list.
 */
package app.files2;

import com.bravolix.clientapp.data.model.DeviceResponse;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

/**
 * invoke reads none of these states. It forwards them all to the loader; on the list path it also
 * writes statusText and passes progress and showDialog to FileBrowserKt helpers.
 */
public final class DeviceSelectionAction implements Function0 {
    public final CoroutineScope scope;
    // a DeviceResponse when caseIndex is 0, otherwise an ArrayList of devices
    public final Object response;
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
    /**
     * Set only by the constructors, to 0 or 1. invoke treats every nonzero value as the list case,
     * and response must hold the matching type or the cast in invoke fails with
     * ClassCastException.
     */
    public final int caseIndex;

    /**
     * Single-device form: caseIndex 0, so invoke launches the loader without touching statusText.
     */
    public DeviceSelectionAction(CoroutineScope scope, DeviceResponse response, MutableState statusText, MutableState busy, MutableState showDialog, MutableState progress, MutableState folders, MutableState selectedFolder, MutableState uploadCount, MutableState uploadFailed, MutableState errorText, MutableState lastUploaded, MutableState pendingCount, MutableState retryCount, MutableState uploadSucceeded) {
        this.caseIndex = 0;
        this.scope = scope;
        this.response = response;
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

    /**
     * List form: caseIndex 1. The list's elements are cast to DeviceResponse only when there is
     * exactly one.
     */
    public DeviceSelectionAction(ArrayList response, CoroutineScope scope, MutableState statusText, MutableState busy, MutableState showDialog, MutableState progress, MutableState folders, MutableState selectedFolder, MutableState uploadCount, MutableState uploadFailed, MutableState errorText, MutableState lastUploaded, MutableState pendingCount, MutableState retryCount, MutableState uploadSucceeded) {
        this.caseIndex = 1;
        this.response = response;
        this.scope = scope;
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
    public final Object invoke() {
        DeviceVolumesLoader coroutine;
        switch (this.caseIndex) {
            case 0:
                DeviceResponse response = (DeviceResponse) this.response;
                // The states go in the one order DeviceVolumesLoader takes (statusText after
                // errorText), as in the list branch below, with a trailing 0.
                coroutine = new DeviceVolumesLoader(response, this.busy,
                                                    this.showDialog, this.progress,
                                                    this.folders, this.selectedFolder,
                                                    this.uploadCount, this.uploadFailed,
                                                    this.errorText, this.statusText, this.lastUploaded,
                                                    this.pendingCount, this.retryCount,
                                                    this.uploadSucceeded, null, 0);
                // launch returns at once; the loader runs on the scope, and this action returns
                // Unit without waiting for it.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                return Unit.INSTANCE;
            default:
                ArrayList uris = (ArrayList) this.response;
                // Set before the size check, so statusText changes whether the loader is launched
                // or the dialog state is set.
                this.statusText.setValue("browse");
                // Exactly one device skips the dialog; an empty list and a list of two or more
                // both fall to the else branch. For example, three devices leave progress at 0 and
                // showDialog true, and no loader starts.
                if (uris.size() == 1) {
                    DeviceResponse uri = (DeviceResponse) uris.get(0);
                    // Differs from the case above only in where the device comes from, the list's
                    // single element, and in the trailing 1.
                    coroutine = new DeviceVolumesLoader(uri, this.busy, this.showDialog,
                                                        this.progress, this.folders,
                                                        this.selectedFolder, this.uploadCount,
                                                        this.uploadFailed, this.errorText,
                                                        this.statusText, this.lastUploaded,
                                                        this.pendingCount, this.retryCount,
                                                        this.uploadSucceeded, null, 1);
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                } else {
                    // progress is reset through setIntState before showDialog is set to true
                    // through setEnabledState.
                    FileBrowserKt.setIntState(this.progress, 0);
                    FileBrowserKt.setEnabledState(this.showDialog, true);
                }
                return Unit.INSTANCE;
        }
    }

}
