package app.plans

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.client.ApiClient
import com.bravolix.clientapp.data.model.PlanResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The plans the plan picker lists (app.plan.ui.PaymentOptions, plans.PlansViewModel). */
class PlansViewModel : ViewModel() {
    val plans = MutableStateFlow<List<PlanResponse>>(emptyList())
    val isLoading = MutableStateFlow(false)
    val error = MutableStateFlow<String?>(null)

    init {
        load()
    }

    /** app/sync/SuspendTask kind 7 (that class can't compile): any failure shows the fixed connection message. */
    fun load() {
        viewModelScope.launch {
            isLoading.value = true
            error.value = null
            try {
                plans.value = ApiClient.getService().listPlans()
            } catch (e: Exception) {
                error.value = "Failed to load plans. Check your connection."
            } finally {
                isLoading.value = false
            }
        }
    }
}
