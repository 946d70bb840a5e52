/*
 * Reads the chosen file id and name from two states and passes them, with ten other states, to
 * FileBrowserKt.resetFilterState, giving null for the volume id and label.
 * StartVolumeDownloadAction makes the same call with a volume's id and label filled in.
 */
package app.files2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class StartDownloadAction implements Function0 {
    public final MutableState fileIdState;
    public final MutableState fileNameState;
    public final MutableState selectedFolder;
    public final MutableState sortState;
    public final MutableState limitState;
    public final MutableState countState;
    public final MutableState busyState;
    public final MutableState filesState;
    public final MutableState folderState;
    public final MutableState selectedIdState;
    public final MutableState expandedIdsState;
    public final MutableState sizesState;

    public StartDownloadAction(MutableState fileIdState, MutableState fileNameState, MutableState selectedFolder, MutableState sortState, MutableState limitState, MutableState countState, MutableState busyState, MutableState filesState, MutableState folderState, MutableState selectedIdState, MutableState expandedIdsState, MutableState sizesState) {
        this.fileIdState = fileIdState;
        this.fileNameState = fileNameState;
        this.selectedFolder = selectedFolder;
        this.sortState = sortState;
        this.limitState = limitState;
        this.countState = countState;
        this.busyState = busyState;
        this.filesState = filesState;
        this.folderState = folderState;
        this.selectedIdState = selectedIdState;
        this.expandedIdsState = expandedIdsState;
        this.sizesState = sizesState;
    }

    @Override
    public final Object invoke() {
        // fileIdState must hold a Number. A null value fails here with NullPointerException and a
        // non-number with ClassCastException, before resetFilterState is reached.
        int fileId = ((Number) this.fileIdState.getValue()).intValue();
        String fileName = (String) this.fileNameState.getValue();
        // The ten states keep this exact order in the call. Since all are MutableState, swapping
        // two would still compile but hand each to the wrong parameter.
        FileBrowserKt.resetFilterState(this.selectedFolder, this.sortState, this.limitState, this.countState, this.busyState, this.filesState, this.folderState, this.selectedIdState, this.expandedIdsState, this.sizesState, fileId, fileName, null, null);
        return Unit.INSTANCE;
    }
}
