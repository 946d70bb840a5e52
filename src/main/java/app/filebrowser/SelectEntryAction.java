/*
 * Makes an entry the selected one. It stores the entry in selectedFile, copies its name into
 * renameText, and then clears dialog, in that order.
 */
package app.filebrowser;

import com.bravolix.clientapp.data.model.DirectoryEntry;

import androidx.compose.runtime.MutableState;

public final class SelectEntryAction implements kotlin.jvm.functions.Function0 {
    public final DirectoryEntry entry;
    public final MutableState selectedFile;
    public final MutableState renameText;
    public final MutableState dialog;

    public SelectEntryAction(final DirectoryEntry entry, final MutableState selectedFile, final MutableState renameText, final MutableState dialog) {
        this.entry = entry;
        this.selectedFile = selectedFile;
        this.renameText = renameText;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        this.selectedFile.setValue(this.entry);
        final String name = this.entry.getName();
        // A null name is stored as "", so renameText never receives null from this action.
        final String s = name == null ? "" : name;
        this.renameText.setValue(s);
        this.dialog.setValue(null);
        return kotlin.Unit.INSTANCE;
    }
}
