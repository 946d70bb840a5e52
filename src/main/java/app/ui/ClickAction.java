package app.ui;

import android.app.Application;
import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;

import app.account.ui.EmailNotificationSettingsViewModel;
import app.auth.Authenticated;
import app.auth.Unauthenticated;
import app.chat.ChatViewModel;
import app.chat.UploadStates;
import app.dashboard.ApkDownloadWatcher;
import app.dashboard.DashboardViewModel;
import app.files2.DeleteFileJob;
import app.files2.FetchIntegrationFilesJob;
import app.files2.FilesViewModel;
import app.files2.UnenrolledDeviceInfo;
import app.filebrowser.FileManagerViewModel;
import app.session.SessionStore;
import app.ui.integrations.IntegrationAccountViewModel;
import app.ui.screens.SupportViewModel;
import app.ui.screens.TicketStateUpdater;
import androidx.lifecycle.ViewModelKt;
import com.bravolix.clientapp.data.model.FolderBreadcrumb;
import com.bravolix.clientapp.data.model.PlanResponse;
import com.bravolix.clientapp.data.model.SessionInfo;
import com.bravolix.clientapp.data.model.TicketAttachment;
import com.bravolix.clientapp.data.model.TicketDetail;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * One click handler shared by many screens. kind picks the branch, and target and argument must
 * have the types that branch casts to. Any kind above 15, or below 0, falls to the
 * integration-account branch.
 */
public final class ClickAction implements xa.a_2 {
    public final int kind;
    public final Object argument;
    public final Object target;

    /**
     * The order is swapped: the second parameter becomes target and the third becomes argument.
     */
    public ClickAction(int i, Object receiver, Object argument) {
        this.kind = i;
        this.target = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((xa.c_2) this.target).invoke(((NavItem) this.argument).dest);
                break;
            case 1:
                DashboardViewModel dashboardViewModel = (DashboardViewModel) this.target;
                // No download starts while the argument state is true or busyState is already
                // true. busyState is set before enqueueing, so a repeated click cannot start a
                // second download.
                if (!(Boolean) ((s0.v0_2) this.argument).getValue()) {
                    jb.k0_2 busyState = dashboardViewModel.busyState;
                    if (!(Boolean) busyState.getValue()) {
                        Application context = dashboardViewModel.application;
                        busyState.h(null, Boolean.TRUE);
                        File updateFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "vendor-android-update.apk");
                        // An old file is removed first, so the only file under this name is the
                        // one being downloaded. ApkDownloadWatcher is handed the same path.
                        if (updateFile.exists()) {
                            updateFile.delete();
                        }
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("https://downloads.example/vendor-android-app.apk")).setTitle("Vendor Update").setDescription("Downloading update…").setMimeType("application/vnd.android.package-archive").setNotificationVisibility(0).setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "vendor-android-update.apk");
                        DownloadManager downloadManager = (DownloadManager) context.getSystemService("download");
                        long enqueue = downloadManager.enqueue(request);
                        gb.c0_2.s(ViewModelKt.getViewModelScope(dashboardViewModel), gb.k0_2.b, new ApkDownloadWatcher(downloadManager, enqueue, dashboardViewModel, context, updateFile, null), 2);
                    }
                }
                return ka.m_2.a;
            case 2:
                EmailNotificationSettingsViewModel emailNotificationSettingsViewModel = (EmailNotificationSettingsViewModel) this.target;
                String sessionId = ((SessionInfo) this.argument).getId();
                gb.c0_2.s(ViewModelKt.getViewModelScope(emailNotificationSettingsViewModel), null, new d0.e_2(emailNotificationSettingsViewModel, sessionId, null, 11), 3);
                break;
            case 3:
                EmailNotificationSettingsViewModel viewModel = (EmailNotificationSettingsViewModel) this.target;
                xa.a_2 callback = (xa.a_2) this.argument;
                gb.c0_2.s(ViewModelKt.getViewModelScope(viewModel), null, new d0.e_2(viewModel, callback, null, 10), 3);
                break;
            case 4:
                ((xa.c_2) this.target).invoke((Integer) this.argument);
                break;
            case 5:
                ((xa.c_2) this.target).invoke((TicketAttachment) this.argument);
                break;
            case 6:
                s0.d2_2 selectedTicket = (s0.v0_2) this.target;
                SupportViewModel supportViewModel = (SupportViewModel) this.argument;
                // Nothing happens when no ticket is selected.
                TicketDetail ticket = (TicketDetail) selectedTicket.getValue();
                if (ticket != null) {
                    int id = ticket.getId();
                    gb.c0_2.s(ViewModelKt.getViewModelScope(supportViewModel), null, new TicketStateUpdater(supportViewModel, id, null, 0), 3);
                }
                return ka.m_2.a;
            case 7:
                SessionStore sessionStore = (SessionStore) this.target;
                ((s0.v0_2) this.argument).setValue(sessionStore.currentSession() != null ? Authenticated.INSTANCE : Unauthenticated.INSTANCE);
                break;
            case 8:
                ((s0.v0_2) this.argument).setValue((PlanResponse) this.target);
                break;
            case 9:
                ChatViewModel chatViewModel = (ChatViewModel) this.target;
                e.i_2 picker = (e.i_2) this.argument;
                chatViewModel.clearWaiting();
                picker.a("*/*");
                break;
            case 10:
                FilesViewModel filesViewModel = (FilesViewModel) this.target;
                ChatViewModel chat = (ChatViewModel) this.argument;
                // Upload progress is reset in the files view model and in UploadStates before the
                // chat's waiting state is cleared.
                filesViewModel.resetUploadProgress();
                UploadStates.resetUploadStates();
                chat.clearWaiting();
                break;
            case 11:
                ((xa.c_2) this.target).invoke((String) this.argument);
                break;
            case 12:
                FileManagerViewModel fileManagerViewModel = (FileManagerViewModel) this.target;
                s0.d2_2 pathInput = (s0.d2_2) this.argument;
                // The dialog is cleared before the folder at the typed path loads.
                fileManagerViewModel.dialog.g(null);
                fileManagerViewModel.loadFolder((String) pathInput.getValue());
                break;
            case 13:
                FilesViewModel devicesViewModel = (FilesViewModel) this.target;
                // The state must hold a non-null Integer, because unboxing it into intValue throws
                // otherwise.
                Integer selectedDeviceId = (Integer) ((s0.v0_2) this.argument).getValue();
                int intValue = selectedDeviceId;
                List productIds = (List) ((Map) devicesViewModel.devices.getValue()).get(selectedDeviceId);
                // Nothing is fetched for an unknown device or for one with a single entry. The
                // fetch starts from the first entry of the list returned by la.k.R and also gets
                // the whole list.
                if (productIds != null && productIds.size() > 1) {
                    List orderedIds = la.k.R(productIds);
                    String firstId = (String) ((ka.h_2) la.k.Z(orderedIds)).a;
                    gb.c0_2.s(ViewModelKt.getViewModelScope(devicesViewModel), null, new FetchIntegrationFilesJob(devicesViewModel, firstId, intValue, orderedIds, null, 1), 3);
                }
                return ka.m_2.a;
            case 14:
                FilesViewModel deletingViewModel = (FilesViewModel) this.target;
                int fileId = ((UnenrolledDeviceInfo) this.argument).fileId;
                gb.c0_2.s(ViewModelKt.getViewModelScope(deletingViewModel), null, new DeleteFileJob(deletingViewModel, fileId, null, 1), 3);
                break;
            case 15:
                ((xa.c_2) this.target).invoke(((FolderBreadcrumb) this.argument).getId());
                break;
            default:
                IntegrationAccountViewModel integrationViewModel = (IntegrationAccountViewModel) this.target;
                String accountEmail = (String) this.argument;
                gb.c0_2.s(ViewModelKt.getViewModelScope(integrationViewModel), null, new n0.v_2(accountEmail, integrationViewModel, null, 25), 3);
                break;
        }
        return ka.m_2.a;
    }
}
