/*
 * Keeps the file browser's state for the screens and action classes in this package. Other classes
 * write the public MutableStateFlow fields directly, for example pending from the clipboard
 * actions, while readers can use the matching read-only flows. loadFolder hands the actual loading
 * to a FileActionCoroutine in the view model's scope. resolvePath builds entry paths from the
 * current path value.
 */
package app.filebrowser;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.bravolix.clientapp.data.model.DirectoryEntry;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds the browser state as MutableStateFlow values, each exposed through a read-only StateFlow.
 * currentPage is the node id, selectedFile the volume id (null: the node's own storage), dialog
 * the last error, pending the clipboard, and isBusy is set while a paste runs.
 */
public final class FileManagerViewModel extends ViewModel {
    public final MutableStateFlow<Integer> currentPage;
    public final MutableStateFlow<Integer> selectedFile;
    public final MutableStateFlow<String> title;
    public final StateFlow<String> titleFlow;
    public final MutableStateFlow<String> path;
    public final StateFlow<String> pathFlow;
    public final MutableStateFlow<List<DirectoryEntry>> items;
    public final StateFlow<List<DirectoryEntry>> itemsFlow;
    /**
     * Written by the copy and cut actions and cleared to null by BreadcrumbAction's default case.
     */
    public final MutableStateFlow<ClipboardState> pending;
    public final StateFlow<ClipboardState> pendingFlow;
    public final MutableStateFlow<Boolean> loading;
    public final StateFlow<Boolean> loadingFlow;
    public final MutableStateFlow<String> dialog;
    public final StateFlow<String> dialogFlow;
    /**
     * Unlike the other flags, isBusy is set up in its field initializer and has no read-only
     * companion flow.
     */
    public final MutableStateFlow<Boolean> isBusy = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public FileManagerViewModel() {
        // Initial state: page 0, no volume, an empty path and item list, nothing pending, not
        // loading and no error.
        currentPage = StateFlowKt.MutableStateFlow(Integer.valueOf(0));
        selectedFile = StateFlowKt.MutableStateFlow(null);
        title = StateFlowKt.MutableStateFlow("Skyline Files");
        titleFlow = FlowKt.asStateFlow(title);
        path = StateFlowKt.MutableStateFlow("");
        pathFlow = FlowKt.asStateFlow(path);
        items = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        itemsFlow = FlowKt.asStateFlow(items);
        pending = StateFlowKt.MutableStateFlow(null);
        pendingFlow = FlowKt.asStateFlow(pending);
        loading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        loadingFlow = FlowKt.asStateFlow(loading);
        dialog = StateFlowKt.MutableStateFlow(null);
        dialogFlow = FlowKt.asStateFlow(dialog);
    }

    public final void loadFolder(final String path) {
        // Returns at once without waiting. Each call launches its own coroutine, so repeated calls
        // start separate coroutines.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FileActionCoroutine(this, path, null, 0));
    }

    // Joins the current folder path and the given name.
    public final String resolvePath(final String name) {
        final String current = (String) path.getValue();
        // Example: with path "" and name "a.txt" the result is "a.txt"; with path "docs/2" it is
        // "docs/2/a.txt". The path value must be non-null, which its initial "" satisfies.
        return current.length() == 0 ? name : current + "/" + name;
    }
}
