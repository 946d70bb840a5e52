/*
 * Keeps the files screen's state in public MutableStateFlow fields, and helper actions in this
 * package write some of them directly, such as the two search queries. Uploads and reloads are
 * launched as coroutines in viewModelScope. downloadFile instead hands a request to the platform
 * DownloadManager synchronously and reports through message. getSortedFiles derives a sorted copy
 * of files from sortOrder on every call.
 */
package app.files2;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.api.client.ApiClient;
import app.api.client.ApiService;
import app.session.SessionStore;
import com.bravolix.clientapp.data.model.FileResponse;
import com.bravolix.clientapp.data.model.IntegrationAccountResponse;
import com.bravolix.clientapp.data.model.IntegrationFileItem;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import sorting.FileComparator;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the files screen state. Each mutable flow is paired with a read-only StateFlow built over
 * it, and the constructor starts a refresh.
 */
public final class FilesViewModel extends ViewModel {
    public final MutableStateFlow<List<FileResponse>> files;
    public final StateFlow<List<FileResponse>> filesFlow;
    public final MutableStateFlow<Boolean> isLoading;
    public final StateFlow<Boolean> isLoadingFlow;
    public final MutableStateFlow<Boolean> isRefreshing;
    public final StateFlow<Boolean> isRefreshingFlow;
    public final MutableStateFlow<String> errorMessage;
    public final StateFlow<String> errorMessageFlow;
    public final MutableStateFlow<SortOrder> sortOrder;
    public final StateFlow<SortOrder> sortOrderFlow;
    public final MutableStateFlow<UploadState> uploadProgress;
    public final StateFlow<UploadState> uploadProgressFlow;
    public final MutableStateFlow<String> message;
    public final StateFlow<String> messageFlow;
    public final MutableStateFlow<UnenrolledDeviceInfo> lastError;
    public final StateFlow<UnenrolledDeviceInfo> lastErrorFlow;
    public final MutableStateFlow<List<IntegrationAccountResponse>> integrationAccounts;
    public final StateFlow<List<IntegrationAccountResponse>> integrationAccountsFlow;
    public final MutableStateFlow<Map<Integer, List<IntegrationFileItem>>> integrationFiles;
    public final StateFlow<Map<Integer, List<IntegrationFileItem>>> integrationFilesFlow;
    public final MutableStateFlow<Map<Integer, List<Pair<String, String>>>> folderStacks;
    public final StateFlow<Map<Integer, List<Pair<String, String>>>> folderStacksFlow;
    public final MutableStateFlow<String> loadingFolderId;
    public final StateFlow<String> loadingFolderIdFlow;
    public final MutableStateFlow<String> fileSearchQuery;
    public final StateFlow<String> fileSearchQueryFlow;
    public final MutableStateFlow<String> integrationSearchQuery;
    public final StateFlow<String> integrationSearchQueryFlow;
    public final MutableStateFlow<Map<String, Float>> downloadProgress;
    public final StateFlow<Map<String, Float>> downloadProgressFlow;
    public final MutableStateFlow<Set<Integer>> selection;
    public final StateFlow<Set<Integer>> selectionFlow;

    /**
     * Replaces the current upload state with a newly constructed UploadState rather than changing
     * the existing one.
     */
    public final void resetUploadProgress() {
        UploadState fresh = new UploadState();
        final MutableStateFlow<UploadState> progress = this.uploadProgress;
        progress.setValue(fresh);
    }

    /**
     * Returns at once; the upload runs in UploadFileCoroutine on viewModelScope. That scope is
     * cancelled when this view model is cleared, so an unfinished upload stops then.
     */
    public final void uploadFile(Context context, Uri uri, int enrollmentId, String fileName, Integer folderId) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UploadFileCoroutine(context, this, uri, enrollmentId, fileName, folderId, null));
    }

    public final void downloadFile(Context context, int fileId, String fileName) {
        SessionStore sessionStore = ApiClient.session;
        // Without a session store (ApiClient.init has not run) this throws IllegalStateException,
        // as ApiClient.getService does; the callers are screens, which run after that init.
        if (sessionStore == null) {
            throw new IllegalStateException("ApiClient not initialised");
        }

        String jwt = sessionStore.getToken();
        MutableStateFlow<String> downloadMessage = this.message;

        // A missing token stops here with a message, and nothing is enqueued.
        if (jwt == null) {
            downloadMessage.setValue("Not logged in — please sign in again.");
            return;
        }

        // trimEnd drops every trailing slash, so a base ending in "/" still yields a single slash:
        // "api/" and id 42 give "api/files/42".
        String base = StringsKt.trimEnd(ApiClient.BASE_URL, '/');

        String downloadUrl = base + "/files/" + fileId;
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));

        // DownloadManager performs the request outside the app's own API client, so the bearer
        // token must be attached to this request.
        request.addRequestHeader("Authorization", "Bearer " + jwt);
        request.setTitle(fileName);
        request.setDescription("Skyvault download");
        request.setNotificationVisibility(1); // visible while running and after completion
        // Saves under a fixed subfolder of the public Downloads directory, with fileName used
        // unchanged as the last path part.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Skyvault Files/" + fileName);
        request.setAllowedOverMetered(true);
        request.setAllowedOverRoaming(true);

        // The "download" service is cast to DownloadManager. enqueue hands the request over
        // without waiting, so the message below reports a start, not a completion.
        Object systemService = context.getSystemService("download");
        ((DownloadManager) systemService).enqueue(request);

        String snackbar = "Downloading " + fileName + "…";
        downloadMessage.setValue(snackbar);
    }

    /**
     * Each call launches its own ReloadFilesJob; nothing here cancels or waits for an earlier one.
     */
    public final void refreshFiles() {
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ReloadFilesJob(this)
        );
    }

    /**
     * Sorts a copy of the current files by the current order, and neither flow is changed. With
     * the initial Newest order (ordinal 2), the list goes through FileComparator(11).
     */
    public final List<FileResponse> getSortedFiles() {
        List files = (List) this.files.getValue();
        int sortEnum = ((SortOrder) this.sortOrder.getValue()).ordinal();

        // The cases follow SortOrder's declaration order, so reordering the enum changes which
        // comparator each order gets. With six constants, every ordinal from 0 to 5 has a case.
        switch (sortEnum) {
            case 0:
                return CollectionsKt.sortedWith(files, new FileComparator(7));
            case 1:
                return CollectionsKt.sortedWith(files, new FileComparator(10));
            case 2:
                return CollectionsKt.sortedWith(files, new FileComparator(11));
            case 3:
                return CollectionsKt.sortedWith(files, new FileComparator(8));
            case 4:
                return CollectionsKt.sortedWith(files, new FileComparator(12));
            case 5:
                return CollectionsKt.sortedWith(files, new FileComparator(9));
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Ignores its argument and returns the shared service from ApiClient.
     */
    public static final ApiService apiOf(FilesViewModel viewModel) {
        return ApiClient.getService();
    }

    /**
     * Asks the content resolver for the URI's display name, then falls back to the last path
     * segment, then to "file". For example, a URI whose provider returns no rows and whose last
     * segment is report.pdf yields report.pdf.
     */
    public static final String displayName(FilesViewModel viewModel, Context context, Uri uri) throws IOException {
        String name = null;
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

        if (cursor != null) {
            try {
                int dstIdx = cursor.getColumnIndex("_display_name");
                // Both checks are needed: an empty cursor has no first row, and a provider without
                // the column gives index -1.
                if (cursor.moveToFirst() && dstIdx >= 0) {
                    name = cursor.getString(dstIdx);
                }
            } catch (Throwable t) {
                // close the cursor while keeping the original failure
                try {
                    throw t;
                } finally {
                    CloseableKt.closeFinally(cursor, t);
                }
            }
            // Reached only when the try block finished without throwing. The failure path closes
            // the cursor through closeFinally instead, so it is closed once either way.
            cursor.close();
        }

        // Covers a null cursor, no row, a missing column, or a null value in that column.
        if (name == null) {
            String last = uri.getLastPathSegment();
            name = last != null ? last : "file";
        }

        return name;
    }

    /**
     * Sets the initial state: no files, not loading, Newest sort, and empty search queries.
     */
    public FilesViewModel() {
        // The same empty list also seeds integrationAccounts further down.
        List emptyList = CollectionsKt.emptyList();
        this.files = StateFlowKt.MutableStateFlow(emptyList);
        this.filesFlow = FlowKt.asStateFlow(this.files);

        // One boxed false seeds both isLoading and isRefreshing.
        Boolean bool = false;
        this.isLoading = StateFlowKt.MutableStateFlow(bool);
        this.isLoadingFlow = FlowKt.asStateFlow(this.isLoading);

        this.isRefreshing = StateFlowKt.MutableStateFlow(bool);
        this.isRefreshingFlow = FlowKt.asStateFlow(this.isRefreshing);

        this.errorMessage = StateFlowKt.MutableStateFlow(null);
        this.errorMessageFlow = FlowKt.asStateFlow(this.errorMessage);

        this.sortOrder = StateFlowKt.MutableStateFlow(SortOrder.Newest);
        this.sortOrderFlow = FlowKt.asStateFlow(this.sortOrder);

        UploadState uploadState = new UploadState();
        this.uploadProgress = StateFlowKt.MutableStateFlow(uploadState);
        this.uploadProgressFlow = FlowKt.asStateFlow(this.uploadProgress);

        this.message = StateFlowKt.MutableStateFlow(null);
        this.messageFlow = FlowKt.asStateFlow(this.message);

        this.lastError = StateFlowKt.MutableStateFlow(null);
        this.lastErrorFlow = FlowKt.asStateFlow(this.lastError);

        this.integrationAccounts = StateFlowKt.MutableStateFlow(emptyList);
        this.integrationAccountsFlow = FlowKt.asStateFlow(this.integrationAccounts);

        // The same empty map instance is the initial value of integrationFiles, folderStacks and
        // downloadProgress.
        Map mapConstants = MapsKt.emptyMap();
        this.integrationFiles = StateFlowKt.MutableStateFlow(mapConstants);
        this.integrationFilesFlow = FlowKt.asStateFlow(this.integrationFiles);

        this.folderStacks = StateFlowKt.MutableStateFlow(mapConstants);
        this.folderStacksFlow = FlowKt.asStateFlow(this.folderStacks);

        this.loadingFolderId = StateFlowKt.MutableStateFlow(null);
        this.loadingFolderIdFlow = FlowKt.asStateFlow(this.loadingFolderId);

        this.fileSearchQuery = StateFlowKt.MutableStateFlow("");
        this.fileSearchQueryFlow = FlowKt.asStateFlow(this.fileSearchQuery);

        this.integrationSearchQuery = StateFlowKt.MutableStateFlow("");
        this.integrationSearchQueryFlow = FlowKt.asStateFlow(this.integrationSearchQuery);

        this.downloadProgress = StateFlowKt.MutableStateFlow(mapConstants);
        this.downloadProgressFlow = FlowKt.asStateFlow(this.downloadProgress);

        Set emptySet = SetsKt.emptySet();
        this.selection = StateFlowKt.MutableStateFlow(emptySet);
        this.selectionFlow = FlowKt.asStateFlow(this.selection);

        // Runs last, after every flow field is assigned, so the launched job never finds a field
        // still unset.
        refreshFiles();
    }
}
