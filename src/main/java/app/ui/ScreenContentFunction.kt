/*
 * Runs one of 28 bodies, chosen by mode, each time it is called with two arguments; arg and
 * captured supply the values each body casts to its own types. Most bodies treat first as the
 * composer and second as an Int flag word. They either forward to one screen-level composable or
 * emit text, buttons and layout nodes themselves. Modes 4, 5 and 15 instead take two plain values
 * and act on a view model or a state. Bodies that build click callbacks read K(), and build a new
 * callback and pass it to f0() only when their h() or f() check reports changed or K() gave
 * composerEmpty. Every path returns Unit.
 */
package app.ui

import app.compose.t1_2
import app.compose.w1_2
import android.content.Context
import app.account.ui.EmailNotificationSettingsViewModel
import app.account.ui.PasswordRulesUi
import app.account.ui.ResetBusyAction
import app.auth2.AuthScreens
import app.auth2.AuthViewModel
import app.auth2.loginButton
import app.background.FilePreviewScreen
import app.background.ImagePreview
import app.background.PlayerStateViewModel
import app.chat.AiFileCard
import app.chat.ChatScreen
import app.chat.ChatViewModel
import app.chat.FileCardComposables
import app.chat.InputAction
import app.filebrowser.SupportScreenContent
import app.files2.FileBrowserScreen
import app.files2.FilesViewModel
import app.files2.UnenrolledDeviceInfo
import app.files2.UploadProgressBar
import app.files2.UploadState
import app.nodes.AppColors
import app.nodes.AppTypography
import app.support.PageComposables
import app.ui.screens.SupportSuspendAction
import app.ui.screens.SupportViewModel
import app.ui.screens.TicketButtonStyles
import app.ui.screens.ticketSummaryItem
import com.bravolix.clientapp.data.model.AiFileCardDto
import com.bravolix.clientapp.data.model.DeviceResponse
import com.bravolix.clientapp.data.model.DirectoryEntry
import com.bravolix.clientapp.data.model.FileResponse
import com.bravolix.clientapp.data.model.IntegrationFileItem
import com.bravolix.clientapp.data.model.SessionInfo
import com.bravolix.clientapp.data.model.TicketSummary
import o0.c5_2
import o0.g0_2
import o0.i4_2
import o0.l1_2
import o0.r1_2
import o0.u4_2
import s0.v0_2

/**
 * Composable content and callbacks sharing one class; [mode] selects which one runs.
 */
class ScreenContentFunction(
    val mode: Int,
    val arg: Any?,
    val captured: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds mode 12 with the first lambda stored as captured and the second as arg, so mode 12
     * hands them to LoginStep in parameter order; unused is ignored.
     */
    constructor(captured: () -> Unit, arg: () -> Unit, unused: Int) : this(12, arg, captured)

    /**
     * Takes the mode from third, stores first as arg and fourth as captured, and ignores second.
     * For example, (summary, 0, 7, onClick) yields mode 7 with summary read back as a
     * TicketSummary.
     */
    constructor(first: Any?, second: Int, third: Int, fourth: Any?) : this(third, first, fourth)

    /**
     * Builds mode 6, whose body reads the v0_2 back from arg as state and the lambda from captured
     * as onDismiss.
     */
    constructor(captured: () -> Unit, viewModel: v0_2) : this(6, viewModel, captured)

    /**
     * Each call casts arg, captured, first and second afresh to the types the selected mode
     * expects, so a value of the wrong type throws ClassCastException at that cast.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val mode = this.mode
        // The shared base passed as the modifier in modes 9, 10 and 16, either directly or after
        // calls such as c_2.i, d_2.e or d_2.g wrap it.
        val modifier = e1.n_2.a
        // Replaces a null name in modes 20, 22 and 26, and is the suffix for entries that are not
        // directories in mode 21.
        val empty = ""
        // Modes 3, 6, 10, 16 and 17 compare this by identity with the value K() returns; on a
        // match they build a new callback and pass it to f0().
        val composerEmpty = s0.l_2.a
        val unit = Unit
        // Modes 0 to 26 each have a branch; any other value, negative ones included, falls to
        // else.
        when (mode) {
            0 -> {
                // Modes 0, 1, 2, 7, 11 to 14, 18, 19, 24 and 25 forward straight to one composable
                // with the composer and a value from s0.d_2.V. All of them pass 1, except 11 and
                // 12, which pass 55, and 24, which passes 49. None of these modes reads second.
                val label = arg as String
                val onClick = captured as () -> Unit
                val composer = first as s0.m_2
                SettingsItem(label, onClick, composer, s0.d_2.V(1))
                return unit
            }

            1 -> {
                val response = arg as FileResponse
                val viewModel = captured as PlayerStateViewModel
                val composer = first as s0.m_2
                FilePreviewScreen(response, viewModel, composer, s0.d_2.V(1))
                return unit
            }

            2 -> {
                val label = arg as String
                val context = captured as Context
                val composer = first as s0.m_2
                ImagePreview(label, context, composer, s0.d_2.V(1))
                return unit
            }

            3 -> {
                // Unlike the forwarding modes, this body emits its own button and reads second as
                // an Int flag word.
                val viewModel = arg as EmailNotificationSettingsViewModel
                val colors = captured as AppColors
                val composer = first as s0.m_2
                // B() is consulted only when the low two bits of second are exactly 2. For
                // example, second 6 gives 6 and 3 = 2 and reaches B(), while 7 gives 3 and always
                // renders. If B() returns true, P() is called and the branch returns Unit with no
                // other calls. Modes 6, 8, 9, 10, 16, 17, 20 to 23, 26 and else repeat this same
                // check.
                if ((3 and (second as Int)) == 2) {
                    val skipping = composer as s0.p_2
                    if (skipping.B()) {
                        skipping.P()
                        return unit
                    }
                }
                val composerImpl = composer as s0.p_2
                // When h(viewModel) is false and K() returns something other than composerEmpty,
                // the value from K() is used as the callback and no new ResetBusyAction is built.
                val changed = composerImpl.h(viewModel)
                var onDismiss = composerImpl.K()
                if (changed || onDismiss === composerEmpty) {
                    onDismiss = ResetBusyAction(viewModel, 1)
                    composerImpl.f0(onDismiss)
                }
                // The button gets the chosen callback, colors from o0.r_2.a built on
                // colors.accent, and PasswordRulesUi.resetButtonContent as its content.
                r1_2.b(
                    onDismiss as () -> Unit,
                    null,
                    false,
                    null,
                    o0.r_2.a(colors.accent, 0L, 0L, 0L, composerImpl, 14),
                    null,
                    null,
                    null,
                    PasswordRulesUi.resetButtonContent,
                    composerImpl,
                    805306368,
                    494
                )
                return unit
            }

            4 -> {
                val viewModel = arg as EmailNotificationSettingsViewModel
                val state = captured as v0_2
                // Here first and second are two Strings, not a composer and a flag word.
                val firstText = first as String
                val secondText = second as String
                // StateSetter wraps state with tag 16, and the result goes into the e1.u_2 value
                // together with viewModel and both texts.
                val setter = StateSetter(state, 16)
                // The e1.u_2 value is handed to gb.c0_2.s with
                // androidx.lifecycle.v0_2.h(viewModel) and null. The call's result is discarded
                // and the branch returns right after.
                gb.c0_2.s(
                    androidx.lifecycle.v0_2.h(viewModel),
                    null,
                    e1.u_2(viewModel, firstText, secondText, setter, null, 1),
                    3
                )
                return unit
            }

            5 -> {
                val viewModel = arg as SupportViewModel
                val context = captured as Context
                // Here first is an Int and second a String. Both go, with context, into
                // SupportSuspendAction, which gb.c0_2.s receives with gb.k0_2.b and 2 where mode 4
                // passes null and 3.
                val value = first as Int
                val text = second as String
                gb.c0_2.s(
                    androidx.lifecycle.v0_2.h(viewModel),
                    gb.k0_2.b,
                    SupportSuspendAction(viewModel, value, context, text, null, 1),
                    2
                )
                return unit
            }

            6 -> {
                val onDismiss = captured as () -> Unit
                val state = arg as v0_2
                val composer = first as s0.m_2
                if (((second as Int) and 3) == 2) {
                    val skipping = composer as s0.p_2
                    if (skipping.B()) {
                        skipping.P()
                        return unit
                    }
                }
                val composerImpl = composer as s0.p_2
                // The check here is f(onDismiss) rather than h. state is not part of it, so a
                // DismissActionLambda returned by K() still holds the state it was built with.
                val changed = composerImpl.f(onDismiss)
                var onDismissAction = composerImpl.K()
                if (changed || onDismissAction === composerEmpty) {
                    onDismissAction = DismissActionLambda(onDismiss, state, 1)
                    composerImpl.f0(onDismissAction)
                }
                // The button gets the chosen callback and TicketButtonStyles.dismissButtonContent,
                // with null in the fifth slot.
                r1_2.i(
                    onDismissAction as () -> Unit,
                    null,
                    false,
                    null,
                    null,
                    null,
                    TicketButtonStyles.dismissButtonContent,
                    composerImpl,
                    805306368,
                    510
                )
                return unit
            }

            7 -> {
                val summary = arg as TicketSummary
                val onClick = captured as () -> Unit
                val composer = first as s0.m_2
                ticketSummaryItem(summary, onClick, composer, s0.d_2.V(1))
                return unit
            }

            8 -> {
                val style = arg as g0_2
                val content = captured as a1.d_2
                val composer = first as s0.m_2
                if (((second as Int) and 3) == 2) {
                    val skipping = composer as s0.p_2
                    if (skipping.B()) {
                        skipping.P()
                        return unit
                    }
                }
                // Passes style, AppTypography.typography and content to l1_2.a, with null as the
                // second argument and 384 as the last.
                l1_2.a(style, null, AppTypography.typography, content, composer, 384)
                return unit
            }

            9 -> {
                // Holds the list of signed-out sessions: its size picks the heading wording, and
                // each element adds one row.
                val list = arg as List<*>
                val colors = captured as AppColors
                val composer = first as s0.m_2
                if (((second as Int) and 3) == 2) {
                    val skipping = composer as s0.p_2
                    if (skipping.B()) {
                        skipping.P()
                        return unit
                    }
                }
                // The measure policy from a0.i_2.c and e1.b_2.x is computed before Z() and applied
                // with d2.j_2.f right after the node call.
                val measurePolicy = a0.v_2.a(a0.i_2.c, e1.b_2.x, composer, 0)
                val composerImpl = composer as s0.p_2
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = e1.a_2.c(modifier, composer)
                val nodeFactory = d2.j_2.b
                // Emits the layout node, then applies its measure policy, locals and modifier
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                s0.d_2.R(measurePolicy, composer, d2.j_2.f)
                s0.d_2.R(localMap, composer, d2.j_2.e)
                val setKeyHash = d2.j_2.g
                // m.d_2.r runs only when O is true or K() differs from keyHash; otherwise it is
                // skipped.
                if (composerImpl.O || composerImpl.K() != keyHash) {
                    m.d_2.r(keyHash, composerImpl, keyHash, setKeyHash)
                }
                s0.d_2.R(materialized, composer, d2.j_2.d)
                // Wording follows the size. With 1 the heading reads "1 session was signed out:",
                // with 3 it reads "3 sessions were signed out:", and an empty list gives "0
                // sessions were signed out:".
                c5_2.b(
                    "Your subscription was cancelled immediately. " + list.size + " session" + (if (list.size != 1) "s were" else " was") + " signed out:",
                    null,
                    colors.textSecondary,
                    p9.e_2.n(13),
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    3072,
                    0,
                    131058
                )
                // Puts a0.b_2.b, given modifier passed through d_2.g with 10, between the heading
                // and the device rows; mode 10 uses the same call.
                a0.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, 10), composer)
                // Called before the loop; p(false) is called right after the loop.
                composerImpl.V(408857939)
                for (info in list as List<SessionInfo>) {
                    var deviceLabel = info.deviceLabel
                    // A missing deviceLabel falls back on clientType. Only exactly "ANDROID" gives
                    // "Android App"; anything else, including null or lowercase "android", gives
                    // "Web Browser".
                    if (deviceLabel == null) {
                        deviceLabel = if (info.clientType == "ANDROID") "Android App" else "Web Browser"
                    }
                    // Each row is a middle dot and a space before the label; for example, a null
                    // label on an ANDROID client shows "· Android App".
                    val text = "\u00b7 ".plus(deviceLabel)
                    val color = colors.textSecondary
                    val size = p9.e_2.n(12)
                    // Row text is sized 12 through p9.e_2.n, one step below the 13 used for the
                    // heading, and its modifier comes from c_2.k(modifier, 0.0f, 2, 1).
                    c5_2.b(
                        text,
                        androidx.compose.foundation.layout.c_2.k(modifier, 0.0f, 2, 1),
                        color,
                        size,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        3120,
                        0,
                        131056
                    )
                }
                // p(false) follows the loop that began after V(408857939), and p(true) follows the
                // Z() call. Mode 16 makes no V call and ends with p(true) alone.
                composerImpl.p(false)
                composerImpl.p(true)
                return unit
            }

            10 -> {
                val colors = arg as AppColors
                val context = captured as Context
                val composer = first as s0.m_2
                if (((second as Int) and 3) == 2) {
                    val skipping = composer as s0.p_2
                    if (skipping.B()) {
                        skipping.P()
                        return unit
                    }
                }
                // The heading text is colored textSecondary at size 13, followed by the same
                // a0.b_2.b call as in mode 9.
                c5_2.b(
                    "For help or questions, reach out to us:",
                    null,
                    colors.textSecondary,
                    p9.e_2.n(13),
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    3078,
                    0,
                    131058
                )
                a0.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, 10), composer)
                // fullWidth is modifier passed through d_2.e with 1.0f; a_2.f then builds on it
                // with the callback, and the result is the first argument to u4_2.a.
                val fullWidth = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                val composerImpl = composer as s0.p_2
                // The callback from coil.decode.c_2(context, 2) follows the same rebuild rule as
                // mode 3, keyed on h(context).
                val changed = composerImpl.h(context)
                var onClick = composerImpl.K()
                if (changed || onClick === composerEmpty) {
                    onClick = coil.decode.c_2(context, 2)
                    composerImpl.f0(onClick)
                }
                // u4_2.a also receives f0.e_2.b(8), colors.accent at 0.06f through l1.u_2.c, and
                // content that a1.e_2.b makes from ChatAction(colors, 17).
                u4_2.a(
                    androidx.compose.foundation.a_2.f(fullWidth, false, null, onClick as () -> Unit, 7),
                    f0.e_2.b(8),
                    l1.u_2.c(colors.accent, 0.06f),
                    0L,
                    0,
                    0.0f,
                    null,
                    a1.e_2.b(1824475226, ChatAction(colors, 17), composer),
                    composer,
                    12607488,
                    104
                )
                return unit
            }

            11 -> {
                val label = arg as String
                val content = captured as a1.d_2
                val composer = first as s0.m_2
                PageComposables.titledBanner(label, content, composer, s0.d_2.V(55))
                return unit
            }

            12 -> {
                val onFirst = captured as () -> Unit
                val onSecond = arg as () -> Unit
                val composer = first as s0.m_2
                AuthScreens.LoginStep(onFirst, onSecond, composer, s0.d_2.V(55))
                return unit
            }

            13 -> {
                val code = arg as String
                val onChange = captured as (String) -> Unit
                val composer = first as s0.m_2
                AuthScreens.CodeInputField(code, onChange, composer, s0.d_2.V(1))
                return unit
            }

            14 -> {
                val viewModel = arg as AuthViewModel
                val onClick = captured as () -> Unit
                val composer = first as s0.m_2
                loginButton(viewModel, onClick, composer, s0.d_2.V(1))
                return unit
            }

            15 -> {
                val onSubmit = arg as (String, String) -> Unit
                val state = captured as v0_2
                val firstText = first as String
                val secondText = second as String
                // Clears state.value before onSubmit runs. onSubmit therefore sees the cleared
                // state, and the state stays cleared even if onSubmit throws. As in modes 4 and 5,
                // first and second are the two Strings.
                state.value = null
                onSubmit.invoke(firstText, secondText)
                return unit
            }

            16 -> {
                val label = arg as String
                val viewModel = captured as ChatViewModel
                val composer = first as s0.m_2
                if (((second as Int) and 3) == 2) {
                    val skipping = composer as s0.p_2
                    if (skipping.B()) {
                        skipping.P()
                        return unit
                    }
                }
                // padded is modifier passed through c_2.i with 12, and it becomes the node
                // modifier. The measure policy comes from t1_2.b with a0.i_2.g and e1.b_2.v.
                val padded = androidx.compose.foundation.layout.c_2.i(modifier, 12)
                val measurePolicy = t1_2.b(a0.i_2.g, e1.b_2.v, composer, 54)
                val composerImpl = composer as s0.p_2
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = e1.a_2.c(padded, composer)
                val nodeFactory = d2.j_2.b
                // Emits the layout node, then applies its measure policy, locals and modifier
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                s0.d_2.R(measurePolicy, composer, d2.j_2.f)
                s0.d_2.R(localMap, composer, d2.j_2.e)
                val setKeyHash = d2.j_2.g
                if (composerImpl.O || composerImpl.K() != keyHash) {
                    m.d_2.r(keyHash, composerImpl, keyHash, setKeyHash)
                }
                s0.d_2.R(materialized, composer, d2.j_2.d)
                val local = o0.i0_2.a
                // The label color is field z of the g0_2 that k(o0.i0_2.a) returns; a value of any
                // other type there throws at the cast.
                val color = (composerImpl.k(local) as g0_2).z
                val size = p9.e_2.n(13)
                c5_2.b(
                    label,
                    w1_2.a(modifier),
                    color,
                    size,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    3072,
                    0,
                    131056
                )
                // The callback from coil.decode.a_2(viewModel, 6) follows the mode 3 rule, keyed
                // on h(viewModel).
                val changed = composerImpl.h(viewModel)
                var onClick = composerImpl.K()
                if (changed || onClick === composerEmpty) {
                    onClick = coil.decode.a_2(viewModel, 6)
                    composerImpl.f0(onClick)
                }
                // Across r1_2 buttons, the last Int is 494 where the fifth argument carries colors
                // (modes 3 and 17) and 510 where it is null (modes 6 and 16), a difference of 16.
                r1_2.i(
                    onClick as () -> Unit,
                    null,
                    false,
                    null,
                    null,
                    null,
                    FileCardComposables.rowButtonContent,
                    composer,
                    805306368,
                    510
                )
                // Only p(true) follows Z() here, because this branch makes no V call before its
                // children.
                composerImpl.p(true)
                return unit
            }

            17 -> {
                val viewModel = arg as ChatViewModel
                val state = captured as v0_2
                val composer = first as s0.m_2
                if (((second as Int) and 3) == 2) {
                    val skipping = composer as s0.p_2
                    if (skipping.B()) {
                        skipping.P()
                        return unit
                    }
                }
                val composerImpl = composer as s0.p_2
                // Keyed on viewModel alone. state enters InputAction only when a new one is built,
                // so an action returned by K() holds the state it was built with.
                val changed = composerImpl.h(viewModel)
                var inputAction = composerImpl.K()
                if (changed || inputAction === composerEmpty) {
                    inputAction = InputAction(viewModel, state, 1)
                    composerImpl.f0(inputAction)
                }
                // Button colors come from field w of the g0_2 read through k(o0.i0_2.a), passed
                // through o0.r_2.e.
                r1_2.i(
                    inputAction as () -> Unit,
                    null,
                    false,
                    null,
                    o0.r_2.e((composerImpl.k(o0.i0_2.a) as g0_2).w, composerImpl),
                    null,
                    FileCardComposables.inputButtonContent,
                    composerImpl,
                    805306368,
                    494
                )
                return unit
            }

            18 -> {
                val viewModel = arg as ChatViewModel
                val filesViewModel = captured as FilesViewModel
                val composer = first as s0.m_2
                ChatScreen(viewModel, filesViewModel, composer, s0.d_2.V(1))
                return unit
            }

            19 -> {
                val dto = arg as AiFileCardDto
                val filesViewModel = captured as FilesViewModel
                val composer = first as s0.m_2
                AiFileCard(dto, filesViewModel, composer, s0.d_2.V(1))
                return unit
            }

            20 -> {
                val response = arg as DeviceResponse
                val colors = captured as AppColors
                val composer = first as s0.m_2
                if (((second as Int) and 3) == 2) {
                    val skipping = composer as s0.p_2
                    if (skipping.B()) {
                        skipping.P()
                        return unit
                    }
                }
                val name = response.name
                // A null name gives Unenroll ""?, while a name keeps its quotes, for example
                // Unenroll "Tablet"?. The text uses textPrimary, like mode 26, whereas modes 21 to
                // 23 use textSecondary.
                c5_2.b(
                    a0.p0_2.l("Unenroll \"", name ?: empty, "\"?"),
                    null,
                    colors.textPrimary,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131066
                )
                return unit
            }

            21 -> {
                val entry = arg as DirectoryEntry
                val colors = captured as AppColors
                val composer = first as s0.m_2
                if (((second as Int) and 3) == 2) {
                    val skipping = composer as s0.p_2
                    if (skipping.B()) {
                        skipping.P()
                        return unit
                    }
                }
                val name = entry.name
                // A directory named docs gives "docs" will be permanently deleted along with all
                // contents., while a file named a.txt gives "a.txt" will be permanently deleted.;
                // a null name leaves the quotes empty.
                c5_2.b(
                    w4.u_2.a(
                        "\"",
                        name ?: "",
                        "\" will be permanently deleted",
                        if (entry.isDirectory) " along with all contents" else empty,
                        "."
                    ),
                    null,
                    colors.textSecondary,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131066
                )
                return unit
            }

            22 -> {
                val response = arg as FileResponse
                val colors = captured as AppColors
                val composer = first as s0.m_2
                if (((second as Int) and 3) == 2) {
                    val skipping = composer as s0.p_2
                    if (skipping.B()) {
                        skipping.P()
                        return unit
                    }
                }
                val filename = response.filename
                // A null filename leaves the quotes empty, giving "" will be permanently deleted.
                c5_2.b(
                    a0.p0_2.l("\"", filename ?: empty, "\" will be permanently deleted."),
                    null,
                    colors.textSecondary,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131066
                )
                return unit
            }

            23 -> {
                val info = arg as UnenrolledDeviceInfo
                val colors = captured as AppColors
                val composer = first as s0.m_2
                if (((second as Int) and 3) == 2) {
                    val skipping = composer as s0.p_2
                    if (skipping.B()) {
                        skipping.P()
                        return unit
                    }
                }
                // deviceName is inserted as is, with no ?: fallback applied here.
                c5_2.b(
                    a0.p0_2.l("\"", info.deviceName, "\" is unenrolled. Delete the record?"),
                    null,
                    colors.textSecondary,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131066
                )
                return unit
            }

            24 -> {
                val filesViewModel = arg as FilesViewModel
                val onNavigate = captured as (String) -> Unit
                val composer = first as s0.m_2
                // FileBrowserScreen receives onNavigate as a (String) -> Unit, together with the
                // value 49 from s0.d_2.V.
                FileBrowserScreen(filesViewModel, onNavigate, composer, s0.d_2.V(49))
                return unit
            }

            25 -> {
                val uploadState = arg as UploadState
                val onCancel = captured as () -> Unit
                val composer = first as s0.m_2
                UploadProgressBar(uploadState, onCancel, composer, s0.d_2.V(1))
                return unit
            }

            26 -> {
                val item = arg as IntegrationFileItem
                val colors = captured as AppColors
                val composer = first as s0.m_2
                if (((second as Int) and 3) == 2) {
                    val skipping = composer as s0.p_2
                    if (skipping.B()) {
                        skipping.P()
                        return unit
                    }
                }
                val name = item.name
                // Same shape as mode 20. For example, report.pdf gives Delete "report.pdf"?, and a
                // null name gives Delete ""?.
                c5_2.b(
                    a0.p0_2.l("Delete \"", name ?: empty, "\"?"),
                    null,
                    colors.textPrimary,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131066
                )
                return unit
            }

            else -> {
                // Any mode outside 0 to 26 arrives here; arg must be an i4_2 and captured an
                // AppColors.
                val host = arg as i4_2
                val colors = captured as AppColors
                val composer = first as s0.m_2
                if (((second as Int) and 3) == 2) {
                    val skipping = composer as s0.p_2
                    if (skipping.B()) {
                        skipping.P()
                        return unit
                    }
                }
                // The r1_2.h content is built by a1.e_2.b from SupportScreenContent(colors, 8),
                // and 390 and 2 are passed as the last arguments.
                r1_2.h(
                    host,
                    null,
                    a1.e_2.b(1424960202, SupportScreenContent(colors, 8), composer),
                    composer,
                    390,
                    2
                )
                return unit
            }
        }
    }
}
