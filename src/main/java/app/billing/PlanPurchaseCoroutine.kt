/*
 * Runs one of four suspend bodies, chosen by which constructor built the object. Each secondary
 * constructor sets only its own lateinit fields and fixes caseId, and invoke dispatches on that
 * id. Case 0 turns observer signals on a channel into a flow of the global animator duration
 * scale. Case 1 runs a block under a priority mutex and cancels the mutation it preempts. Case 2
 * creates a billing order, then opens a Razorpay checkout, publishes a redirect URL or reports an
 * error through Compose state. Case 3 turns a snapshot-reading block into a flow that re-emits
 * when state it read changes.
 */
package app.billing

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.Settings
import android.database.ContentObserver
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.Snapshot
import app.api.client.ApiClient
import app.billing.ui.PaymentScreens
import com.bravolix.clientapp.data.model.BillingOrderResponse
import com.bravolix.clientapp.data.model.CreateOrderRequest
import com.bravolix.clientapp.data.model.PlanResponse
import com.razorpay.Checkout
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import mutation.MutationTicket
import mutation.PriorityMutex
import org.json.JSONObject

// One class carries several suspend bodies; caseId picks the one that runs.
class PlanPurchaseCoroutine private constructor(private val caseId: Int) {

    /**
     * Set only by the case 0 constructor; any other case leaves them uninitialized.
     */
    private lateinit var resolver: ContentResolver
    private lateinit var uri: Uri
    private lateinit var observer: ContentObserver
    private lateinit var changes: Channel<Unit>
    private lateinit var context: Context

    /**
     * Case 1 inputs: the ticket's priority, the shared mutex and current-mutator holder, and the
     * block run under the lock.
     */
    private lateinit var priority: MutatePriority
    private lateinit var mutatorMutex: PriorityMutex
    private lateinit var mutationBlock: suspend () -> Any?

    private lateinit var response: PlanResponse
    /**
     * Case 2 inputs; activity may be null, and then checkout is refused rather than opened.
     */
    private var activity: Activity? = null
    private lateinit var loadingState: MutableState<Boolean>
    private lateinit var errorState: MutableState<String?>
    private lateinit var yearlyState: MutableState<Boolean>
    private lateinit var extraValueState: MutableState<String>
    private lateinit var redirectUrlState: MutableState<String?>

    /**
     * Case 3 input: the block re-evaluated inside read-only snapshots.
     */
    private lateinit var snapshotBlock: () -> Any?

    constructor(
        resolver: ContentResolver,
        uri: Uri,
        observer: ContentObserver,
        changes: Channel<Unit>,
        context: Context
    ) : this(0) {
        this.resolver = resolver
        this.uri = uri
        this.observer = observer
        this.changes = changes
        this.context = context
    }

    constructor(
        priority: MutatePriority,
        mutatorMutex: PriorityMutex,
        block: suspend () -> Any?
    ) : this(1) {
        this.priority = priority
        this.mutatorMutex = mutatorMutex
        this.mutationBlock = block
    }

    constructor(
        response: PlanResponse,
        activity: Activity?,
        loadingState: MutableState<Boolean>,
        errorState: MutableState<String?>,
        yearlyState: MutableState<Boolean>,
        extraValueState: MutableState<String>,
        redirectUrlState: MutableState<String?>
    ) : this(2) {
        this.response = response
        this.activity = activity
        this.loadingState = loadingState
        this.errorState = errorState
        this.yearlyState = yearlyState
        this.extraValueState = extraValueState
        this.redirectUrlState = redirectUrlState
    }

    constructor(block: () -> Any?) : this(3) {
        this.snapshotBlock = block
    }

    /**
     * The receiver must match the case: a FlowCollector for 0 and 3, a CoroutineScope for 1, and
     * it is ignored for 2.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(receiver: Any?): Any? =
        when (caseId) {
            0 -> emitAnimationScale(receiver as FlowCollector<Float>)
            1 -> mutate(receiver as CoroutineScope)
            2 -> purchasePlan()
            else -> emitSnapshots(receiver as FlowCollector<Any?>)
        }

    // Emits the current animator duration scale each time the observer signals a change.
    private suspend fun emitAnimationScale(collector: FlowCollector<Float>) {
        // The observer is registered only while the loop runs, and finally unregisters it on
        // cancellation or when emit throws.
        resolver.registerContentObserver(uri, false, observer)
        try {
            val iterator = changes.iterator()
            // hasNext suspends until a signal arrives and returns false once the channel is
            // closed, which ends the loop.
            while (iterator.hasNext()) {
                iterator.next()
                // Reads the setting afresh on each signal, with 1.0f returned when it is absent.
                val scale = Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f)
                collector.emit(scale)
            }
        } finally {
            resolver.unregisterContentObserver(observer)
        }
    }

    // Cancels a running mutation of lower or equal priority, then runs the block under the mutex.
    private suspend fun mutate(scope: CoroutineScope): Any? {
        // The scope's context must contain a Job, or the !! throws.
        val mutator = MutationTicket(priority, scope.coroutineContext[Job]!!)
        val currentMutator = mutatorMutex.currentMutator
        // Retries when another caller swaps the current ticket between get and compareAndSet.
        while (true) {
            val oldMutator = currentMutator.get()
            // Only a strictly higher running priority rejects the new ticket. A new Default ticket
            // against a running UserInput one throws, while two equal priorities let the newer one
            // win.
            if (oldMutator != null && mutator.priority < oldMutator.priority) {
                throw CancellationException("Current mutation had a higher priority")
            }
            if (currentMutator.compareAndSet(oldMutator, mutator)) {
                // Cancelling does not free the mutex at once, so withLock below waits for the old
                // block to unwind.
                oldMutator?.job?.cancel()
                break
            }
        }
        return mutatorMutex.mutex.withLock {
            try {
                mutationBlock()
            } finally {
                // Clears the holder only if it still holds this ticket, so a newer mutator that
                // replaced it is not erased.
                currentMutator.compareAndSet(mutator, null)
            }
        }
    }

    private suspend fun purchasePlan() {
        // Local copy so the null check below smart-casts the nullable property.
        val activity = activity
        // Loading is turned on and any old error cleared before the network call.
        PaymentScreens.setChecked(loadingState, true)
        errorState.value = null
        try {
            // A null plan name is sent as an empty string, and the period comes from yearlyState.
            val order: BillingOrderResponse = ApiClient.getService().createOrder(
                CreateOrderRequest(
                    response.name ?: "",
                    if (PaymentScreens.isChecked(yearlyState)) "YEARLY" else "MONTHLY",
                    extraValueState.value
                )
            )

            // After a successful checkout open, loading stays true; only the failure, redirect and
            // unknown branches reset it here.
            when (order.type) {
                "RAZORPAY" -> {
                    if (activity != null && order.razorpayKeyId != null) {
                        val keyId = order.razorpayKeyId
                        val checkout = Checkout()
                        checkout.setKeyID(keyId)
                        val options = JSONObject()
                        options.put("name", "Examplesoft")
                        val desc = response.displayName
                        // For displayName "Pro" with yearly set this gives "Pro Plan - Yearly"; a
                        // null displayName gives " Plan - Monthly".
                        options.put(
                            "description",
                            "${desc ?: ""} Plan - ${if (PaymentScreens.isChecked(yearlyState)) "Yearly" else "Monthly"}"
                        )
                        options.put("order_id", order.orderId)
                        options.put("amount", order.amount)
                        val keyText = order.currency
                        // Falls back to INR when the order carries no currency.
                        options.put("currency", keyText ?: "INR")
                        val theme = JSONObject()
                        theme.put("color", "#00E5FF")
                        options.put("theme", theme)
                        checkout.open(activity, options)
                    } else {
                        errorState.value = "Payment initialization failed."
                        PaymentScreens.setChecked(loadingState, false)
                    }
                }
                "REDIRECT" -> {
                    PaymentScreens.setChecked(loadingState, false)
                    // The redirect URL is assigned as returned, null included.
                    redirectUrlState.value = order.redirectUrl
                }
                else -> {
                    PaymentScreens.setChecked(loadingState, false)
                    errorState.value = "Unknown payment type."
                }
            }
        } catch (exception: Exception) {
            // Any exception from the order call or checkout setup clears loading and shows its
            // message, or a fallback when the message is null.
            PaymentScreens.setChecked(loadingState, false)
            val message = exception.message
            errorState.value = message ?: "Failed to create order."
        }
    }

    // Emits the block's value, then re-emits it whenever an applied snapshot changes a state it read.
    private suspend fun emitSnapshots(collector: FlowCollector<Any?>): Nothing {
        // Holds every state object the block read during its latest evaluation.
        val readSet = MutableScatterSet<Any>()
        val readObserver: (Any) -> Unit = { readSet.add(it) }
        // Unlimited capacity so trySend from the apply observer never drops a batch.
        val appliedChanges = Channel<Set<Any>>(Channel.UNLIMITED)
        // Registered before the first evaluation so changes applied during it are already queued.
        val unregisterApplyObserver = Snapshot.registerApplyObserver { changed, _ ->
            appliedChanges.trySend(changed)
        }
        try {
            // The block runs inside a read-only snapshot whose read observer fills readSet;
            // dispose runs even if the block throws.
            var lastValue = Snapshot.takeSnapshot(readObserver).run {
                try {
                    enter(snapshotBlock)
                } finally {
                    dispose()
                }
            }
            collector.emit(lastValue)

            // Never returns normally; only cancellation or an exception leaves the loop.
            while (true) {
                var found = false
                // Suspends for the first batch, then the inner loop drains any queued batches
                // without suspending, so several applies cause one re-evaluation.
                var changedObjects = appliedChanges.receive()
                while (true) {
                    // Once true it stays true. With reads {a, b} and batches {c} then {b}, found
                    // ends true.
                    found = found || readSet.any { it in changedObjects }
                    changedObjects = appliedChanges.tryReceive().getOrNull() ?: break
                }
                if (found) {
                    // Cleared before re-running so only objects read by the new run trigger later
                    // updates.
                    readSet.clear()
                    val newValue = Snapshot.takeSnapshot(readObserver).run {
                        try {
                            enter(snapshotBlock)
                        } finally {
                            dispose()
                        }
                    }
                    // Equal results are not re-emitted.
                    if (newValue != lastValue) {
                        lastValue = newValue
                        collector.emit(newValue)
                    }
                }
            }
        } finally {
            unregisterApplyObserver.dispose()
        }
    }
}
