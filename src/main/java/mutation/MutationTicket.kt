package mutation

import androidx.compose.foundation.MutatePriority
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

// MutatorMutex's private parts as app/billing/PlanPurchaseCoroutine case 1 reads them.

/** A running mutation: its priority and the job to cancel when a stronger one takes over. */
class MutationTicket(val priority: MutatePriority, val job: Job)

/** The slot holding the running mutation, and the lock the mutations run under. */
class PriorityMutex {
    val currentMutator = AtomicReference<MutationTicket?>(null)
    val mutex = Mutex()
}
