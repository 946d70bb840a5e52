/*
 * Bundles sixteen numbered click handlers plus a default into one Function0. The constructor
 * records a kind, a target and an argument. invoke switches on kind, casts both objects to the
 * types that branch expects, and then does one of three things: calls a passed-in callback, writes
 * a Compose state, or launches a coroutine job in the target view model's scope. Each caller must
 * pair a kind with matching target and argument types. A mismatch only shows up as a
 * ClassCastException when the click fires.
 */
package app.ui;

import android.app.Application;
import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;

import app.account.ui.AccountTask;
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

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.activity.result.ActivityResultLauncher;
import java.util.List;
import java.util.Map;

public final class ClickAction implements Function0<Unit> {
    /**
     * Selects the branch taken in invoke. It is fixed at construction.
     */
    public final int kind;
    public final Object argument;
    public final Object target;

    /**
     * The receiver comes before the argument, so target is filled from the second parameter and
     * argument from the third.
     */
    public ClickAction(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.target = receiver;
        this.argument = argument;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.target).invoke(((NavItem) this.argument).dest);
                break;
            case 1:
                DashboardViewModel dashboardViewModel = (DashboardViewModel) this.target;
                // The download starts only when the passed flag state is false and the view model
                // is not already busy. A repeated tap while a download is under way therefore does
                // nothing.
                if (!(Boolean) ((MutableState) this.argument).getValue()) {
                    MutableStateFlow<Boolean> busyState = dashboardViewModel.busyState;
                    if (!(Boolean) busyState.getValue()) {
                        Application context = dashboardViewModel.application;
                        // busyState is raised before the download is set up, and nothing in this
                        // method clears it again.
                        busyState.setValue(Boolean.TRUE);
                        File updateFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "vendor-android-update.apk");
                        // Removes a leftover update file so the new download goes to the same path
                        // as the File handed to the watcher below.
                        if (updateFile.exists()) {
                            updateFile.delete();
                        }
                        // The request fetches UPDATE_BASE_URL plus the APK name into the public
                        // Downloads folder under the update file name, tagged with the Android
                        // package MIME type.
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(DashboardViewModel.UPDATE_BASE_URL + "vendor-android-app.apk")).setTitle("Vendor Update").setDescription("Downloading update…").setMimeType("application/vnd.android.package-archive").setNotificationVisibility(0).setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "vendor-android-update.apk");
                        // "download" is the value of Context.DOWNLOAD_SERVICE.
                        DownloadManager downloadManager = (DownloadManager) context.getSystemService("download");
                        long enqueue = downloadManager.enqueue(request);
                        // The manager, the enqueue id and the target File go to an
                        // ApkDownloadWatcher running on the IO dispatcher. It runs in the view
                        // model scope, so it ends with the view model.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(dashboardViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ApkDownloadWatcher(downloadManager, enqueue, dashboardViewModel, context, updateFile));
                    }
                }
                return Unit.INSTANCE;
            case 2:
                EmailNotificationSettingsViewModel emailNotificationSettingsViewModel = (EmailNotificationSettingsViewModel) this.target;
                // Only the session id is passed on. Cases 2 and 3 both use AccountTask, with 11
                // and 10 as the last constructor arguments.
                String sessionId = ((SessionInfo) this.argument).getId();
                BuildersKt.launch(ViewModelKt.getViewModelScope(emailNotificationSettingsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccountTask(emailNotificationSettingsViewModel, sessionId, null, 11));
                break;
            case 3:
                EmailNotificationSettingsViewModel viewModel = (EmailNotificationSettingsViewModel) this.target;
                Function0 callback = (Function0) this.argument;
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AccountTask(viewModel, callback, null, 10));
                break;
            case 4:
                ((Function1) this.target).invoke((Integer) this.argument);
                break;
            case 5:
                ((Function1) this.target).invoke((TicketAttachment) this.argument);
                break;
            case 6:
                // The selected ticket is read at click time. If nothing is selected, no update is
                // launched.
                State selectedTicket = (MutableState) this.target;
                SupportViewModel supportViewModel = (SupportViewModel) this.argument;
                TicketDetail ticket = (TicketDetail) selectedTicket.getValue();
                if (ticket != null) {
                    int id = ticket.getId();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(supportViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TicketStateUpdater(supportViewModel, id, null, 0));
                }
                return Unit.INSTANCE;
            case 7:
                SessionStore sessionStore = (SessionStore) this.target;
                ((MutableState) this.argument).setValue(sessionStore.currentSession() != null ? Authenticated.INSTANCE : Unauthenticated.INSTANCE);
                break;
            case 8:
                ((MutableState) this.argument).setValue((PlanResponse) this.target);
                break;
            case 9:
                ChatViewModel chatViewModel = (ChatViewModel) this.target;
                ActivityResultLauncher<String> picker = (ActivityResultLauncher<String>) this.argument;
                chatViewModel.clearWaiting();
                picker.launch("*/*");
                break;
            case 10:
                FilesViewModel filesViewModel = (FilesViewModel) this.target;
                ChatViewModel chat = (ChatViewModel) this.argument;
                // Resets the files view model's upload progress, then the shared UploadStates,
                // then the chat's waiting state.
                filesViewModel.resetUploadProgress();
                UploadStates.resetUploadStates();
                chat.clearWaiting();
                break;
            case 11:
                ((Function1) this.target).invoke((String) this.argument);
                break;
            case 12:
                FileManagerViewModel fileManagerViewModel = (FileManagerViewModel) this.target;
                State pathInput = (State) this.argument;
                // Closes the dialog by setting it to null, then loads the folder named by the
                // current value of the path state.
                fileManagerViewModel.dialog.setValue(null);
                fileManagerViewModel.loadFolder((String) pathInput.getValue());
                break;
            case 13:
                FilesViewModel cloudFilesViewModel = (FilesViewModel) this.target;
                Integer accountId = (Integer) ((MutableState) this.argument).getValue();
                // Unboxing requires the state to hold a non-null account id.
                int intValue = accountId;
                List folderStack = (List) ((Map) cloudFilesViewModel.folderStacks.getValue()).get(accountId);
                // Nothing is fetched for an unknown account or for one with a single entry. The
                // fetch starts from the first entry of the list returned by la.k.R and also gets
                // the whole list.
                if (folderStack != null && folderStack.size() > 1) {
                    // Example: a stack of pairs with ids root, a, b drops its last entry to give
                    // [root, a]. The id a becomes firstId, and [root, a] is passed as the list.
                    // The job therefore targets the entry just under the current top.
                    List orderedIds = CollectionsKt.dropLast(folderStack, 1);
                    String firstId = (String) ((Pair) CollectionsKt.last(orderedIds)).getFirst();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(cloudFilesViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchIntegrationFilesJob(cloudFilesViewModel, firstId, intValue, orderedIds, null, 1));
                }
                return Unit.INSTANCE;
            case 14:
                FilesViewModel deletingViewModel = (FilesViewModel) this.target;
                // Deletion is keyed by the fileId field of the UnenrolledDeviceInfo argument.
                int fileId = ((UnenrolledDeviceInfo) this.argument).fileId;
                BuildersKt.launch(ViewModelKt.getViewModelScope(deletingViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteFileJob(deletingViewModel, fileId, null, 1));
                break;
            case 15:
                ((Function1) this.target).invoke(((FolderBreadcrumb) this.argument).getId());
                break;
            default:
                // Reached for kind 16 and above and for any negative kind.
                IntegrationAccountViewModel integrationViewModel = (IntegrationAccountViewModel) this.target;
                String accountEmail = (String) this.argument;
                integrationViewModel.connect(accountEmail);
                break;
        }
        // Every branch yields Unit.INSTANCE, whether it breaks or returns early.
        return Unit.INSTANCE;
    }
}
