/*
 * Composable column content for a search screen that shows exactly one of four states, checked in
 * this order. A blank query shows a search prompt. An active search shows a skeleton list. If
 * `hasAnyFiles` is false, a "No results" message quotes the query. Otherwise a lazy column shows
 * result rows built from the filter mode, colours and the entry and folder states. Each branch
 * sits in its own replace group, and the row builder is remembered and rebuilt only when one of
 * its four inputs changes.
 */
package app.files;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.material.icons.filled.SearchOffKt;
import androidx.compose.ui.Modifier;
import app.nodes.BravolixColors;
import app.ui.screens.ComposeCalls;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.components.EmptyStateKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class SearchResultsPane implements Function3 {
    /**
     * Fixed when this pane is created. It alone decides the "No results" branch; `entriesState` is
     * not inspected for that.
     */
    public final boolean hasAnyFiles;

    public final int filterMode;

    public final BravolixColors callbacks;

    public final MutableState entriesState;

    public final MutableState folderState;

    public final MutableState queryText;

    public final MutableState isSearching;

    public SearchResultsPane(boolean hasAnyFiles, int filterMode, BravolixColors callbacks, MutableState entriesState, MutableState folderState, MutableState queryText, MutableState isSearching) {
        this.hasAnyFiles = hasAnyFiles;
        this.filterMode = filterMode;
        this.callbacks = callbacks;
        this.entriesState = entriesState;
        this.folderState = folderState;
        this.queryText = queryText;
        this.isSearching = isSearching;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Generic entry point that unboxes the change-flag integer and forwards to the typed
        // overload.
        invoke((ColumnScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(ColumnScope scope, Composer padding, int it) {
        // The body is skipped only when the flags masked with 17 equal 16 and the composer reports
        // skipping. Any other combination recomposes.
        if ((it & 17) != 16 || !padding.getSkipping()) {
            // Checked before `isSearching`, so a query of "   " shows the prompt even while a
            // search is marked as running.
            if (StringsKt.isBlank((String) this.queryText.getValue())) {
                // Distinct group keys per branch make the composer treat each state as separate
                // content when the branch changes.
                padding.startReplaceGroup(-1820571611);
                EmptyStateKt.EmptyState(SearchKt.getSearch(Icons.Filled.INSTANCE), "Search your files", "Type to search by filename or device name.", SizeKt.fillMaxSize(Modifier.Companion, 1f), padding, 3504, 0);
                padding.endReplaceGroup();
                return;
            }
            if (((Boolean) this.isSearching.getValue()).booleanValue()) {
                padding.startReplaceGroup(-1820221652);
                androidx.compose.foundation.layout.PaddingValues contentPadding = SearchScreenKt.paddingValues(16, 4);
                Object loadingContent = padding.rememberedValue();
                // The skeleton content is stored in this slot on first composition and reused on
                // later ones without being rebuilt.
                if (loadingContent == Composer.Companion.getEmpty()) {
                    loadingContent = SearchScreenKt.searchSkeleton;
                    padding.updateRememberedValue(loadingContent);
                }
                LazyDslKt.LazyColumn(null, null, contentPadding, false, ComposeCalls.spacedBy(8), null, null, false, (Function1) loadingContent, padding, 100688256, 235);
                padding.endReplaceGroup();
                return;
            }
            // Only reached when the query is non-blank and no search is running.
            if (!this.hasAnyFiles) {
                padding.startReplaceGroup(-1819874824);
                // For the query "cat", the message reads: No files match "cat".
                EmptyStateKt.EmptyState(SearchOffKt.getSearchOff(Icons.Filled.INSTANCE), "No results", "No files match \"" + ((String) this.queryText.getValue()) + "\".", SizeKt.fillMaxSize(Modifier.Companion, 1f), padding, 3120, 0);
                padding.endReplaceGroup();
                return;
            }
            padding.startReplaceGroup(-1819466647);
            androidx.compose.foundation.layout.PaddingValues contentPadding2 = SearchScreenKt.paddingValues(16, 4);
            int mode = this.filterMode;
            // Non-short-circuit `|` makes every `changed()` call run on each pass, which keeps the
            // composer's slot reads in the same order. Any change in mode, colours or either state
            // forces a new row builder.
            boolean invalid = padding.changed(mode);
            BravolixColors appColors = this.callbacks;
            boolean invalid2 = invalid | padding.changed(appColors);
            MutableState mutableState = this.entriesState;
            boolean invalid3 = invalid2 | padding.changed(mutableState);
            MutableState mutableState2 = this.folderState;
            boolean invalid4 = invalid3 | padding.changed(mutableState2);
            Object content = padding.rememberedValue();
            if (invalid4 || content == Composer.Companion.getEmpty()) {
                content = new SearchResultRows(mode, appColors, mutableState, mutableState2);
                padding.updateRememberedValue(content);
            }
            LazyDslKt.LazyColumn(null, null, contentPadding2, false, ComposeCalls.spacedBy(8), null, null, false, (Function1) content, padding, 24960, 235);
            padding.endReplaceGroup();
        } else {
            padding.skipToGroupEnd();
        }
    }
}
