/*
 * Runs one of sixteen UI actions chosen by kind, each built from up to three captured objects that
 * invoke casts to the types its branch expects. Kinds 0 to 14 are explicit cases, and any other
 * value falls through to the integration-account disconnect. Most branches close a dialog by
 * writing to a MutableState, then either call a callback or start a coroutine on the owning view
 * model's scope. Kind 11 instead queues authenticated downloads with the system DownloadManager.
 * The constructor used must put each object in the slot its kind reads, because a wrong slot only
 * fails at the cast inside invoke.
 */
package app.account.ui;

import app.ui.ClientSuspendLambda;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import app.api.client.ApiClient;
import app.background.PreviewLoaderKt;
import app.devices.DeviceFetchCoroutineKt;
import app.devices.DeviceViewModel;
import app.files2.DeleteFileJob;
import app.files2.FilesViewModel;
import app.files2.SortOrder;
import app.filebrowser.FileActionCoroutine;
import app.filebrowser.FileManagerViewModel;
import app.remote.ClientSuspendBlock;
import app.session.SessionStore;
import app.ui.integrations.IntegrationAccountViewModel;
import app.ui.integrations.IntegrationViewModel;

import com.bravolix.clientapp.data.model.DeviceResponse;
import com.bravolix.clientapp.data.model.DirectoryEntry;
import com.bravolix.clientapp.data.model.FileResponse;
import com.bravolix.clientapp.data.model.IntegrationAccountResponse;
import com.bravolix.clientapp.data.model.IntegrationFileItem;
import com.bravolix.clientapp.data.model.SessionInfo;
import com.bravolix.clientapp.data.model.TicketAttachment;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ActionRunner implements Function0 {

    /**
     * Selects the branch in invoke; any value outside 0 to 14 runs the default branch.
     */
    public final int kind;
    /**
     * Despite the names, the three slots hold whatever each kind needs: kind 4 keeps a Function2
     * in viewModel and two states in the other slots, and kind 6 keeps a SessionInfo in viewModel.
     */
    public final Object viewModel;
    public final Object selected;
    public final Object argument;

    public ActionRunner(Object viewModel, Object selected, Object argument, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.selected = selected;
        this.argument = argument;
    }

    /**
     * Unlike the first constructor, the second parameter goes to argument and the third, a
     * MutableState, goes to selected.
     */
    public ActionRunner(Object callback, Object arg, MutableState state, int kind) {
        this.kind = kind;
        this.viewModel = callback;
        this.argument = arg;
        this.selected = state;
    }

    /**
     * Keeps only the text after the last '/' or '\\'; when neither is present lastIndexOf gives
     * -1, so the whole name is kept. An empty result, '.' or '..' becomes file_ plus the id:
     * 'docs/report.pdf' gives 'report.pdf', and 'docs/' with id 7 gives 'file_7'. The name must be
     * non-null, and the caller substitutes a fallback first.
     */
    private static String localFileName(String name, int id) {
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (base.isEmpty() || base.equals(".") || base.equals("..")) {
            return "file_" + id;
        }
        return base;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                EmailNotificationSettingsViewModel viewModel = (EmailNotificationSettingsViewModel) this.viewModel;
                MutableState state = (MutableState) this.selected;
                MutableState extra = (MutableState) this.argument;
                // Resets the step value to 0 and clears the entered text along with the view
                // model's error.
                state.setValue(0);
                extra.setValue("");
                viewModel.error.setValue(null);
                return Unit.INSTANCE;
            }
            case 1: {
                SessionStore sessionStore = (SessionStore) this.viewModel;
                MutableState showChallenge = (MutableState) this.selected;
                MutableState showSetPassword = (MutableState) this.argument;
                // A missing has_password_set key counts as true, so the challenge opens unless the
                // flag was stored as false.
                if (sessionStore.prefs.getBoolean("has_password_set", true)) {
                    showChallenge.setValue(Boolean.TRUE);
                } else {
                    showSetPassword.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Function0 callback = (Function0) this.viewModel;
                MutableState state = (MutableState) this.selected;
                MutableState extra = (MutableState) this.argument;
                state.setValue(0);
                extra.setValue("");
                callback.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                EmailNotificationSettingsViewModel viewModel = (EmailNotificationSettingsViewModel) this.viewModel;
                Context context = (Context) this.argument;
                ((MutableState) this.selected).setValue(Boolean.FALSE);
                // After the dialog flag is set to false, ClientSuspendLambda kind 7 is started
                // with a completion that does nothing.
                Function0<Unit> onDone = () -> Unit.INSTANCE;
                viewModel.launch(new ClientSuspendLambda(viewModel, context, onDone, null, 7));
                return Unit.INSTANCE;
            }
            case 4: {
                Function2 onSelect = (Function2) this.viewModel;
                State id = (MutableState) this.selected;
                State name = (MutableState) this.argument;
                // Both states are read when the action runs, so the callback gets the current id
                // and name rather than those present at construction.
                onSelect.invoke((String) id.getValue(), (String) name.getValue());
                return Unit.INSTANCE;
            }
            case 5: {
                Function2 onSelect = (Function2) this.viewModel;
                TicketAttachment att = (TicketAttachment) this.argument;
                MutableState selectedAtt = (MutableState) this.selected;
                Integer id2 = att.getId();
                String name2 = att.getOriginalFilename();
                // A missing original filename is sent as an empty string, and the selection is
                // cleared only after the callback returns.
                if (name2 == null) {
                    name2 = "";
                }
                onSelect.invoke(id2, name2);
                selectedAtt.setValue(null);
                return Unit.INSTANCE;
            }
            case 6: {
                SessionInfo session = (SessionInfo) this.viewModel;
                MutableState showTerminate = (MutableState) this.selected;
                Function1 terminate = (Function1) this.argument;
                // The confirmation is closed before terminate runs; the id comes from the captured
                // SessionInfo.
                showTerminate.setValue(null);
                terminate.invoke(session.getId());
                return Unit.INSTANCE;
            }
            case 7: {
                DeviceViewModel deviceViewModel = (DeviceViewModel) this.viewModel;
                DeviceResponse dev = (DeviceResponse) this.argument;
                MutableState showUnlink = (MutableState) this.selected;
                // The id is copied to an int before launch so the coroutine captures only the
                // number. The dialog closes right after launch, without waiting for the request.
                int devId = dev.getId();
                BuildersKt.launch(ViewModelKt.getViewModelScope(deviceViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> DeviceFetchCoroutineKt.requestDeviceAction(deviceViewModel, devId, cont));
                showUnlink.setValue(null);
                return Unit.INSTANCE;
            }
            case 8: {
                FileManagerViewModel fileViewModel = (FileManagerViewModel) this.viewModel;
                DirectoryEntry entry = (DirectoryEntry) this.argument;
                MutableState selectedEntry = (MutableState) this.selected;
                // ClientSuspendBlock kind 13 receives the entry, and clearing selectedEntry closes
                // the dialog at once rather than when the block finishes.
                BuildersKt.launch(ViewModelKt.getViewModelScope(fileViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClientSuspendBlock(fileViewModel, entry, null, 13));
                selectedEntry.setValue(null);
                return Unit.INSTANCE;
            }
            case 9: {
                FileManagerViewModel fileViewModel = (FileManagerViewModel) this.viewModel;
                State newFolderName = (MutableState) this.selected;
                MutableState showNewFolderDialog = (MutableState) this.argument;
                // A blank name is ignored and the dialog stays open. Otherwise the name is
                // trimmed, so '  Photos ' becomes 'Photos', before FileActionCoroutine kind 1 is
                // launched and the dialog closes.
                if (!StringsKt.isBlank((String) newFolderName.getValue())) {
                    String name3 = StringsKt.trim((CharSequence) (String) newFolderName.getValue()).toString();
                    // getClass works as a null check and throws NullPointerException for a null
                    // name.
                    name3.getClass();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(fileViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FileActionCoroutine(fileViewModel, name3, null, 1));
                    showNewFolderDialog.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Function1 callback = (Function1) this.viewModel;
                Function0 onDismiss = (Function0) this.selected;
                // The callback receives the state's current text, and onDismiss runs after it.
                callback.invoke((String) ((State) this.argument).getValue());
                onDismiss.invoke();
                return Unit.INSTANCE;
            }
            case 11: {
                FilesViewModel filesViewModel = (FilesViewModel) this.viewModel;
                Context context = (Context) this.selected;
                ArrayList list = (ArrayList) this.argument;
                MutableStateFlow message = filesViewModel.message;
                SessionStore sessionStore = ApiClient.session;
                // Throws when ApiClient has no session store.
                if (sessionStore == null) {
                    throw new IllegalStateException("ApiClient not initialised");
                }
                // A null token leaves the selection as it is and only posts a sign-in message; no
                // request is queued.
                String token = sessionStore.getToken();
                if (token == null) {
                    message.setValue("Not logged in \u2014 please sign in again.");
                } else {
                    // Trailing slashes are removed so exactly one slash precedes files, e.g. a
                    // base ending in '/' plus '/files/42'.
                    String baseUrl = StringsKt.trimEnd(ApiClient.BASE_URL, '/');
                    DownloadManager manager = (DownloadManager) context.getSystemService("download");
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        FileResponse file = (FileResponse) list.get(i);
                        String filename = file.getFilename();
                        if (filename == null) {
                            filename = "file_" + file.getId();
                        }
                        // Each request points at /files/ plus the file id and carries the token as
                        // a Bearer Authorization header, because the system service performs the
                        // fetch, not this code.
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(baseUrl + "/files/"
                                + file.getId()));
                        request.addRequestHeader("Authorization", "Bearer ".concat(token));
                        request.setTitle(filename);
                        request.setDescription("Skyvault download");
                        request.setNotificationVisibility(1);
                        // Files go to a Skyvault Files folder in the public Downloads directory,
                        // and localFileName keeps only the last path segment of the name.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                                "Skyvault Files/".concat(localFileName(filename, file.getId())));
                        request.setAllowedOverMetered(true);
                        request.setAllowedOverRoaming(true);
                        manager.enqueue(request);
                    }
                    // The selection is cleared only after every request is queued.
                    filesViewModel.selection.setValue(SetsKt.emptySet());
                    // The plural s appears only for more than one item: 1 gives '1 download
                    // started', 3 gives '3 downloads started', and an empty list queues nothing
                    // and gives '0 download started'.
                    String text = list.size() + " download" + (list.size() > 1 ? "s" : "")
                            + " started \u2014 check your notifications";
                    message.setValue(text);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                FilesViewModel filesViewModel = (FilesViewModel) this.viewModel;
                FileResponse file = (FileResponse) this.argument;
                MutableState showDeleteDialog = (MutableState) this.selected;
                // As in the device branch, only the id is captured, and the dialog closes without
                // waiting for DeleteFileJob kind 0.
                int fileId = file.getId();
                BuildersKt.launch(ViewModelKt.getViewModelScope(filesViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteFileJob(filesViewModel, fileId, null, 0));
                showDeleteDialog.setValue(null);
                return Unit.INSTANCE;
            }
            case 13: {
                FilesViewModel filesViewModel = (FilesViewModel) this.viewModel;
                SortOrder selectedSortOrder = (SortOrder) this.argument;
                MutableState showSortDialog = (MutableState) this.selected;
                // The getClass calls are null checks. The chosen order is written to the sortOrder
                // flow before the dialog is hidden.
                selectedSortOrder.getClass();
                MutableStateFlow sortOrderFlow = filesViewModel.sortOrder;
                sortOrderFlow.getClass();
                sortOrderFlow.setValue(selectedSortOrder);
                showSortDialog.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 14: {
                IntegrationViewModel integrationViewModel = (IntegrationViewModel) this.viewModel;
                IntegrationFileItem item = (IntegrationFileItem) this.argument;
                MutableState selectedState = (MutableState) this.selected;
                String id3 = item.getId();
                // An item whose id is null throws here, before delete is called.
                id3.getClass();
                integrationViewModel.delete(item);
                selectedState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                IntegrationAccountViewModel viewModel = (IntegrationAccountViewModel) this.viewModel;
                IntegrationAccountResponse account = (IntegrationAccountResponse) this.argument;
                MutableState showDisconnectDialog = (MutableState) this.selected;
                // Copies the account id, launches deleteIntegrationAccount on the view model's
                // scope and hides the dialog without waiting for the result.
                int accountId = account.getId();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> PreviewLoaderKt.deleteIntegrationAccount(accountId, viewModel, cont));
                showDisconnectDialog.setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
