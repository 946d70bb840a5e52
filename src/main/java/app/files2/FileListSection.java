/*
 * Adds a header item followed by one item per ClipboardMode constant to a lazy list scope. The
 * header and the rows share selectedState, and the section index goes only to the header.
 */
package app.files2;

import java.util.List;

import collections.ListOps;
import composable.ComposableLambda;
import core.Unit;
import functions.Function1;
import keys.ListLambda;
import lazy.ContentScope;
import runtime.MutableState;
import app.ui.screens.SupportListItems;

public final class FileListSection implements Function1 {
    public final int index;
    public final MutableState selectedState;
    public final List items;

    public FileListSection(int index, MutableState selectedState, List items) {
        this.index = index;
        this.selectedState = selectedState;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p1) {
        ContentScope scope = (ContentScope) p1;

        // Header item
        SectionHeaderContent header = new SectionHeaderContent(this.selectedState, this.index, 0);
        ComposableLambda headerLambda = new ComposableLambda(232568729, header, true);
        // The header is registered before the rows, so it is the first entry of this section.
        ContentScope.item(scope, null, headerLambda, 3);

        // Following items: one per ClipboardMode entry
        List files = ListOps.toList(ClipboardMode.entries);
        int count = files.size();
        ListLambda keyFn = new ListLambda(12, files);
        SupportListItems contentFn = new SupportListItems(files, this.items, this.selectedState, 1);
        ComposableLambda contentLambda = new ComposableLambda(-632812321, contentFn, true);

        scope.items(count, null, keyFn, contentLambda);

        return Unit.INSTANCE;
    }

}
