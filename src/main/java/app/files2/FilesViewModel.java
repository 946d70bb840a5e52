package app.files2;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import api.ApiClient;
import app.api.client.ApiService;
import auth.SessionStore;
import collections.EmptyList;
import collections.EmptySet;
import collections.ListOps;
import collections.MapConstants;
import coroutines.CoroutineBuildersKt;
import diagnostics.Logger;
import errors.Checks;
import flow.CancellationState;
import flow.FlowFactory;
import flow.MutableFlow;
import ioutil.Closeables;
import sorting.FileComparator;
import tasks.SuspendTask;
import text.StringUtilsKt;

import java.io.IOException;
import java.util.List;

/**
 * Holds the files screen state. Each mutable flow is paired with a CancellationState built over
 * it, and the constructor starts a refresh.
 */
public final class FilesViewModel extends ViewModel {
    public final MutableFlow mutableFiles;
    public final CancellationState filesFlow;
    public final MutableFlow mutableIsLoading;
    public final CancellationState isLoadingFlow;
    public final MutableFlow mutableIsRefreshing;
    public final CancellationState isRefreshingFlow;
    public final MutableFlow mutableErrorMessage;
    public final CancellationState errorMessageFlow;
    public final MutableFlow mutableSortOrder;
    public final CancellationState sortOrderFlow;
    public final MutableFlow mutableUploadProgress;
    public final CancellationState uploadProgressFlow;
    public final MutableFlow mutableDownloadMessage;
    public final CancellationState downloadMessageFlow;
    public final MutableFlow mutableLastError;
    public final CancellationState lastErrorFlow;
    public final MutableFlow mutablePendingUploads;
    public final CancellationState pendingUploadsFlow;
    public final MutableFlow mutableSelectedDevices;
    public final CancellationState selectedDevicesFlow;
    public final MutableFlow mutableDevices;
    public final CancellationState devicesFlow;
    public final MutableFlow mutableSelectedFileId;
    public final CancellationState selectedFileIdFlow;
    public final MutableFlow mutableStatusMessage;
    public final CancellationState statusMessageFlow;
    public final MutableFlow mutableNotice;
    public final CancellationState noticeFlow;
    public final MutableFlow mutableFolders;
    public final CancellationState foldersFlow;
    public final MutableFlow bufferFlow;
    public final CancellationState viewModeFlow;

    /**
     * Uses the same initial UploadState as the constructor, so after a reset the progress looks
     * like it did on a fresh view model.
     */
    public final void resetUploadProgress() {
        UploadState fresh = new UploadState(0, 511, null, null);
        final MutableFlow progress = this.mutableUploadProgress;
        progress.updateState(null, fresh);
    }

    /**
     * Runs in the view model scope, so the upload is cancelled when the view model is cleared. The
     * caller's value goes in as enrollmentId.
     */
    public final void uploadFile(Context context, Uri uri, int enrollmentId, String fileName, Integer folderId) {
        CoroutineBuildersKt.launch(ViewModelKt.getViewModelScope(this), null, new UploadFileCoroutine(context, this, uri, enrollmentId, fileName, folderId, null), 3);
    }

    /**
     * Queues the download with the system DownloadManager and returns at once. The message only
     * reports that the download was queued, not that it finished.
     */
    public final void downloadFile(Context context, int fileId, String fileName) {
        SessionStore sessionStore = ApiClient.cache;
        // Without a session store, this only logs and returns, so downloadMessage is left
        // unchanged.
        if (sessionStore == null) {
            Logger.error("ApiClient not initialised");
            return;
        }

        String jwt = sessionStore.getToken();
        MutableFlow downloadMessage = this.mutableDownloadMessage;

        // Without a token, no request is built and the user is asked to sign in again.
        if (jwt == null) {
            downloadMessage.updateState(null, "Not logged in — please sign in again.");
            return;
        }

        String base = StringUtilsKt.trimEnd('/');

        String downloadUrl = base + "/files/" + fileId;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));

        // The system service sends the request on its own, so the bearer token has to go with the
        // request as a header.
        request.addRequestHeader("Authorization", "Bearer " + jwt);
        request.setTitle(fileName);
        request.setDescription("Skyvault download");
        request.setNotificationVisibility(1); // visible while running and after completion
        // fileName is appended unchanged under the "Skyvault Files" folder in the public Downloads
        // directory.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Skyvault Files/" + fileName);
        request.setAllowedOverMetered(true);
        request.setAllowedOverRoaming(true);

        Object systemService = context.getSystemService("download");
        ((DownloadManager) systemService).enqueue(request);

        // This is set only after enqueue returns normally, so a failed enqueue shows no
        // "Downloading" message.
        String snackbar = "Downloading " + fileName + "…";
        downloadMessage.updateState(null, snackbar);
    }

    /**
     * Also called from the constructor.
     */
    public final void refreshFiles() {
        CoroutineBuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                null,
                new SuspendTask(this, null, 2),
                3
        );
    }

    /**
     * Switches on the ordinal, so the order of the SortOrder constants decides which comparator
     * runs. For example, Newest is ordinal 2 and uses comparator code 11.
     */
    public final List getSortedFiles() {
        List files = (List) this.mutableFiles.getValue();
        int sortEnum = ((SortOrder) this.mutableSortOrder.getValue()).ordinal();

        switch (sortEnum) {
            case 0:
                return ListOps.sortedWith(files, new FileComparator(7));
            case 1:
                return ListOps.sortedWith(files, new FileComparator(10));
            case 2:
                return ListOps.sortedWith(files, new FileComparator(11));
            case 3:
                return ListOps.sortedWith(files, new FileComparator(8));
            case 4:
                return ListOps.sortedWith(files, new FileComparator(12));
            case 5:
                return ListOps.sortedWith(files, new FileComparator(9));
            // Only reachable if SortOrder gains a seventh constant.
            default:
                Checks.unreachable();
                return null;
        }
    }

    /**
     * The argument is unused. Every view model gets the one service from ApiClient.
     */
    public static final ApiService apiOf(FilesViewModel viewModel) {
        return ApiClient.getService();
    }

    /**
     * Reads the display name column for the URI. It falls back to the last path segment, and then
     * to "file". For example, a URI ending in "/doc.pdf" with no display name gives "doc.pdf".
     */
    public static final String displayName(FilesViewModel viewModel, Context context, Uri uri) throws IOException {
        String name = null;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

        if (cursor != null) {
            try {
                int dstIdx = cursor.getColumnIndex("_display_name");
                // getColumnIndex returns -1 when the column is absent, and moveToFirst is false on
                // an empty cursor. Either case leaves name null.
                if (cursor.moveToFirst() && dstIdx >= 0) {
                    name = cursor.getString(dstIdx);
                }
            } catch (Throwable t) {
                // close the cursor while keeping the original failure
                try {
                    throw t;
                } finally {
                    Closeables.closeFinally(cursor, t);
                }
            }
            // Reached only when nothing was thrown. The failing path closes the cursor in the
            // finally above, so the cursor is closed once on either path.
            cursor.close();
        }

        // Covers a null cursor, a missing column, an empty result and a null column value.
        if (name == null) {
            String last = uri.getLastPathSegment();
            name = last != null ? last : "file";
        }

        return name;
    }

    /**
     * Sets the initial state: no files, not loading, Newest sort, and empty status and notice.
     */
    public FilesViewModel() {
        EmptyList emptyList = EmptyList.INSTANCE;
        this.mutableFiles = FlowFactory.create(emptyList);
        this.filesFlow = new CancellationState(this.mutableFiles);

        // One Boolean instance seeds both the loading flow and the refreshing flow.
        Boolean bool = false;
        this.mutableIsLoading = FlowFactory.create(bool);
        this.isLoadingFlow = new CancellationState(this.mutableIsLoading);

        this.mutableIsRefreshing = FlowFactory.create(bool);
        this.isRefreshingFlow = new CancellationState(this.mutableIsRefreshing);

        this.mutableErrorMessage = FlowFactory.create(null);
        this.errorMessageFlow = new CancellationState(this.mutableErrorMessage);

        this.mutableSortOrder = FlowFactory.create(SortOrder.Newest);
        this.sortOrderFlow = new CancellationState(this.mutableSortOrder);

        UploadState uploadState = new UploadState(0, 511, null, null);
        this.mutableUploadProgress = FlowFactory.create(uploadState);
        this.uploadProgressFlow = new CancellationState(this.mutableUploadProgress);

        this.mutableDownloadMessage = FlowFactory.create(null);
        this.downloadMessageFlow = new CancellationState(this.mutableDownloadMessage);

        this.mutableLastError = FlowFactory.create(null);
        this.lastErrorFlow = new CancellationState(this.mutableLastError);

        this.mutablePendingUploads = FlowFactory.create(emptyList);
        this.pendingUploadsFlow = new CancellationState(this.mutablePendingUploads);

        // The same MapConstants instance is the initial value of selectedDevices, devices and
        // folders.
        MapConstants mapConstants = MapConstants.INSTANCE;
        this.mutableSelectedDevices = FlowFactory.create(mapConstants);
        this.selectedDevicesFlow = new CancellationState(this.mutableSelectedDevices);

        this.mutableDevices = FlowFactory.create(mapConstants);
        this.devicesFlow = new CancellationState(this.mutableDevices);

        this.mutableSelectedFileId = FlowFactory.create(null);
        this.selectedFileIdFlow = new CancellationState(this.mutableSelectedFileId);

        this.mutableStatusMessage = FlowFactory.create("");
        this.statusMessageFlow = new CancellationState(this.mutableStatusMessage);

        this.mutableNotice = FlowFactory.create("");
        this.noticeFlow = new CancellationState(this.mutableNotice);

        this.mutableFolders = FlowFactory.create(mapConstants);
        this.foldersFlow = new CancellationState(this.mutableFolders);

        EmptySet emptySet = EmptySet.INSTANCE;
        this.bufferFlow = FlowFactory.create(emptySet);
        this.viewModeFlow = new CancellationState(this.bufferFlow);

        // Runs last, so every flow is assigned before the launched task receives this view model.
        refreshFiles();
    }
}
