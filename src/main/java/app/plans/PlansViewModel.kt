package app.plans

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.sync.SuspendTask
import com.bravolix.clientapp.data.model.PlanResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The plans the plan picker lists (app.plan.ui.PaymentOptions, plans.PlansViewModel); app/sync/SuspendTask kind 7 loads them. */
class PlansViewModel : ViewModel() {
    val plans = MutableStateFlow<List<PlanResponse>>(emptyList())
    val isLoading = MutableStateFlow(false)
    val error = MutableStateFlow<String?>(null)

    init {
        load()
    }

    @Suppress("UNCHECKED_CAST")
    fun load() {
        viewModelScope.launch(block = SuspendTask(this, null, 7) as suspend CoroutineScope.() -> Unit)
    }
}
