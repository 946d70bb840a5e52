/*
 * Starts an upload of the first picked URI to one integration account, then resets the picker
 * state. The upload runs as an UploadFileTask on the IO dispatcher in the view model's scope, so
 * invoke returns before it finishes.
 */
package app.files2;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

import com.bravolix.clientapp.data.model.IntegrationAccountResponse;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class IntegrationUploadAction implements Function0 {
    public final MutableState uriState;
    public final FilesViewModel viewModel;
    public final Context context;
    public final IntegrationAccountResponse account;
    public final MutableState isUploading;
    public final MutableState progressState;

    public IntegrationUploadAction(MutableState uriState, FilesViewModel viewModel, Context context, IntegrationAccountResponse account, MutableState isUploading, MutableState progressState) {
        this.uriState = uriState;
        this.viewModel = viewModel;
        this.context = context;
        this.account = account;
        this.isUploading = isUploading;
        this.progressState = progressState;
    }

    @Override
    public final Object invoke() {
        // Only the first URI is used, and any others are discarded when uriState is cleared below.
        // An empty list yields null and skips the launch.
        Uri uri = (Uri) CollectionsKt.firstOrNull((List) this.uriState.getValue());
        if (uri != null) {
            int accountId = this.account.getId();
            BuildersKt.launch(
                ViewModelKt.getViewModelScope(this.viewModel),
                Dispatchers.getIO(),
                CoroutineStart.DEFAULT,
                new UploadFileTask(this.context, this.viewModel, uri, accountId, null)
            );
        }
        // These resets run whether or not an upload started, and after the URI was read; clearing
        // uriState first would leave firstOrNull nothing to find.
        this.isUploading.setValue(false);
        this.uriState.setValue(CollectionsKt.emptyList());
        FileBrowserKt.setIntState(this.progressState, 0);
        return Unit.INSTANCE;
    }
}
