/*
 * Builds lazy-list content in one of three layouts, fixed by which constructor was used. Layout 0
 * emits a header and then, for each non-empty state list, a section header followed by one row per
 * entry: files first, then folders. Layout 1 emits one support row per element of a plain list.
 * Layout 2 emits a header and one storage row per element of a displayed-results state. List
 * states are read when the content is built, so rows reflect the values at that moment.
 */
package app.files;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.Arrangement2;
import app.compose.LazyListContent;
import app.nodes.AppColors;
import app.screens.ChatViewModel;
import app.screens.HeaderContent;
import app.ui.screens.SupportListItems;
import app.storage.StorageListItems;
import app.ui.PlanMapper;
import app.ui.UpdateScreenContent;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Lazy list content builder; kind selects which list is built
public final class SearchResultsContent implements Function1 {
    /**
     * 0, 1 or 2, set only by the constructors. The `default` branch of `invoke` handles 2.
     */
    public final int kind;

    public final Object actions;

    public final int mode;

    public final Object firstState;

    public final Object secondState;

    /**
     * Layout 0: `actions` holds the colours, `firstState` the file list state and `secondState`
     * the folder list state.
     */
    public SearchResultsContent(int mode, AppColors colors, MutableState mutableState, MutableState mutableState2) {
        this.kind = 0;
        this.mode = mode;
        this.actions = colors;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    /**
     * Layout 2: `firstState` is passed to the header and rows, and `actions` holds the state whose
     * list becomes the rows.
     */
    public SearchResultsContent(int mode, MutableState filterMode, MutableState searchText, State displayResults) {
        this.kind = 2;
        this.mode = mode;
        this.firstState = filterMode;
        this.secondState = searchText;
        this.actions = displayResults;
    }

    /**
     * Layout 1: `firstState` holds the list itself rather than a state, and `mode` carries the
     * `types` value given to each row.
     */
    public SearchResultsContent(List networksRaw, AppColors actions, ChatViewModel spuType, int types) {
        this.kind = 1;
        this.firstState = networksRaw;
        this.actions = actions;
        this.secondState = spuType;
        this.mode = types;
    }

    @Override
    public final Object invoke(Object obj) {
        final LazyListScope rememberTaskRunner = (LazyListScope) obj;
        switch (this.kind) {
            case 0:
                AppColors searchLabel = (AppColors) this.actions;
                final MutableState fabMenuExpanded = (MutableState) this.firstState;
                final MutableState fabIconOverlayState = (MutableState) this.secondState;
                final AppColors appColors = searchLabel;
                final int i = this.mode;
                // The header is always emitted first, even when both lists are empty.
                rememberTaskRunner.item(null, null, ComposableLambdaKt.composableLambdaInstance(-838773427, true, new HeaderContent(appColors, i, 2)));
                // Example: three files and no folders gives the header, one files section header
                // and three file rows, which is five items. The folder section is skipped
                // entirely, including its section header.
                if (!((List) fabMenuExpanded.getValue()).isEmpty()) {
                    final MutableState displayFiles = fabMenuExpanded;
                    final AppColors callbacks = searchLabel;
                    rememberTaskRunner.item(null, null, ComposableLambdaKt.composableLambdaInstance(303774184, true, new UpdateScreenContent(callbacks, displayFiles, 2)));
                    final List displayFiles2 = (List) fabMenuExpanded.getValue();
                    // The list is read once into a local, so the count, the key function from
                    // `LazyListContent(4, PlanMapper(11), …)`, the content type and the rows all
                    // see the same snapshot.
                    rememberTaskRunner.items(displayFiles2.size(), new LazyListContent(4, new PlanMapper(11), displayFiles2), new Arrangement2(2, displayFiles2), ComposableLambdaKt.composableLambdaInstance(-632812321, true, new FileListLambda(0, displayFiles2)));
                }
                if (!((List) fabIconOverlayState.getValue()).isEmpty()) {
                    final MutableState displayFolders = fabIconOverlayState;
                    final AppColors callbacks2 = searchLabel;
                    rememberTaskRunner.item(null, null, ComposableLambdaKt.composableLambdaInstance(-1581090145, true, new UpdateScreenContent(callbacks2, displayFolders, 3)));
                    final List displayFolders2 = (List) fabIconOverlayState.getValue();
                    // Mirrors the files section with its own tags (5, 12, 3) and `FileListLambda`
                    // variant 1.
                    rememberTaskRunner.items(displayFolders2.size(), new LazyListContent(5, new PlanMapper(12), displayFolders2), new Arrangement2(3, displayFolders2), ComposableLambdaKt.composableLambdaInstance(-632812321, true, new FileListLambda(1, displayFolders2)));
                }
                return Unit.INSTANCE;
            case 1:
                List list = (List) this.firstState;
                AppColors appColors2 = (AppColors) this.actions;
                ChatViewModel chatViewModel = (ChatViewModel) this.secondState;
                final int i2 = this.mode;
                final List list2 = list;
                // No key function, so rows are identified by position. The list is passed to
                // `SupportListItems` twice.
                rememberTaskRunner.items(list2.size(), null, new Arrangement2(11, list2), ComposableLambdaKt.composableLambdaInstance(-1091073711, true, new SupportListItems(list, list, appColors2, chatViewModel, i2)));
                return Unit.INSTANCE;
            default:
                final MutableState saveStorageMb = (MutableState) this.firstState;
                State saving = (State) this.secondState;
                State pendingSaveUpdates = (State) this.actions;
                rememberTaskRunner.item(null, null, ComposableLambdaKt.composableLambdaInstance(-462047870, true, new HeaderContent(saveStorageMb, this.mode, 1)));
                // Read once so the item count and the rows agree. The State object itself is also
                // handed to each row.
                final List usageValue = (List) pendingSaveUpdates.getValue();
                rememberTaskRunner.items(usageValue.size(), null, new Arrangement2(13, usageValue), ComposableLambdaKt.composableLambdaInstance(-632812321, true, new StorageListItems(usageValue, pendingSaveUpdates, saveStorageMb, 2)));
                return Unit.INSTANCE;
        }
    }
}
