/*
 * Callback that uploads the URIs picked into uriState, taking the file name as its argument. One
 * URI goes to FilesViewModel.uploadFile; several are launched together as one UploadFilesCoroutine
 * in the view model's scope. The priority and folder id are read from their states at call time.
 */
package app.files2;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

public final class UploadSelectedFiles implements Function1 {
    public final FilesViewModel viewModel;
    public final Context context;
    public final MutableState uriState;
    public final MutableState priorityState;
    public final MutableState folderIdState;

    public UploadSelectedFiles(FilesViewModel vm, Context context, MutableState uriState, MutableState priorityState, MutableState folderIdState) {
        this.viewModel = vm;
        this.context = context;
        this.uriState = uriState;
        this.priorityState = priorityState;
        this.folderIdState = folderIdState;
    }

    @Override
    public final Object invoke(Object p1) {
        List<? extends Uri> selectedUris = (List<? extends Uri>) this.uriState.getValue();
        // An empty selection does nothing. Otherwise the list is read again and uriState is
        // cleared before any upload starts, so a second call finds nothing to resend.
        if (!((List<? extends Uri>) selectedUris).isEmpty()) {
            selectedUris = (List<? extends Uri>) this.uriState.getValue();
            this.uriState.setValue(CollectionsKt.emptyList());

            if (selectedUris.size() == 1) {
                // priorityState's value fills uploadFile's enrollmentId parameter, and a null
                // folder id is passed through as is.
                this.viewModel.uploadFile(this.context, (Uri) selectedUris.get(0), ((Number) this.priorityState.getValue()).intValue(), (String) p1, (Integer) this.folderIdState.getValue());
            } else {
                // Only lists of two or more reach this branch, since the outer test took the
                // single-URI case.
                int priority = ((Number) this.priorityState.getValue()).intValue();
                Integer folderId = (Integer) this.folderIdState.getValue();
                if (selectedUris.size() == 1) {
                    this.viewModel.uploadFile(this.context, (Uri) selectedUris.get(0), priority, (String) p1, folderId);
                } else {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new UploadFilesCoroutine(selectedUris, this.viewModel, this.context, priority, (String) p1, folderId, null));
                }
            }
        }

        return Unit.INSTANCE;
    }
}
