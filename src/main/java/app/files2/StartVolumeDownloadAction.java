/*
 * Makes the same call as StartDownloadAction, but the volume captured at construction supplies the
 * last two arguments, its id and its label, in place of nulls. File id and name are read from
 * their states only when invoke runs, while the volume stays fixed for the life of this object.
 */
package app.files2;

import com.bravolix.clientapp.data.model.VolumeResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class StartVolumeDownloadAction implements Function0 {
    public final VolumeResponse volume;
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

    public StartVolumeDownloadAction(VolumeResponse volume, MutableState fileIdState, MutableState fileNameState, MutableState selectedFolder, MutableState sortState, MutableState limitState, MutableState countState, MutableState busyState, MutableState filesState, MutableState folderState, MutableState selectedIdState, MutableState expandedIdsState, MutableState sizesState) {
        this.volume = volume;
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
        // Read at invoke time, so the latest file choice is used even though the volume never
        // changes.
        int fileId = ((Number) this.fileIdState.getValue()).intValue();
        String fileName = (String) this.fileNameState.getValue();
        // Both values come from the volume held since construction, and they are passed on as
        // returned, null included.
        Integer volumeId = this.volume.getId();
        String volumeLabel = this.volume.getLabel();
        FileBrowserKt.resetFilterState(this.selectedFolder, this.sortState, this.limitState, this.countState, this.busyState, this.filesState, this.folderState, this.selectedIdState, this.expandedIdsState, this.sizesState, fileId, fileName, volumeId, volumeLabel);
        return Unit.INSTANCE;
    }
}
