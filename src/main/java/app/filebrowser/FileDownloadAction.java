/*
 * Bundles four file actions behind one Function0, with caseIndex choosing both the action and the
 * meaning of the three untyped fields. Case 0 moves a directory entry into one state and clears
 * another. Case 1 asks a FilesViewModel to download a server file. Case 2 records a cloud
 * integration's account id and launches a DeviceFileSyncAction. Every other index launches a
 * TicketAttachmentCoroutine on the IO dispatcher. The coroutine cases launch in the view model's
 * scope, and invoke returns without waiting for them.
 */
package app.filebrowser;

import android.content.Context;

import com.bravolix.clientapp.data.model.DirectoryEntry;
import com.bravolix.clientapp.data.model.FileResponse;
import com.bravolix.clientapp.data.model.IntegrationFileItem;

import app.files2.CloudIntegration;
import app.files2.ServerFile;
import app.files2.FilesViewModel;

import app.ui.screens.TicketAttachmentCoroutine;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import usage.DeviceFileSyncAction;

public final class FileDownloadAction implements Function0 {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes caseIndex at 2. The MutableState argument is stored in second and the view model in
     * third, matching the casts in case 2.
     */
    public FileDownloadAction(final CloudIntegration first, final FilesViewModel third, final MutableState second) {
        caseIndex = 2;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            // Case 0 expects first to be a DirectoryEntry and both second and third to be
            // MutableState. The entry is written before third is cleared.
            case 0: {
                ((MutableState) second).setValue((DirectoryEntry) first);
                ((MutableState) third).setValue(null);
                break;
            }
            case 1: {
                final FilesViewModel viewModel = (FilesViewModel) first;
                final Context context = (Context) second;
                final FileResponse file = ((ServerFile) third).getFile();
                final int id = file.getId();
                final String filename = file.getFilename();
                // A null filename is sent as "", so downloadFile always gets a non-null name.
                viewModel.downloadFile(context, id, filename == null ? "" : filename);
                break;
            }
            case 2: {
                final MutableState mutableState = (MutableState) second;
                final Integer current = (Integer) mutableState.getValue();
                final CloudIntegration integration = (CloudIntegration) first;
                final int accountId = integration.accountId;
                // The state is written only when it is null or holds another id. With current 7
                // and accountId 7 nothing is written; with current 5 it becomes 7.
                if (current == null || current.intValue() != accountId) {
                    mutableState.setValue(accountId);
                }
                final FilesViewModel viewModel = (FilesViewModel) third;
                final IntegrationFileItem item = integration.item;
                // Unlike the default case, this launch uses EmptyCoroutineContext, so it runs on
                // the scope's own dispatcher.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeviceFileSyncAction(viewModel, item, accountId, null));
                break;
            }
            default: {
                final FilesViewModel viewModel = (FilesViewModel) first;
                final Context context = (Context) second;
                final CloudIntegration integration = (CloudIntegration) third;
                final int accountId = integration.accountId;
                final IntegrationFileItem item = integration.item;
                final String id = item.getId();
                final String name = item.getName();
                final String fileName = name == null ? "" : name;
                // A null item name is passed as "". Unlike case 2, this launch runs on the IO
                // dispatcher.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new TicketAttachmentCoroutine(viewModel, id, fileName, accountId, context, null));
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * General constructor: the caller supplies caseIndex, and the three objects must have the
     * types that the chosen case casts them to.
     */
    public FileDownloadAction(final Object first, final Object second, final Object third, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
