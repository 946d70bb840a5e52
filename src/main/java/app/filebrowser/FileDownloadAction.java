package app.filebrowser;

import android.content.Context;

import com.bravolix.clientapp.data.model.DirectoryEntry;
import com.bravolix.clientapp.data.model.FileResponse;
import com.bravolix.clientapp.data.model.IntegrationFileItem;

import app.files2.CloudIntegration;
import app.files2.DownloadableFile;
import app.files2.FilesViewModel;

import app.ui.screens.TicketAttachmentCoroutine;

import gb.c0_2;

import s0.v0_2;

import usage.DeviceFileSyncAction;

/**
 * Four actions share one class, and first, second and third change type per caseIndex. A
 * mismatched pairing fails the casts with ClassCastException.
 */
public final class FileDownloadAction implements xa.a_2 {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * This constructor always selects case 2, and takes its arguments in first, third, second
     * order.
     */
    public FileDownloadAction(final CloudIntegration first, final FilesViewModel third, final v0_2 second) {
        caseIndex = 2;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            // Case 0 stores the entry in one state and clears the other.
            case 0: {
                ((v0_2) second).setValue((DirectoryEntry) first);
                ((v0_2) third).setValue(null);
                break;
            }
            case 1: {
                final FilesViewModel viewModel = (FilesViewModel) first;
                final Context context = (Context) second;
                final FileResponse file = ((DownloadableFile) third).file;
                final int id = file.getId();
                final String filename = file.getFilename();
                // A null filename is passed as "".
                viewModel.downloadFile(context, id, filename == null ? "" : filename);
                break;
            }
            case 2: {
                final v0_2 mutableState = (v0_2) second;
                final Integer current = (Integer) mutableState.getValue();
                final CloudIntegration integration = (CloudIntegration) first;
                final int accountId = integration.accountId;
                // The stored account is written only when it differs from accountId, including
                // when nothing is stored yet.
                if (current == null || current.intValue() != accountId) {
                    mutableState.setValue(accountId);
                }
                final FilesViewModel viewModel = (FilesViewModel) third;
                final IntegrationFileItem item = integration.item;
                // The sync is launched even when the account was already stored.
                c0_2.s(androidx.lifecycle.v0_2.h(viewModel), null, new DeviceFileSyncAction(viewModel, item, accountId, null), 3);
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
                // A null item name is passed as "". Unlike case 2, this launch uses gb.k0_2.b and
                // 2.
                c0_2.s(androidx.lifecycle.v0_2.h(viewModel), gb.k0_2.b, new TicketAttachmentCoroutine(viewModel, id, fileName, accountId, context, null), 2);
                break;
            }
        }
        return ka.m_2.a;
    }

    /**
     * The caller must pair caseIndex with the argument types that case casts to.
     */
    public FileDownloadAction(final Object first, final Object second, final Object third, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
