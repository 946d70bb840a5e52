package usage;

import androidx.lifecycle.ViewModel;
import com.bravolix.clientapp.data.model.CancelSubscriptionResponse;
import com.bravolix.clientapp.data.model.DeviceResponse;
import com.bravolix.clientapp.data.model.FileResponse;
import com.bravolix.clientapp.data.model.PlanResponse;
import com.bravolix.clientapp.data.model.SessionInfo;
import com.bravolix.clientapp.data.model.TransferHistoryEntry;
import com.bravolix.clientapp.data.model.UsageResponse;
import java.util.List;
import androidx.lifecycle.ViewModelKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The usage screen's states, one MutableStateFlow each, under the names the load (DeviceFileSyncAction.kt),
 * the full reload (app/sync/SuspendTask kind 21) and the cancel (kind 20) read and write.
 */
public final class UsageViewModel extends ViewModel {
  public final MutableStateFlow<List<FileResponse>> files;

  public final MutableStateFlow<UsageResponse> usage;

  public final MutableStateFlow<List<TransferHistoryEntry>> storage;

  public final MutableStateFlow<CancelSubscriptionResponse> cancelResult;

  public final MutableStateFlow<List<SessionInfo>> sessions;

  public final MutableStateFlow<List<DeviceResponse>> devices;

  public final MutableStateFlow<List<PlanResponse>> plans;

  public final MutableStateFlow<Boolean> isLoading;

  public final MutableStateFlow<String> error;

  public UsageViewModel() {
    // List states start as the empty list; usage and the cancel result start null; loading starts
    // false and error null.
    this.files = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    this.usage = StateFlowKt.MutableStateFlow(null);
    this.storage = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    this.cancelResult = StateFlowKt.MutableStateFlow(null);
    this.sessions = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    this.devices = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    this.plans = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
    this.isLoading = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    this.error = StateFlowKt.MutableStateFlow(null);
    // Called last, so every state is assigned before the launched task gets this view model.
    load();
  }

  /**
   * Each call launches a new coroutine in viewModelScope, and nothing here stops two from running
   * at once.
   */
  public final void load() {
    BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeviceFileSyncAction(this, null));
  }

  /** What the cancel (SuspendTask kind 20) calls once the subscription changed: the screen's full reload, sessions included. */
  public final void reload() {
    BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> DeviceFileSyncActionKt.reloadAll(this, c));
  }
}
