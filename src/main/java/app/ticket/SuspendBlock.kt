/*
 * Runs one of several suspending bodies chosen by an integer kind, with the inputs each body needs
 * held in five untyped slots and an integer label. invoke dispatches on kind, and each body casts
 * the slots to the types it expects, so the caller must fill the right slots for that kind. Kind 2
 * builds a second instance with kind 11 and invokes it inside coroutineScope, so the fallback
 * branch receives that scope as arg. The bodies update Compose state, post a multipart support
 * ticket, load and rank upgrade plans, collect payment events, and drive scrolling, text input,
 * gestures and a recomposer.
 */
package app.ticket

import app.compose.j2_2
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.api.client.ApiClient
import app.billing.ui.BillingEvents
import app.billing.ui.PaymentEventCollector
import app.billing.ui.PaymentScreens
import app.chat.UploadStep
import app.chat.hasActiveUpload
import app.chat.loadFiles
import app.ui.screens.SupportViewModel
import app.ui.screens.TicketScreen
import com.bravolix.clientapp.data.model.PlanResponse
import com.bravolix.clientapp.data.model.TicketDetail
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException

/**
 * kind selects the body, and only kind 8 reads label; first through fifth mean something different
 * for each kind, and a slot holding the wrong type fails with ClassCastException at its cast.
 */
class SuspendBlock(
    private val kind: Int,
    private var label: Int = 0,
    private var first: Any? = null,
    private var second: Any? = null,
    private var third: Any? = null,
    private var fourth: Any? = null,
    private var fifth: Any? = null
) {
    /**
     * arg is read only by kinds 2, 4, 9, 10 and the fallback; every kind outside 0 to 10 goes to
     * awaitGestures, not only 11.
     */
    suspend operator fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> observeWriteable()
            1 -> bringSelectionEndIntoView()
            2 -> detectTaps(arg)
            3 -> createTicket()
            4 -> startInputSession(arg)
            5 -> loadUpgradePlans()
            6 -> collectPaymentEvents()
            7 -> scrollToLatest()
            8 -> {
                // The result of loadFiles is discarded and Unit is returned in its place.
                loadFiles(
                    first as CoroutineScope,
                    label,
                    second as MutableState<Any?>,
                    third as MutableState<Any?>,
                    fourth as MutableState<Any?>,
                    fifth as MutableState<Any?>,
                    ""
                )
                Unit
            }
            9 -> runRecomposer(arg)
            10 -> runScroll(arg)
            else -> awaitGestures(arg)
        }
    }

    /**
     * Collects the flow of second's value until the coroutine is cancelled or fails; the finally
     * block passes state to g0.o0_2.g on every exit, cancellation included.
     */
    private suspend fun observeWriteable(): Any? {
        val state = first as g0.s0_2
        try {
            val writeable = second as State<*>
            snapshotFlow { writeable.value }
                .collect(g0.l_2(state, third as t2.y_2, fourth as k0.i0_2, fifth as t2.l_2, 0))
        } finally {
            g0.o0_2.g(state)
        }
        return Unit
    }

    /**
     * Picks a rectangle from the laid-out text for the mapped offset: inside the text it uses
     * b(offset), at the end it uses the previous character, so for text of length 5 and offset 5
     * it calls b(4); offset 0 of empty text gets a built box.
     */
    private suspend fun bringSelectionEndIntoView(): Any? {
        val requester = second as d0.c_2
        val value = third as t2.x_2
        val textDelegate = (first as g0.s0_2).a
        val layoutResult = (fourth as g0.n1_2).a
        val offsetMapping = fifth as t2.q_2
        val offset = offsetMapping.d(m2.j0_2.d(value.b))
        val rect = if (offset < layoutResult.a_3.a.a.length) {
            layoutResult.b(offset)
        } else if (offset != 0) {
            layoutResult.b(offset - 1)
        } else {
            // empty text: a one pixel wide box as tall as the laid out text
            val size = g0.b1_2.b(textDelegate.b, textDelegate.g, textDelegate.h)
            // The height is the low 32 bits of the packed size returned by b.
            k1.c_2(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
        }
        requester.a(rect)
        return Unit
    }

    /**
     * Builds the press and tap handlers from the slots, then passes them with the pointer scope to
     * a kind 11 instance; that instance runs awaitGestures inside a child coroutineScope.
     */
    private suspend fun detectTaps(arg: Any?): Any? {
        val pointerScope = arg as x1.z_2
        val onPress = g0.f1_2(third as CoroutineScope, second as MutableState<*>, fourth as z.i_2, null)
        val onTap = e2.s0_2(fifth as MutableState<*>, 1)
        val pressScope = y.t0_2(pointerScope)
        coroutineScope {
            SuspendBlock(
                kind = 11,
                second = pointerScope,
                third = onPress,
                fourth = onTap,
                fifth = pressScope
            ).invoke(this)
        }
        return Unit
    }

    /**
     * Resets loading, error and existingTicketId before the request, so state from an earlier
     * attempt is never shown with the new result.
     */
    private suspend fun createTicket(): Any? {
        val fallbackError = "Failed to create ticket"
        val uri = fourth as Uri?
        val context = fifth as Context
        val viewModel = first as SupportViewModel
        val existingTicketId = viewModel.existingTicketId
        val error = viewModel._error
        val isLoading = viewModel._isLoading
        isLoading.value = true
        error.value = null
        existingTicketId.value = null
        var attachment: File? = null
        try {
            val email = MultipartBody.Builder()
            email.setType(MultipartBody.FORM)
            email.addFormDataPart("subject", second as String)
            email.addFormDataPart("message", third as String)
            if (uri != null) {
                val fileName = viewModel.getFileName(context, uri)
                val mimeType = context.contentResolver.getType(uri) ?: "application/octet-stream"
                // copy the picked attachment into the cache so it can be sent as a file part
                val cacheDir = context.cacheDir.canonicalFile
                // File(fileName).name keeps only the last path segment, and canonicalFile resolves
                // it; a name such as ".." still resolves to the cache's parent, so the check below
                // throws.
                val file = File(cacheDir, File(fileName).name).canonicalFile
                if (file.parentFile != cacheDir) {
                    throw IllegalArgumentException("Invalid attachment name")
                }
                attachment = file
                context.contentResolver.openInputStream(uri)?.use { input ->
                    FileOutputStream(file).use { output -> input.copyTo(output) }
                }
                email.addPart(
                    MultipartBody.Part.createFormData("file", fileName, file.asRequestBody(mimeType.toMediaType()))
                )
            }
            // On success the returned detail becomes the selected ticket and the screen switches
            // to THREAD.
            val detail: TicketDetail = ApiClient.getService().createSupportTicket(email.build())
            viewModel._selectedTicket.value = detail
            viewModel.setScreen(TicketScreen.THREAD)
        } catch (e: HttpException) {
            if (e.code() == 409) {
                // the server rejects a second open ticket and names the existing one in the body
                val body = e.response()?.errorBody()?.string() ?: ""
                // A body containing "ticket_id": 42 yields 42; if the key is missing or not a
                // number, existingTicketId is set to null.
                val ticketId = Regex("\"ticket_id\"\\s*:\\s*(\\d+)").find(body)?.groupValues?.get(1)?.toIntOrNull()
                existingTicketId.value = ticketId
                error.value = "An open ticket already exists"
            } else {
                error.value = e.message() ?: fallbackError
            }
        } catch (e: Exception) {
            // Any other failure ends here, including the invalid attachment name thrown above.
            error.value = e.message ?: fallbackError
        } finally {
            isLoading.value = false
            // The cached copy is deleted after both success and failure; attachment stays null
            // when no uri was given.
            attachment?.delete()
        }
        return Unit
    }

    /**
     * The return type is Nothing, so this body never returns normally; it ends only when view.a
     * throws, for example on cancellation.
     */
    private suspend fun startInputSession(arg: Any?): Nothing {
        val session = fourth as i0.c_2
        val view = second as e2.w0_2
        val scope = arg as CoroutineScope
        val inputConnection = i0.p_2(view.a)
        val request = i0.u_2(view.a, i0.b_2(fifth as i0.q_2), inputConnection)
        // The extra coroutine is launched only while the flag h0.c_2.a is true.
        if (h0.c_2.a) {
            scope.launch(block = d0.e_2(session, inputConnection, null, 17) as suspend CoroutineScope.() -> Unit)
        }
        (third as ((i0.u_2) -> Any?)?)?.invoke(request)
        // session.c holds the request only while view.a runs, and the finally block clears it on
        // every exit.
        session.c = request
        try {
            view.a(request)
        } finally {
            session.c = null
        }
    }

    /**
     * Keeps only the plans ranked strictly above the current plan and sorts them by rank: with the
     * current rank at 1, plans ranked 2 and 3 remain and FREE is always dropped. Names missing
     * from the table count as 0 and never pass. The lowest remaining plan is preselected.
     */
    private suspend fun loadUpgradePlans(): Any? {
        val plans = second as MutableState<List<PlanResponse>>
        val loading = fifth as MutableState<Boolean>
        try {
            val loadedPlans: List<PlanResponse> = ApiClient.service.listPlans()
            val currentTier = PaymentScreens.plans[first as String] ?: 0

            val higherTiers = loadedPlans.filter { plan ->
                plan.name != "FREE" && (PaymentScreens.plans[plan.name] ?: 0) > currentTier
            }

            plans.value = higherTiers.sortedWith(compareBy<PlanResponse> { plan -> PaymentScreens.plans[plan.name] })
            (third as MutableState<PlanResponse?>).value = plans.value.firstOrNull()
        } catch (e: Exception) {
            (fourth as MutableState<String?>).value = "Failed to load plans: " + e.message
        } finally {
            // loading is cleared after both success and failure.
            loading.value = false
        }
        return Unit
    }

    private suspend fun collectPaymentEvents(): Any? {
        // No return follows this collect, so it never completes normally; the body ends only
        // through cancellation or an exception.
        BillingEvents.eventFlow.collect(
            PaymentEventCollector(
                first as Function2<Any?, Any?, Any?>,
                second as MutableState<Any?>,
                third as MutableState<Any?>,
                fourth as MutableState<Any?>,
                fifth as MutableState<Any?>
            )
        )
    }

    private suspend fun scrollToLatest(): Any? {
        val uploadState = fourth as State<*>
        val messages = second as State<List<*>>
        // The pause runs before the states are read, so the index reflects values at the end of
        // the delay.
        delay(150L)
        val emptyItem = if (messages.value.isEmpty() && !hasActiveUpload(uploadState)) 1 else 0
        val uploadItem = if (hasActiveUpload(uploadState)) 1 else 0
        val statusItem = if (!(fifth as State<Boolean>).value) {
            val step = first as UploadStep
            if (step == UploadStep.IDLE || step == UploadStep.FILE_SELECT) 0 else 1
        } else {
            1
        }
        // The target sits after every message plus each optional trailing item; for example, 3
        // messages, an active upload, fifth false and step IDLE give 3+0+0+1 = 4.
        val targetIndex = messages.value.size + emptyItem + statusItem + uploadItem
        (third as LazyListState).animateScrollToItem(targetIndex)
        return Unit
    }

    private suspend fun runRecomposer(arg: Any?): Any? {
        // The calling job is recorded as the running owner, so a second concurrent call finds c
        // set and throws.
        val callingJob = (arg as CoroutineScope).coroutineContext.job
        val recomposer = third as s0.m1_2
        synchronized(recomposer.b) {
            val closeCause = recomposer.d
            if (closeCause != null) {
                throw closeCause
            }
            // Any state ordered at or before ShuttingDown is rejected.
            if ((recomposer.r.value as s0.j1_2) <= s0.j1_2.ShuttingDown) {
                throw IllegalStateException("Recomposer shut down")
            }
            if (recomposer.c != null) {
                throw IllegalStateException("Recomposer already running")
            }
            recomposer.c = callingJob
            recomposer.t()
        }
        val applyObserver = j2_2(recomposer, 18)
        c1.o_2.f(c1.m_2.c)
        synchronized(c1.o_2.b) {
            // The observer is added under the lock of c1.o_2.b so concurrent registrations are not
            // lost.
            c1.o_2.g = c1.o_2.g + applyObserver
        }
        val observerHandle = b5.x_2(applyObserver, 1)
        // add this recomposer to the shared ordered set of running recomposers
        val info = recomposer.u
        var current: y0.b_2
        var updated: y0.b_2
        // Lock-free append to the shared ordered set: when the key is already present, current
        // equals updated and the loop exits without a write. Otherwise the old tail is relinked to
        // point at info, and the loop retries on a fresh value whenever compareAndSet fails.
        do {
            current = s0.m1_2.v.value as y0.b_2
            val none = z0.b_2.a
            val links = current.c
            updated = if (links.containsKey(info)) {
                current
            } else if (current.isEmpty()) {
                y0.b_2(info, info, links.a(info, y0.a_2(none, none)))
            } else {
                val lastKey = current.b
                val lastLinks = links[lastKey]!! as y0.a_2
                y0.b_2(current.a, info, links.a(lastKey, y0.a_2(lastLinks.a, info)).a(info, y0.a_2(lastKey, none)))
            }
        } while (current !== updated && !s0.m1_2.v.compareAndSet(current, updated))
        try {
            // The compositions are copied under the lock, and q is then called on each of them
            // outside it.
            val knownCompositions = synchronized(recomposer.b) { recomposer.w() }
            for (i in 0 until knownCompositions.size) {
                (knownCompositions[i] as s0.t_2).q()
            }
            coroutineScope(a8.o0_2(fourth as s0.l1_2, fifth as s0.p0_2, null, 22) as suspend CoroutineScope.() -> Unit)
        } finally {
            observerHandle.f()
            synchronized(recomposer.b) {
                // c is cleared only if it still holds this call's job, so a later owner is not
                // overwritten.
                if (recomposer.c === callingJob) {
                    recomposer.c = null
                }
                recomposer.t()
            }
            s0.o0_2.a(recomposer.u)
        }
        return Unit
    }

    private suspend fun runScroll(arg: Any?): Any? {
        val target = fourth as y.d_2
        val scrollable = third as y.i_2
        val animation = second as y.f2
        // animation.e is set from m0 before animation.a starts.
        animation.e = y.i_2.m0(scrollable, target)
        animation.a(
            a0.i1_2(scrollable, fifth as Job, arg as y.k1_2, 17),
            b0.n_2(scrollable, animation, target, 9)
        )
        return Unit
    }

    /**
     * This is the fallback used by kind 11: second is the pointer scope, third the press handler,
     * fourth the tap handler and fifth the press scope built in detectTaps.
     */
    private suspend fun awaitGestures(arg: Any?): Any? {
        val pointerScope = second as x1.z_2
        pb.d_2.e(
            pointerScope,
            y.s1_2(
                arg as CoroutineScope,
                third as suspend (Any?, Any?) -> Unit,
                fourth as (Any?) -> Unit,
                fifth as y.t0_2,
                null
            )
        )
        return Unit
    }
}
