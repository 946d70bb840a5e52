package app.filebrowser;

import com.bravolix.clientapp.data.model.DirectoryEntry;

import s0.v0_2;

public final class SelectEntryAction implements xa.a_2 {
    public final DirectoryEntry entry;
    public final v0_2 selectedFile;
    public final v0_2 renameText;
    public final v0_2 dialog;

    public SelectEntryAction(final DirectoryEntry entry, final v0_2 selectedFile, final v0_2 renameText, final v0_2 dialog) {
        this.entry = entry;
        this.selectedFile = selectedFile;
        this.renameText = renameText;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // The entry is marked selected first, then the rename text is seeded with its name and the
        // dialog is closed.
        this.selectedFile.setValue(this.entry);
        final String name = this.entry.getName();
        // A null name becomes "", so the rename text never holds null.
        final String s = name == null ? "" : name;
        this.renameText.setValue(s);
        this.dialog.setValue(null);
        return ka.m_2.a;
    }
}
