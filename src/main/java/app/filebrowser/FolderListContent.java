/*
 * List-scope content that reads the current folder list once per invoke and registers one item per
 * entry through scope.b. A SwitchLambda and an ItemKeyLambda, both built over that same list, are
 * passed alongside the count. Each item is drawn by a DirectoryEntryItem that shares the mode, the
 * view model and the four state holders.
 */
package app.filebrowser;

import java.util.List;

import app.auth2.ListItemMapper;

import app.chat.SwitchLambda;

import app.lists.ItemKeyLambda;

import s0.d2_2;
import s0.v0_2;

public final class FolderListContent implements xa.c_2 {
    public final d2_2 folders;
    public final SelectionMode mode;
    public final FileManagerViewModel viewModel;
    public final v0_2 selectedName;
    public final v0_2 openState;
    public final v0_2 renameState;
    public final v0_2 deleteState;

    public FolderListContent(final d2_2 folders, final SelectionMode mode, final FileManagerViewModel viewModel, final v0_2 selectedName, final v0_2 openState, final v0_2 renameState, final v0_2 deleteState) {
        this.folders = folders;
        this.mode = mode;
        this.viewModel = viewModel;
        this.selectedName = selectedName;
        this.openState = openState;
        this.renameState = renameState;
        this.deleteState = deleteState;
    }

    @Override
    public final Object invoke(final Object object) {
        final b0.i_2 scope = (b0.i_2)object;
        // All the lambdas below capture this one list value, so the count and the lookups agree
        // within a pass. An empty list registers zero items.
        final List list = (List)this.folders.getValue();
        final ListItemMapper mapper = new ListItemMapper(20);
        final int size = list.size();
        final SwitchLambda switchLambda = new SwitchLambda(14, mapper, list);
        final ItemKeyLambda itemKeyLambda = new ItemKeyLambda(10, list);
        final DirectoryEntryItem composable = new DirectoryEntryItem(list, this.mode, this.viewModel, this.selectedName, this.openState, this.renameState, this.deleteState);
        scope.b(size, switchLambda, itemKeyLambda, new a1.d_2(-632812321, composable, true));
        return ka.m_2.a;
    }
}
