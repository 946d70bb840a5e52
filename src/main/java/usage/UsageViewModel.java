package usage;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import collections.EmptyList;
import coroutines.CoroutineBuildersKt;
import flow.CancellationState;
import flow.FlowFactory;
import flow.MutableFlow;

/**
 * Each MutableFlow is wrapped in a CancellationState that exposes it.
 */
public final class UsageViewModel extends ViewModel {
  public final MutableFlow breakdownState;

  public final CancellationState breakdownFlow;

  public final MutableFlow usageState;

  public final CancellationState usageFlow;

  public final MutableFlow selectedDateState;

  public final CancellationState selectedDateFlow;

  public final MutableFlow selectedFilterState;

  public final CancellationState selectedFilterFlow;

  public final MutableFlow alertsState;

  public final CancellationState alertsFlow;

  public final MutableFlow regionsState;

  public final CancellationState regionsFlow;

  public final MutableFlow nodesState;

  public final CancellationState nodesFlow;

  public final MutableFlow servicesState;

  public final CancellationState servicesFlow;

  public final MutableFlow loadingState;

  public final CancellationState loadingFlow;

  public final MutableFlow errorState;

  public final CancellationState errorFlow;

  public UsageViewModel() {
    // List states start as the empty list; usage, date and filter start null; loading and error
    // start false.
    this.breakdownState = FlowFactory.create(EmptyList.INSTANCE);
    this.breakdownFlow = new CancellationState(breakdownState);
    this.usageState = FlowFactory.create(null);
    this.usageFlow = new CancellationState(usageState);
    this.selectedDateState = FlowFactory.create(null);
    this.selectedDateFlow = new CancellationState(selectedDateState);
    this.selectedFilterState = FlowFactory.create(null);
    this.selectedFilterFlow = new CancellationState(selectedFilterState);
    this.alertsState = FlowFactory.create(EmptyList.INSTANCE);
    this.alertsFlow = new CancellationState(alertsState);
    this.regionsState = FlowFactory.create(EmptyList.INSTANCE);
    this.regionsFlow = new CancellationState(regionsState);
    this.nodesState = FlowFactory.create(EmptyList.INSTANCE);
    this.nodesFlow = new CancellationState(nodesState);
    this.servicesState = FlowFactory.create(EmptyList.INSTANCE);
    this.servicesFlow = new CancellationState(servicesState);
    this.loadingState = FlowFactory.create(Boolean.FALSE);
    this.loadingFlow = new CancellationState(loadingState);
    this.errorState = FlowFactory.create(Boolean.FALSE);
    this.errorFlow = new CancellationState(errorState);
    // Called last, so every state is assigned before the launched task gets this view model.
    load();
  }

  /**
   * Each call launches a new coroutine in viewModelScope, and nothing here stops two from running
   * at once.
   */
  public final void load() {
    CoroutineBuildersKt.launch(ViewModelKt.getViewModelScope(this), null, new DeviceFileSyncAction(this, null), 3);
  }
}
