/*
 * Content lambda for one directory row. It holds an entry, the selection mode, the selected flag
 * and seven callbacks. On invoke it hands all of them, with the first argument and a flags value,
 * to DirectoryEntryRows.drawEntryRow.
 */
package app.filebrowser;

import com.bravolix.clientapp.data.model.DirectoryEntry;

public final class DirectoryRowContent implements xa.e_2 {
    public final DirectoryEntry entry;
    public final SelectionMode mode;
    public final boolean selected;
    /**
     * Each callback is forwarded unchanged; this class never calls any of them itself.
     */
    public final xa.a_2 onOpen;
    public final xa.a_2 onSelect;
    public final xa.a_2 onRename;
    public final xa.a_2 onDelete;
    public final xa.a_2 onCopy;
    public final xa.a_2 onCut;
    public final xa.a_2 onMore;

    public DirectoryRowContent(final DirectoryEntry entry, final SelectionMode mode, final boolean selected, final xa.a_2 onOpen, final xa.a_2 onSelect, final xa.a_2 onRename, final xa.a_2 onDelete, final xa.a_2 onCopy, final xa.a_2 onCut, final xa.a_2 onMore, final int flags) {
        this.entry = entry;
        this.mode = mode;
        this.selected = selected;
        this.onOpen = onOpen;
        this.onSelect = onSelect;
        this.onRename = onRename;
        this.onDelete = onDelete;
        this.onCopy = onCopy;
        this.onCut = onCut;
        this.onMore = onMore;
    }

    @Override
    public final Object invoke(final Object composerObject, final Object changedObject) {
        final s0.m_2 composer = (s0.m_2)composerObject;
        // The flags passed to drawEntryRow come from s0.d_2.V applied to a fixed constant, not
        // from changedObject, so they are the same on every call.
        final int updatedFlags = s0.d_2.V(24577);
        DirectoryEntryRows.drawEntryRow(this.entry, this.mode, this.selected, this.onOpen, this.onSelect, this.onRename, this.onDelete, this.onCopy, this.onCut, this.onMore, composer, updatedFlags);
        return ka.m_2.a;
    }
}
