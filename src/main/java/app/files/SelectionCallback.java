/*
 * Zero-argument callback that applies or clears a selection. Variant 0 stores a filter option's
 * value, or null, as the view model's selected id and re-filters `allFiles` by it. Variant 1
 * writes a file item, or null, into a state. Any other variant writes an account's id, or null,
 * into a state. `clearSelection` decides between the value and null.
 */
package app.files;

import com.bravolix.clientapp.data.model.IntegrationFileItem;

import com.bravolix.clientapp.data.model.IntegrationAccountResponse;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SelectionCallback implements Function0 {
    public final int kind;

    public final Object source;

    public final boolean clearSelection;

    public final Object target;

    public SelectionCallback(FilesViewModel owner, boolean clearSelection, FilterOption option) {
        this.kind = 0;
        this.source = owner;
        this.clearSelection = clearSelection;
        this.target = option;
    }

    /**
     * `kind` comes from the caller: 1 stores the file item itself, and any value other than 0 or 1
     * stores the account id. Passing 0 here would cast `source` to FilesViewModel.
     */
    public SelectionCallback(boolean clearSelection, Object source, MutableState target, int kind) {
        this.kind = kind;
        this.clearSelection = clearSelection;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                FilesViewModel viewModel = (FilesViewModel) this.source;
                // When clearing, `target` is never read, and null goes to both the selected-id
                // state and the filter.
                String id = this.clearSelection ? null : ((FilterOption) this.target).value;
                viewModel.selectedIdState.setValue(id);
                // Filtering starts from `allFiles` rather than the current result, so switching
                // options does not narrow an already-filtered list.
                viewModel.filter(viewModel.allFiles, id);
                return Unit.INSTANCE;
            case 1:
                MutableState mutableState = (MutableState) this.target;
                IntegrationFileItem parsed = this.clearSelection ? null : (IntegrationFileItem) this.source;
                mutableState.setValue(parsed);
                return Unit.INSTANCE;
            default:
                MutableState mutableState2 = (MutableState) this.target;
                // The id is boxed to an Integer so that clearing can store null in the same state.
                Integer valueOf = this.clearSelection ? null : Integer.valueOf(((IntegrationAccountResponse) this.source).getId());
                mutableState2.setValue(valueOf);
                return Unit.INSTANCE;
        }
    }
}
