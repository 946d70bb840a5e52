/*
 * Fills a lazy list scope with one item per entry of the captured file list. invoke builds a key
 * selector and a type selector over that list, and wraps a FileListContent2 row renderer in a
 * ComposableLambda. The renderer carries the view model, context, upload callback and shared
 * states. All of these are registered with scope.items in one call.
 */
package app.files2;

import android.content.Context;

import java.util.ArrayList;

import callbacks.IndexedLambda;
import composable.ComposableLambda;
import core.Unit;
import functions.Function1;
import app.chat.SwitchLambda;
import lazy.ContentScope;
import app.auth2.ListItemMapper;
import runtime.ComposeState;
import runtime.MutableState;

public final class FileListContent implements Function1 {
    public final ArrayList files;
    public final FilesViewModel viewModel;
    public final Context context;
    public final Function1 onUpload;
    public final MutableState selectedFolder;
    public final ComposeState sortState;
    public final ComposeState limitState;
    public final ComposeState countState;
    public final MutableState isBusy;

    public FileListContent(ArrayList files, FilesViewModel viewModel, Context context, Function1 onUpload, MutableState selectedFolder, ComposeState sortState, ComposeState limitState, ComposeState countState, MutableState isBusy) {
        this.files = files;
        this.viewModel = viewModel;
        this.context = context;
        this.onUpload = onUpload;
        this.selectedFolder = selectedFolder;
        this.sortState = sortState;
        this.limitState = limitState;
        this.countState = countState;
        this.isBusy = isBusy;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a ContentScope; any other type fails the cast.
        ContentScope scope = (ContentScope) p1;

        ListItemMapper listItemMapper = new ListItemMapper(22);
        SwitchLambda keySelector = new SwitchLambda(18, listItemMapper, files);
        IndexedLambda typeSelector = new IndexedLambda(6, files);

        ArrayList filesList = files;
        ComposableLambda composableContent = new ComposableLambda(
            -632812321,
            new FileListContent2(filesList, viewModel, context, onUpload, selectedFolder, sortState, limitState, countState, isBusy),
            true
        );

        // The count comes from the same list instance that the selectors and renderer capture, so
        // the scope asks for exactly files.size() items. An empty list registers none.
        int itemCount = filesList.size();

        scope.items(
            itemCount,          // count
            keySelector,        // key generator
            typeSelector,       // type selector
            composableContent   // content
        );

        return Unit.INSTANCE;
    }
}
