/*
 * Runs one of thirty suspending bodies behind a single two-argument suspend lambda. kind picks the
 * body, while input and extra carry its captured values and, for some kinds, the first argument
 * passed to invoke. Each call to invoke goes through create to build a fresh copy, then runs
 * invokeSuspend on that copy with a successful Unit result. Every body is a hand-written state
 * machine. Before a suspending call it stores its resume point in state and keeps any value it
 * needs later in input, and callSuspend makes this task the continuation, so the callee's result
 * re-enters invokeSuspend at that point. The bodies cover network loads into view model flows,
 * sign-out, cursor blinking, popup tracking, gesture loops and flow forwarding.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.sync

import android.view.View
import app.account.ui.EmailNotificationSettingsViewModel as AccountViewModel
import app.api.client.ApiClient
import app.auth.AuthSession
import app.bounds.SyncTarget
import app.checks.Checks
import app.cursor.CursorBlinker
import app.cursor.CursorSession
import app.cursor.CursorState
import app.cursor.CursorTick
import app.drag.SyncContext
import app.drag.SyncJob
import app.drag.TapHandler
import app.files.FilesViewModel
import app.flow.ForwardCollector
import app.flow.IdlePredicate
import app.flow.SyncFlow
import app.flow.SyncSink
import app.focus.FocusGestureBlock
import app.frame.FrameAction
import app.gestures.Gestures
import app.input.TextTarget
import app.keyboard.KeyboardSession
import app.node.SyncKeys
import app.platform.AnimationPolicy
import app.platform.InputSessions
import app.platform.KeyboardHost
import app.platform.ValueCollector
import app.platform.ViewTags
import app.plans.PlansViewModel
import app.pointer.SyncScope
import app.pointerloop.PointerLoops
import app.popup.PopupFrameCallback
import app.popup.SyncLoop
import app.runtime.CompositionRunner
import app.runtime.FrameClocks
import app.nodes.AccentColor as ThemeMode
import app.state.StateHolder
import app.ui.screens.SupportViewModel
import app.text.PointerBlock
import app.usage.CancelledCallback
import usage.UsageViewModel
import app.views.CancelCallback
import com.bravolix.clientapp.R
import com.bravolix.clientapp.data.model.CancelSubscriptionResponse
import com.bravolix.clientapp.data.model.RevokeSessionRequest
import com.bravolix.clientapp.data.model.SessionInfo
import com.bravolix.clientapp.data.model.UserPreferencesDto
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspend block shared by several call sites; [kind] selects which body runs,
 * [state] is the resume point of its state machine.
 */
@OptIn(InternalCoroutinesApi::class)
class SuspendTask(
    @JvmField var input: Any?,
    @JvmField val extra: Any?,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the running body, where 0 means first entry. Each body sets it just before
     * the suspending call whose result it will receive, so the branch taken on resume matches that
     * call. A value a body does not use reaches its else branch and throws.
     */
    @JvmField
    var state: Int = 0

    /**
     * Used where the body needs only extra up front. input starts null and is either filled by
     * create from the invoke argument or used by the body as storage across a suspension.
     */
    constructor(extra: Any?, completion: Continuation<Any?>?, kind: Int) : this(null, extra, completion, kind)

    // Starts a suspending call with this task as its continuation; yields COROUTINE_SUSPENDED or the call's result.
    private fun callSuspend(block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(this)

    /**
     * Body for kind 23: moves session.offset back to zero, and only after that clears session.flag
     * and runs the Runnable in extra. The requested change is 0 minus the current value, so a
     * current value of 12.5 gives animateBy(-12.5). A failed animation rethrows from getOrThrow,
     * so the flag stays set and the Runnable does not run.
     */
    private fun finishAndRun(result: Result<Any?>): Any? {
        val session = input as AuthSession
        when (state) {
            0 -> {
                result.getOrThrow()
                val animator = session.offset
                state = 1
                // state is set to 1 before the animation starts so that, if it suspends, the
                // resume enters the branch that goes straight on to the cleanup below.
                if (callSuspend { animator.animateBy(0.0f - animator.current) } === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached both when the animation finished without suspending and after a successful
        // resume at state 1.
        session.flag.state.value = false
        (extra as Runnable).run()
        return Unit
    }

    /**
     * Body for kind 25: runs the SyncContext block inside coroutineScope, which returns only after
     * that block and every child it launches have finished. This task therefore completes after
     * all of the work built from workerScope and workerJob.
     */
    private fun launchWork(result: Result<Any?>): Any? {
        when (state) {
            0 -> {
                result.getOrThrow()
                val workerScope = input as SyncScope
                val workerJob = extra as SyncJob
                state = 1
                if (callSuspend { coroutineScope(SyncContext(workerScope, workerJob, null, 0)) } === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Body for kind 26: hands the producer scope passed to invoke to source.collectOne and
     * completes with Unit once that call returns, either directly or through a resume.
     */
    private fun handleResult(result: Result<Any?>): Any? {
        when (state) {
            0 -> {
                result.getOrThrow()
                val target = input as ProducerScope<Any?>
                val source = extra as SyncFlow
                state = 1
                if (callSuspend { source.collectOne(target) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Body for kind 27: passes the collector received from invoke to sink.apply. Nothing runs
     * after it, so completion of this task marks completion of that call.
     */
    private fun applyAll(result: Result<Any?>): Any? {
        when (state) {
            0 -> {
                result.getOrThrow()
                val collector = input as FlowCollector<Any?>
                val sink = extra as SyncSink
                state = 1
                if (callSuspend { sink.apply(collector) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Body for kind 28: emits the invoke argument, held in input, into the collector from extra.
     * If the emission suspends, the task completes with Unit on the state 1 resume.
     */
    private fun emitValue(result: Result<Any?>): Any? {
        when (state) {
            0 -> {
                result.getOrThrow()
                val value = input
                val collector = extra as FlowCollector<Any?>
                state = 1
                if (callSuspend { collector.emit(value) } === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    /**
     * Builds the copy that actually runs, so one SuspendTask can be invoked many times, each run
     * starting with its own state at 0. Kinds in the first group keep the captured input. The
     * second group starts with input null and ignores value. The third group stores value, such as
     * a scope or collector handed to the lambda, in input. Any other kind is remapped to 29, which
     * the catch-all branch of invokeSuspend runs, so kind 40 behaves like kind 29.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val task = when (kind) {
            0, 3, 5, 6, 8, 10, 11, 12, 13, 17, 18, 19, 20, 23 ->
                SuspendTask(input, extra, completion as Continuation<Any?>, kind)
            2, 7, 9, 15, 21 ->
                SuspendTask(extra, completion as Continuation<Any?>, kind)
            1, 4, 14, 16, 22, 24, 25, 26, 27, 28 ->
                SuspendTask(extra, completion as Continuation<Any?>, kind).also { it.input = value }
            else ->
                SuspendTask(extra, completion as Continuation<Any?>, 29).also { it.input = value }
        }
        return task as Continuation<Unit>
    }

    /**
     * Starts the body at once on the fresh copy with Result.success(Unit), the value every state-0
     * branch checks with getOrThrow. For kinds 4, 6, 18 and 19 the bodies either throw or report
     * suspension, so COROUTINE_SUSPENDED is returned in place of the outcome.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val outcome = (create(p1, p2 as Continuation<*>) as SuspendTask).invokeSuspend(Result.success(Unit))
        return when (kind) {
            4, 6, 18, 19 -> COROUTINE_SUSPENDED
            else -> outcome
        }
    }

    /**
     * Each callee started through callSuspend calls back into this method with its result. A
     * failure carried by result is rethrown by the getOrThrow at the top of the matching state
     * branch, so exceptions reach the body's own try blocks.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? { return when (kind) {
        0 -> {
            // Kind 0: runs the sync action for ref only when ref and its node are both attached.
            // Otherwise the body finishes with Unit and no action runs.
            val ref = input as SyncOwner
            when (state) {
                0 -> {
                    result.getOrThrow()
                    if (ref.isAttached) {
                        // When nothing is stored under SyncOwner.KEY, DefaultSyncAction wraps ref
                        // as the fallback, so an attached node always gets an action.
                        val action: SyncAction? = if (!ref.node.isAttached) {
                            null
                        } else {
                            (SyncKeys.find(ref, SyncOwner.KEY) as SyncAction?) ?: DefaultSyncAction(ref)
                        }
                        if (action != null) {
                            // The action runs in the scope that SyncKeys derives from ref, with
                            // the SyncTarget from extra as its argument.
                            val childScope = SyncKeys.scopeOf(ref)
                            val childInput = extra as SyncTarget
                            state = 1
                            if (callSuspend { action.run(childScope, childInput) } === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }
        // Kind 1: keeps a popup aligned with its anchor view, checking once per frame while the
        // scope passed to invoke is active.
        1 -> {
            val scope: CoroutineScope
            when (state) {
                0 -> {
                    result.getOrThrow()
                    scope = input as CoroutineScope
                }
                // Resume after a frame. The same position check as in the loop runs here, because
                // the frame that just completed was awaited from inside the loop.
                1 -> {
                    scope = input as CoroutineScope
                    result.getOrThrow()
                    val loop = extra as SyncLoop
                    val location = loop.lastLocation
                    val x = location[0]
                    val y = location[1]
                    // getLocationOnScreen writes into the same array, so lastLocation always holds
                    // the position seen at the last check. Example: the stored position is (10,
                    // 20) and the view is now at (10, 35). y differs, so updatePosition runs and
                    // the array now holds (10, 35).
                    loop.view.getLocationOnScreen(location)
                    if (x != location[0] || y != location[1]) {
                        loop.updatePosition()
                    }
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            while (true) {
                if (!scope.isActive) {
                    return Unit
                }
                val callback = PopupFrameCallback.INSTANCE
                // The scope is stored again before every frame so that the state 1 branch can read
                // it back after a resume.
                input = scope
                state = 1
                // When the context holds an AnimationPolicy element, no frame wait is started. The
                // loop breaks and the body returns null.
                if (context[AnimationPolicy.Key] != null) {
                    Checks.unsupported()
                    break
                }
                val clock = FrameClocks.of(context)
                // withFrame suspends until the next frame of the clock found in this coroutine's
                // context and runs PopupFrameCallback in it.
                if (callSuspend { clock.withFrame(callback) } === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                // re-layout only when the anchor view moved on screen
                val loop = extra as SyncLoop
                val location = loop.lastLocation
                val x = location[0]
                val y = location[1]
                loop.view.getLocationOnScreen(location)
                if (x == location[0] && y == location[1]) {
                    continue
                }
                loop.updatePosition()
            }
            null
        }
        2 -> {
            // Kind 2: refreshes vm.files from the server, then always calls
            // FilesViewModel.updateResults, even when the load failed.
            val vm = extra as FilesViewModel
            when (state) {
                0 -> {
                    result.getOrThrow()
                    try {
                        val service = ApiClient.getService()
                        // The view model is kept in input across the suspension, and the state 1
                        // branch reads it back from there to store the list.
                        input = vm
                        state = 1
                        val files = callSuspend { service.listFiles() }
                        if (files === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        // Reached only when listFiles returned without suspending. A suspended
                        // call delivers its list to the state 1 branch instead.
                        vm.files = files as List<Any?>
                    } catch (e: Exception) {
                        // a failed load keeps the previous list
                    }
                }
                1 -> {
                    val target = input as FilesViewModel
                    try {
                        target.files = result.getOrThrow() as List<Any?>
                    } catch (e: Exception) {
                        // a failed load keeps the previous list
                    }
                }
                2 -> {
                    result.getOrThrow()
                    return Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // input is cleared before the final call because no later branch reads it. State 2
            // then only completes the body.
            input = null
            state = 2
            if (callSuspend { FilesViewModel.updateResults(vm) } === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            Unit
        }
        3 -> {
            // Kind 3: runs a file search for query after a 300 ms pause. The query is recorded in
            // lastQuery first, even when it is blank.
            val query = extra as String
            val vm = input as FilesViewModel
            val searching = vm.isSearching
            when (state) {
                0 -> {
                    result.getOrThrow()
                    vm.lastQuery = query
                    // A query of only spaces is blank, so both result lists are emptied and the
                    // body returns at once, with no delay and no search.
                    if (query.isBlank()) {
                        vm.results.value = emptyList()
                        vm.matches.value = emptyList()
                        return Unit
                    }
                    state = 1
                    if (callSuspend { delay(300L) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // The searching flag is set only after the delay, so it covers the search call and not
            // the pause.
            searching.value = true
            // The filter value is read here, after the pause, so a filter change made during the
            // 300 ms is the one used.
            vm.search(query, vm.filter.value as String)
            searching.value = false
            Unit
        }
        // Kind 4: opens a keyboard input session and holds it until this coroutine is cancelled.
        4 -> {
            when (state) {
                0 -> {
                    result.getOrThrow()
                    val owner = input
                    val host = extra as KeyboardHost
                    state = 1
                    val outcome = callSuspend {
                        // The block never resumes the continuation, so the only way out is
                        // cancellation. The CancellationException it carries is then rethrown by
                        // the state 1 branch.
                        suspendCancellableCoroutine<Nothing> { continuation ->
                            val service = host.service
                            val backend = service.backend
                            // Input is started on the backend before the KeyboardSession wrapping
                            // it is stored in currentSession.
                            backend.startInput()
                            service.currentSession.set(KeyboardSession(service, backend))
                            // The cancellation handler is registered with the invoke argument and
                            // the host, so it runs when the wait ends.
                            continuation.invokeOnCancellation(CancelCallback(9, owner, host))
                        }
                    }
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            throw androidx.fragment.app.a0_2()
        }
        // Kind 5: waits until the runner's state flow yields a value accepted by IdlePredicate,
        // then removes the runner from the view's composition-context tag.
        5 -> {
            val runner = input as CompositionRunner
            val view = extra as View
            when (state) {
                0 -> {
                    result.getOrThrow()
                    try {
                        state = 1
                        // first suspends until a matching value arrives. A failure thrown before
                        // any suspension is handled by the catch below.
                        if (callSuspend { runner.state.first(IdlePredicate(2, null, 1)) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Throwable) {
                        // The tag is cleared only when it still refers to this runner, so a
                        // different context set on the view later is left in place. After
                        // clearing, the failure is rethrown.
                        if (ViewTags.compositionContextOf(view) === runner) {
                            view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                        }
                        throw e
                    }
                }
                1 -> try {
                    result.getOrThrow()
                } catch (e: Throwable) {
                    if (ViewTags.compositionContextOf(view) === runner) {
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                    throw e
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Success path: the same identity check and clear as on failure, so the tag is
            // released however the wait ends.
            if (ViewTags.compositionContextOf(view) === runner) {
                view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
            }
            Unit
        }
        // Kind 6: collects the flow captured at construction into a ValueCollector built from
        // extra. The body then throws, so it has no normal result.
        6 -> {
            when (state) {
                0 -> {
                    result.getOrThrow()
                    val flow = input as Flow<Any?>
                    val collector = ValueCollector(extra, 0)
                    state = 1
                    if (callSuspend { flow.collect(collector) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            throw androidx.fragment.app.a0_2()
        }
        // Kind 7: loads plans into vm.plans, with a loading flag and a fixed error message on
        // failure.
        7 -> {
            val vm = extra as PlansViewModel
            val error = vm.error
            val loading = vm.isLoading
            // label keeps the entry state because state is overwritten before the request. On a
            // resume it is 1, so loading and error are not reset a second time.
            val label = state
            when (label) {
                0 -> {
                    result.getOrThrow()
                    loading.value = true
                    error.value = null
                }
                1 -> {}
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // The inner catch turns an Exception into the error message. The outer catch resets
            // loading for any other Throwable and rethrows it, so loading ends false on every
            // path.
            try {
                try {
                    val target: MutableStateFlow<Any?>
                    val plans: Any?
                    if (label == 0) {
                        target = vm.plans as MutableStateFlow<Any?>
                        val service = ApiClient.getService()
                        // The target flow is kept in input so that the resume branch can write the
                        // plans into it.
                        input = target
                        state = 1
                        plans = callSuspend { service.listPlans() }
                        if (plans === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        target = input as MutableStateFlow<Any?>
                        plans = result.getOrThrow()
                    }
                    target.value = plans
                } catch (e: Exception) {
                    error.value = "Failed to load plans. Check your connection."
                }
            } catch (e: Throwable) {
                loading.value = false
                throw e
            }
            loading.value = false
            Unit
        }
        8 -> {
            // Kind 8: signs the user out on the server, then clears stored preferences and cookies
            // and calls the callback in extra. Any Exception, whether from the server call or the
            // local steps, stops the remaining steps and puts its message in vm.error.
            val vm = input as AccountViewModel
            val loading = vm.isLoading
            val label = state
            when (label) {
                0 -> {
                    result.getOrThrow()
                    loading.value = true
                }
                1 -> {}
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            try {
                try {
                    if (label == 0) {
                        val service = ApiClient.getService()
                        state = 1
                        if (callSuspend { service.logout() } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        result.getOrThrow()
                    }
                    vm.prefs.prefs.edit().clear().apply()
                    // A missing cookie jar throws IllegalStateException, which is an Exception.
                    // Its message therefore lands in vm.error and the callback is not called.
                    val jar = ApiClient.cookieJar ?: throw IllegalStateException("ApiClient not initialised")
                    jar.clear()
                    (extra as () -> Any?).invoke()
                } catch (e: Exception) {
                    vm.error.value = e.message
                }
            } catch (e: Throwable) {
                loading.value = false
                throw e
            }
            loading.value = false
            Unit
        }
        9 -> {
            // Kind 9: loads current usage and then the session list into the view model, using
            // states 0 to 2.
            val vm = extra as AccountViewModel
            val label = state
            if (label !in 0..2) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // States 0 and 1 share this block. State 0 requests usage and state 1 takes usage from
            // result, and both then request sessions. Any Exception ends the body, so a failed
            // usage load also skips sessions.
            if (label <= 1) {
                if (label == 0) {
                    result.getOrThrow()
                }
                try {
                    val usageTarget: MutableStateFlow<Any?>
                    val usage: Any?
                    if (label == 0) {
                        usageTarget = vm.usage as MutableStateFlow<Any?>
                        val service = ApiClient.getService()
                        input = usageTarget
                        state = 1
                        usage = callSuspend { service.getCurrentPlanUsage() }
                        if (usage === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        usageTarget = input as MutableStateFlow<Any?>
                        usage = result.getOrThrow()
                    }
                    usageTarget.value = usage
                    val sessionsTarget = vm.sessions as MutableStateFlow<Any?>
                    val service = ApiClient.getService()
                    input = sessionsTarget
                    state = 2
                    val sessions = callSuspend { service.listSessions() }
                    if (sessions === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    sessionsTarget.value = sessions
                } catch (e: Exception) {
                    return Unit
                }
                return Unit
            }
            // State 2: the session list arrives in result. A failure leaves vm.sessions as it was.
            val sessionsTarget = input as MutableStateFlow<Any?>
            try {
                sessionsTarget.value = result.getOrThrow()
            } catch (e: Exception) {
                // a failed load keeps the previous sessions
            }
            Unit
        }
        10 -> {
            // Kind 10: signs out every session on the server, then always clears local preferences
            // and cookies and calls the callback in extra, even when the server call fails.
            val vm = input as AccountViewModel
            when (state) {
                0 -> {
                    result.getOrThrow()
                    try {
                        val service = ApiClient.getService()
                        state = 1
                        if (callSuspend { service.logoutAll() } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Exception) {
                        // local sign-out happens even when the server call fails
                    }
                }
                1 -> try {
                    result.getOrThrow()
                } catch (e: Exception) {
                    // local sign-out happens even when the server call fails
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            vm.prefs.prefs.edit().clear().apply()
            // Unlike kind 8, this throw is outside any catch. A missing cookie jar fails the
            // coroutine, and the callback is not called.
            val jar = ApiClient.cookieJar ?: throw IllegalStateException("ApiClient not initialised")
            jar.clear()
            (extra as () -> Any?).invoke()
            Unit
        }
        11 -> {
            // Kind 11: revokes the session whose id is in extra, and marks that id in
            // vm.revokingId for the duration of the call.
            val sessionId = extra as String
            val vm = input as AccountViewModel
            val revoking = vm.revokingId
            val label = state
            when (label) {
                0 -> {
                    result.getOrThrow()
                    revoking.value = sessionId
                }
                1 -> {}
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            try {
                try {
                    if (label == 0) {
                        val service = ApiClient.getService()
                        val request = RevokeSessionRequest(sessionId)
                        state = 1
                        if (callSuspend { service.revokeSession(request) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        result.getOrThrow()
                    }
                    // On success the revoked entry is dropped by building a new list. Example:
                    // sessions with ids a, b and c and a sessionId of b give a list of a and c. An
                    // id that is not in the list gives an equal list.
                    val sessions = vm.sessions
                    val remaining = ArrayList<Any?>()
                    for (item in sessions.value as Iterable<*>) {
                        if ((item as SessionInfo).id != sessionId) {
                            remaining.add(item)
                        }
                    }
                    (sessions as MutableStateFlow<Any?>).value = remaining
                } catch (e: Exception) {
                    // A failed revoke leaves the sessions untouched and shows the exception
                    // message.
                    vm.error.value = e.message
                }
            } catch (e: Throwable) {
                // revokingId is cleared on every exit. This catch handles throwables that are not
                // an Exception; the line below handles success and handled failures.
                revoking.value = null
                throw e
            }
            revoking.value = null
            Unit
        }
        12 -> {
            // Kind 12: saves the accent in extra to the server by its name. Failures are ignored,
            // whether they are thrown at once or delivered on resume.
            when (state) {
                0 -> {
                    result.getOrThrow()
                    try {
                        val service = ApiClient.getService()
                        val dto = UserPreferencesDto(androidAccent = (extra as ThemeMode).name)
                        state = 1
                        if (callSuspend { service.updatePreferences(dto) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: Exception) {
                        // saving the preference is best effort
                    }
                }
                1 -> try {
                    result.getOrThrow()
                } catch (e: Exception) {
                    // saving the preference is best effort
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }
        13 -> {
            // Kind 13: runs tap detection on the pointer scope captured at construction, with a
            // TapHandler built from extra, and completes when detection returns.
            when (state) {
                0 -> {
                    result.getOrThrow()
                    val scope = input as SyncScope
                    val handler = TapHandler(extra, 1)
                    state = 1
                    if (callSuspend { Gestures.detectTaps(scope, null, handler, 7) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }
        14 -> {
            // Kind 14: refreshes the support view model every 30 seconds while the scope passed to
            // invoke is active. The first refresh comes after the first 30 second wait, not at the
            // start.
            val scope = input as CoroutineScope
            when (state) {
                0 -> result.getOrThrow()
                // Resume after a wait (state 1) runs the refresh that follows it. Resume after a
                // refresh (state 2) goes back to the loop test.
                1 -> {
                    result.getOrThrow()
                    val vm = extra as SupportViewModel
                    input = scope
                    state = 2
                    if (callSuspend { vm.refresh() } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                2 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // poll every 30 seconds while the scope is active
            while (scope.isActive) {
                // The scope is stored again before each suspension so that either resume branch
                // can read it from input.
                input = scope
                state = 1
                if (callSuspend { delay(30000L) } === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                val vm = extra as SupportViewModel
                input = scope
                state = 2
                if (callSuspend { vm.refresh() } === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }
            Unit
        }
        15 -> {
            // Kind 15: loads the support list with the same loading and error handling as kind 7.
            // When the Exception has no message, a fixed fallback text is shown instead.
            val vm = extra as SupportViewModel
            val error = vm._error
            val loading = vm._isLoading
            val label = state
            when (label) {
                0 -> {
                    result.getOrThrow()
                    loading.value = true
                    error.value = null
                }
                1 -> {}
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            try {
                try {
                    val target: MutableStateFlow<Any?>
                    val tickets: Any?
                    if (label == 0) {
                        target = vm._tickets as MutableStateFlow<Any?>
                        val service = ApiClient.getService()
                        input = target
                        state = 1
                        tickets = callSuspend { service.listSupportTickets() }
                        if (tickets === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        target = input as MutableStateFlow<Any?>
                        tickets = result.getOrThrow()
                    }
                    target.value = tickets
                } catch (e: Exception) {
                    error.value = e.message ?: "Failed to load tickets"
                }
            } catch (e: Throwable) {
                loading.value = false
                throw e
            }
            loading.value = false
            Unit
        }
        // Kind 16: runs PointerLoops.awaitEach on the scope passed to invoke, with a
        // FocusGestureBlock built from extra.
        16 -> {
            when (state) {
                0 -> {
                    result.getOrThrow()
                    val scope = input as SyncScope
                    val block = FocusGestureBlock(extra, null)
                    state = 1
                    if (callSuspend { PointerLoops.awaitEach(scope, block) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }
        // Kind 17: waits one frame that runs CursorTick through FrameAction, then forwards the
        // cursor state's changes to a ValueCollector built from extra. When changes() returns
        // null, the body ends with Unit.
        17 -> {
            when (state) {
                0 -> {
                    result.getOrThrow()
                    val tick = CursorTick.INSTANCE
                    state = 1
                    val clock = FrameClocks.of(context)
                    if (callSuspend { clock.withFrame(FrameAction(tick, 1)) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.getOrThrow()
                // State 2 is the resume after the collection. It throws, so once collection has
                // started this body never completes normally.
                2 -> {
                    result.getOrThrow()
                    throw androidx.fragment.app.a0_2()
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            val changes = (input as CursorState).changes() ?: return Unit
            val collector = ValueCollector(extra, 1)
            state = 2
            callSuspend { changes.collect(collector) }
            COROUTINE_SUSPENDED
        }
        18 -> {
            // Kind 18: blinks the cursor. It stops any earlier blink job held in input and waits
            // for it, then alternates alpha between 1 and 0 every 500 ms until cancelled.
            val blinker = extra as CursorBlinker
            when (state) {
                0 -> {
                    result.getOrThrow()
                    val job = input as Job?
                    if (job != null) {
                        state = 1
                        // The old job is cancelled first, and join then waits for it to finish
                        // before this loop makes its first alpha write.
                        job.cancel(null)
                        if (callSuspend { job.join() } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
                1 -> result.getOrThrow()
                // Resume after the visible half: hide the cursor and start the hidden half. Alpha
                // is also set to 0 if this resume carries a failure.
                2 -> {
                    val waited = try {
                        result.getOrThrow()
                        blinker.alpha.update(0.0f)
                        state = 3
                        callSuspend { delay(500L) }
                    } catch (e: Throwable) {
                        blinker.alpha.update(0.0f)
                        throw e
                    }
                    if (waited === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Resume after the hidden half: continue the loop, or hide the cursor and rethrow
                // on failure, cancellation included.
                3 -> try {
                    result.getOrThrow()
                } catch (e: Throwable) {
                    blinker.alpha.update(0.0f)
                    throw e
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // blink: visible 500 ms, hidden 500 ms, until cancelled
            try {
                while (true) {
                    blinker.alpha.update(1.0f)
                    state = 2
                    if (callSuspend { delay(500L) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    blinker.alpha.update(0.0f)
                    state = 3
                    if (callSuspend { delay(500L) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            } catch (e: Throwable) {
                // Covers throws from inside the loop. Together with the resume branches, this
                // means every failure or cancellation leaves alpha at 0 before it propagates.
                blinker.alpha.update(0.0f)
                throw e
            }
        }
        // Kind 19: starts an input session from the cursor session and text target, then reports
        // suspension. The state 1 resume throws, so the body has no normal result.
        19 -> when (state) {
            0 -> {
                result.getOrThrow()
                val session = input as CursorSession
                val target = extra as TextTarget
                state = 1
                callSuspend { InputSessions.start(session, target) }
                COROUTINE_SUSPENDED
            }
            1 -> {
                result.getOrThrow()
                throw androidx.fragment.app.a0_2()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        20 -> {
            // Kind 20: cancels the subscription. If the request fails, either at once or on
            // resume, the body returns Unit and nothing else changes.
            val vm = input as UsageViewModel
            val response: Any?
            when (state) {
                0 -> {
                    result.getOrThrow()
                    response = try {
                        val service = ApiClient.getService()
                        state = 1
                        callSuspend { service.cancelSubscription() }
                    } catch (e: Exception) {
                        return Unit
                    }
                    if (response === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> response = try {
                    result.getOrThrow()
                } catch (e: Exception) {
                    return Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Only a successful response reaches this point. It is stored in cancelResult, the
            // view model reloads, and then the callback in extra runs, in that order. A response
            // of another type fails the cast, which is caught, so nothing after it runs.
            try {
                (vm.cancelResult as MutableStateFlow<Any?>).value = response as CancelSubscriptionResponse
                vm.reload()
                (extra as CancelledCallback).invoke()
            } catch (e: Exception) {
                // failures leave the subscription screen unchanged
            }
            Unit
        }
        21 -> {
            // Kind 21: loads the whole usage screen in sections. Usage and sessions run under the
            // loading flag and share one error message; files, transfer history and plans then
            // load one after another.
            val vm = extra as UsageViewModel
            val error = vm.error
            val loading = vm.isLoading
            val label = state
            // Labels 0 to 6 are all valid here. Each section below is guarded by a label <= n
            // check, so a resume skips every section that already finished. Example: a resume with
            // label 4 takes the storage result (the transfer history) from result, then requests
            // plans (label 6). Label 5 was an invoice list, which no endpoint serves.
            if (label !in 0..6) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Example: a resume with label 2 skips the resets and the usage request, takes
            // sessions from result, clears loading, and then requests files with state 3.
            if (label <= 2) {
                if (label == 0) {
                    result.getOrThrow()
                    loading.value = true
                    error.value = null
                }
                try {
                    try {
                        if (label <= 1) {
                            val usageTarget: MutableStateFlow<Any?>
                            val usage: Any?
                            if (label == 0) {
                                usageTarget = vm.usage as MutableStateFlow<Any?>
                                val service = ApiClient.getService()
                                input = usageTarget
                                state = 1
                                usage = callSuspend { service.getCurrentPlanUsage() }
                                if (usage === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                            } else {
                                usageTarget = input as MutableStateFlow<Any?>
                                usage = result.getOrThrow()
                            }
                            usageTarget.value = usage
                        }
                        val sessionsTarget: MutableStateFlow<Any?>
                        val sessions: Any?
                        if (label <= 1) {
                            sessionsTarget = vm.sessions as MutableStateFlow<Any?>
                            val service = ApiClient.getService()
                            input = sessionsTarget
                            state = 2
                            sessions = callSuspend { service.listSessions() }
                            if (sessions === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            sessionsTarget = input as MutableStateFlow<Any?>
                            sessions = result.getOrThrow()
                        }
                        sessionsTarget.value = sessions
                    } catch (e: Exception) {
                        // Usage and sessions share one try, so a usage failure skips the sessions
                        // request and sets the error. When the message is null, a fixed text is
                        // used instead.
                        error.value = e.message ?: "Failed to load usage"
                    }
                } catch (e: Throwable) {
                    loading.value = false
                    throw e
                }
                // loading goes false before the later sections start, so it covers only usage and
                // sessions.
                loading.value = false
            }
            // the remaining sections load independently; a failure only skips its own section
            if (label <= 3) {
                try {
                    val filesTarget: MutableStateFlow<Any?>
                    val files: Any?
                    if (label <= 2) {
                        filesTarget = vm.files as MutableStateFlow<Any?>
                        val service = ApiClient.getService()
                        input = filesTarget
                        state = 3
                        files = callSuspend { service.listFiles() }
                        if (files === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        filesTarget = input as MutableStateFlow<Any?>
                        files = result.getOrThrow()
                    }
                    filesTarget.value = files
                } catch (e: Exception) {
                }
            }
            if (label <= 4) {
                try {
                    val storageTarget: MutableStateFlow<Any?>
                    val storage: Any?
                    if (label <= 3) {
                        storageTarget = vm.storage as MutableStateFlow<Any?>
                        val service = ApiClient.getService()
                        input = storageTarget
                        state = 4
                        storage = callSuspend { service.getTransferHistory() }
                        if (storage === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        storageTarget = input as MutableStateFlow<Any?>
                        storage = result.getOrThrow()
                    }
                    storageTarget.value = storage
                } catch (e: Exception) {
                }
            }
            try {
                val plansTarget: MutableStateFlow<Any?>
                val plans: Any?
                if (label <= 5) {
                    plansTarget = vm.plans as MutableStateFlow<Any?>
                    val service = ApiClient.getService()
                    input = plansTarget
                    // The plans result comes back with state 6. That label skips every earlier
                    // section and reads the target flow from input.
                    state = 6
                    plans = callSuspend { service.listPlans() }
                    if (plans === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    plansTarget = input as MutableStateFlow<Any?>
                    plans = result.getOrThrow()
                }
                plansTarget.value = plans
            } catch (e: Exception) {
            }
            Unit
        }
        22 -> {
            // Kind 22: sends one Unit on the channel in extra and turns the outcome into a
            // ChannelResult. A completed send gives success; a Throwable from the send or its
            // resume, cancellation included, gives closed carrying that throwable.
            val failure: Throwable? = when (state) {
                0 -> {
                    result.getOrThrow()
                    val channel = extra as SendChannel<Unit>
                    try {
                        state = 1
                        if (callSuspend { channel.send(Unit) } === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        null
                    } catch (e: Throwable) {
                        e
                    }
                }
                1 -> try {
                    result.getOrThrow()
                    null
                } catch (e: Throwable) {
                    e
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Example: when send throws because the channel is already closed, that exception
            // comes back inside ChannelResult.closed rather than being thrown.
            if (failure != null) ChannelResult.closed<Unit>(failure) else ChannelResult.success(Unit)
        }
        23 -> finishAndRun(result)
        24 -> {
            when (state) {
                0 -> {
                    result.getOrThrow()
                    // Kind 24: waits for pointer events on the scope passed to invoke, using a
                    // PointerBlock built from extra.
                    val scope = input as SyncScope
                    val block = PointerBlock(extra, null, 0)
                    state = 1
                    if (callSuspend { scope.awaitEvents(block) } === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                1 -> result.getOrThrow()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }
        // Kinds 25 to 28 run in the helper methods above, each following the same two-state
        // pattern as the simple bodies here.
        25 -> launchWork(result)
        26 -> handleResult(result)
        27 -> applyAll(result)
        28 -> emitValue(result)
        else -> when (state) {
            // Kind 29 and any other value: forwards events from the holder's source into a
            // ForwardCollector bound to the holder and to the scope passed to invoke, then reports
            // suspension. The state 1 resume ends with Unit.
            0 -> {
                result.getOrThrow()
                val scope = input as CoroutineScope
                val holder = extra as StateHolder
                val events = holder.source.events
                val collector = ForwardCollector(4, holder, scope)
                state = 1
                callSuspend { events.collect(collector) }
                COROUTINE_SUSPENDED
            }
            1 -> {
                result.getOrThrow()
                Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
    }
}
