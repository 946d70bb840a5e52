/*
 * Implements one two-argument function whose behavior is fixed by an integer variant chosen at
 * construction, with three captured values read back by casting inside invoke. Most variants treat
 * p1 as the composer and p2 as an Int and emit UI in one of three ways: forwarding to another
 * composable, building a button whose click lambda is rebuilt only when certain checks pass, or
 * laying out a row or column by hand. Variants 5 and 7 treat p1 and p2 as plain data and run an
 * action instead. The secondary constructors reorder their arguments into the slots each variant
 * reads. A variant paired with values of the wrong types constructs without error and fails only
 * when invoke runs its casts.
 */
package app.ui

import android.content.Context
import android.net.Uri
import app.theme.AppColors
import com.bravolix.clientapp.data.model.IntegrationFileItem
import com.bravolix.clientapp.data.model.SessionInfo
import com.bravolix.clientapp.data.model.TicketDetail
import com.bravolix.clientapp.data.model.TicketMessage
import com.bravolix.clientapp.data.model.UsageResponse
import s0.d2_2
import s0.v0_2

/**
 * Function2 shared by several composable call sites. [variant] selects which body runs;
 * [first], [second] and [third] are the values captured for it.
 */
class ComposeContentLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val variant: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * Stores the item in second and the two actions in first and third, which are the slots
     * variant 14 reads. The trailing Int is dropped, so any value gives the same result.
     */
    constructor(item: IntegrationFileItem, primaryAction: () -> Unit, secondaryAction: () -> Unit, ignored: Int) :
        this(primaryAction, item, secondaryAction, 14)

    /**
     * Swaps the two callbacks on the way in: onSelect goes to second and onAction to third.
     * Variant 6 then passes third before second to messageBubble, so it receives onAction first
     * and onSelect second, matching the caller's meaning.
     */
    constructor(message: TicketMessage, onAction: (Any?, Any?) -> Any?, onSelect: (Any?) -> Any?, ignored: Int) :
        this(message, onSelect, onAction, 6)

    /**
     * Puts onDismiss in first and the view model in second, matching the reads of variant 4. The
     * variant is always 4, whatever the caller does.
     */
    constructor(viewModel: app.files.FileBrowserViewModel, onDismiss: () -> Unit, colors: AppColors) :
        this(onDismiss, viewModel, colors, 4)

    /**
     * Behaves like the primary constructor except for an extra Int that is discarded. Here the
     * variant is the fifth argument, not the fourth.
     */
    constructor(first: Any?, second: Any?, third: Any?, ignored: Int, variant: Int) :
        this(first, second, third, variant)

    /**
     * Moves the action into first and the text into second. That layout fits variant 11, which
     * reads Strings from second and third, and the fallback branch, which reads a String and an
     * e1.q_2. Giving a variant whose branch expects other types fails at invoke.
     */
    constructor(text: String, third: Any?, action: () -> Unit, ignored: Int, variant: Int) :
        this(action, text, third, variant)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        // Variants 0 to 18 have their own branches. Every other value, including negatives, falls
        // through to the ProviderCard branch at the end.
        when (variant) {
            // Forwarding branches like this one pass p1 straight through as the composer and a
            // fixed s0.d_2.V value as the last argument. They do not read p2.
            0 -> ActionDialog(
                first as () -> Unit,
                second as (Boolean) -> Unit,
                third as (Boolean) -> Unit,
                p1 as s0.m_2,
                s0.d_2.V(439),
            )

            1 -> app.labels.ShowLabel(
                first as r1.f_2,
                second as String,
                third as String,
                p1 as s0.m_2,
                s0.d_2.V(49),
            )

            2 -> app.cloudfiles.FileItemRow(
                first as IntegrationFileItem,
                second as String,
                third as e1.q_2,
                p1 as s0.m_2,
                s0.d_2.V(1),
            )

            3 -> {
                val vm = first as app.cloudfiles.CloudFilesViewModel
                val r = second as v0_2
                val colors = third as AppColors
                val composer = p1 as s0.m_2
                // Early exit used by every hand-built composable branch. It masks p2 to its low
                // two bits. Only when those bits equal 2 and B() returns true does it call P() and
                // return without emitting anything. For example, p2 = 6 gives 6 and 3 = 2, so B()
                // decides; p2 = 7 gives 3, so the body always runs. Because && short-circuits, B()
                // is never called when the bits do not match.
                if (((p2 as Int) and 3) == 2 && (composer as s0.p_2).B()) {
                    composer.P()
                    return
                }
                val composerImpl = composer as s0.p_2
                val changed = composerImpl.h(vm)
                var onClick = composerImpl.K()
                // A new CloudFilesActionLambda is created and passed to f0 only when h(vm)
                // returned true or K() returned the sentinel s0.l_2.a. Otherwise the object K()
                // returned is cast and used as the click handler unchanged.
                if (changed || onClick === s0.l_2.a) {
                    onClick = app.cloudfiles.CloudFilesActionLambda(vm, r, 0)
                    composerImpl.f0(onClick)
                }
                // The button content is ColoredContentLambda(colors, 1) wrapped by a1.e_2.b. The
                // content therefore captures only the colors, while the click handler captures vm
                // and r.
                o0.r1_2.e(
                    onClick as () -> Unit,
                    null,
                    false,
                    null,
                    a1.e_2.b(199045176, ColoredContentLambda(colors, 1), composerImpl),
                    composerImpl,
                    196608,
                    30,
                )
            }

            // This is the target of the view-model constructor, which is why the view model is
            // read from second and the callback from first.
            4 -> {
                val vm = second as app.files.FileBrowserViewModel
                val onStateChange = first as () -> Unit
                val colors = third as AppColors
                val composer = p1 as s0.m_2
                if (((p2 as Int) and 3) == 2 && (composer as s0.p_2).B()) {
                    composer.P()
                    return
                }
                val composerImpl = composer as s0.p_2
                // `or` is Kotlin's non-short-circuit Boolean operator, so h(vm) and
                // f(onStateChange) are both evaluated on every pass. The click lambda is rebuilt
                // if either returns true.
                val changed = composerImpl.h(vm) or composerImpl.f(onStateChange)
                var onClick = composerImpl.K()
                if (changed || onClick === s0.l_2.a) {
                    onClick = ActionLambda(3, vm, onStateChange)
                    composerImpl.f0(onClick)
                }
                // Same button call as variants 8, 12, 15 and 17, with identical trailing numbers.
                // Only the color, here colors.red, the content, here
                // app.files.dangerButtonContent, and the click lambda differ.
                o0.r1_2.i(
                    onClick as () -> Unit,
                    null,
                    false,
                    null,
                    o0.r_2.e(colors.red, composerImpl),
                    null,
                    app.files.dangerButtonContent,
                    composerImpl,
                    805306368,
                    494,
                )
            }

            // Not composable: p1 is the message text and p2 an optional Uri. Nothing happens when
            // selectedTicket currently holds null.
            5 -> {
                // Starts a coroutine in the view model's scope for the selected ticket.
                val selectedTicket = first as v0_2
                val vm = second as app.ui.screens.SupportViewModel
                val androidContext = third as Context
                val message = p1 as String
                // The nullable cast lets callers send no attachment. p1 has a non-null cast and
                // throws if it is null.
                val uri = p2 as Uri?
                val current = selectedTicket.getValue() as TicketDetail?
                if (current != null) {
                    // The id is read once, when invoke runs, and passed to the lambda as an
                    // argument. The launched work therefore targets this ticket even if
                    // selectedTicket changes before it finishes.
                    val ticketId = current.id
                    gb.c0_2.s(
                        androidx.lifecycle.v0_2.h(vm),
                        null,
                        app.ui.screens.TicketAttachmentLambda(vm, message, uri, androidContext, ticketId, null),
                        3,
                    )
                }
            }

            6 -> app.ui.screens.messageBubble(
                first as TicketMessage,
                third as (Any?, Any?) -> Any?,
                second as (Any?) -> Any?,
                p1 as s0.m_2,
                s0.d_2.V(385),
            )

            // Also not composable: p1 and p2 are the plan name and upgrade URL, and both must be
            // non-null Strings.
            7 -> {
                val vm = first as usage.UsageViewModel
                val onConfirm = second as (String, String) -> Any?
                val showDialog = third as v0_2
                val planName = p1 as String
                val usageUpgradeUrl = p2 as String
                // The steps run in a fixed order: the dialog flag is set to false first, then
                // vm.load() runs, and only then is onConfirm called. onConfirm therefore runs with
                // the dialog state already false. Its return value is dropped.
                showDialog.setValue(false)
                vm.load()
                onConfirm(planName, usageUpgradeUrl)
            }

            8 -> {
                val vm = first as usage.UsageViewModel
                val colors = second as AppColors
                val usageError = third as v0_2
                val composer = p1 as s0.m_2
                if (((p2 as Int) and 3) == 2 && (composer as s0.p_2).B()) {
                    composer.P()
                    return
                }
                val composerImpl = composer as s0.p_2
                val changed = composerImpl.h(vm)
                var onClick = composerImpl.K()
                if (changed || onClick === s0.l_2.a) {
                    onClick = app.usage.UsageActionLambda(vm, usageError, 1)
                    composerImpl.f0(onClick)
                }
                // Differs from the red button branches only in its accent color, its content
                // (app.usage.accentButtonContent) and the UsageActionLambda built for the click.
                o0.r1_2.i(
                    onClick as () -> Unit,
                    null,
                    false,
                    null,
                    o0.r_2.e(colors.accent, composerImpl),
                    null,
                    app.usage.accentButtonContent,
                    composerImpl,
                    805306368,
                    494,
                )
            }

            // Builds a header row and then one SessionItem per entry of sessions. sessions is read
            // through getValue twice: once for the count and once for the loop.
            9 -> {
                val colors = first as AppColors
                val g = second as UsageResponse
                val sessions = third as d2_2
                val composer = p1 as s0.m_2
                if (((p2 as Int) and 3) == 2 && (composer as s0.p_2).B()) {
                    composer.P()
                    return
                }
                val modifier = e1.n_2.a
                // Row node holding the icon, the header and the session count.
                val measurePolicy = a0.t1_2.b(a0.i_2.a, e1.b_2.v, composer, 48)
                val composerImpl = composer as s0.p_2
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val nodeModifier = e1.a_2.c(modifier, composer)
                val factory = d2.j_2.b
                // Z(), then l(factory) or i0() depending on O, then the R calls with the measure
                // policy, local map and modifier. The same sequence appears in variant 10 and must
                // keep this order. Everything emitted between here and the p(true) after the count
                // text is what the comment above places inside the row.
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.i0()
                }
                s0.d_2.R(measurePolicy, composer, d2.j_2.f)
                s0.d_2.R(localMap, composer, d2.j_2.e)
                val setKeyHash = d2.j_2.g
                // m.d_2.r runs when O is true or when K() differs from keyHash, the value read
                // from composerImpl.P before the node was started.
                if (composerImpl.O || composerImpl.K() != keyHash) {
                    m.d_2.r(keyHash, composerImpl, keyHash, setKeyHash)
                }
                s0.d_2.R(nodeModifier, composer, d2.j_2.d)
                o0.j1_2.b(
                    android.support.v4.media.session.b_2.u(),
                    null,
                    androidx.compose.foundation.layout.d_2.k(modifier, 14),
                    colors.textMuted,
                    composer,
                    432,
                    0,
                )
                a0.b_2.b(androidx.compose.foundation.layout.d_2.o(modifier, 8), composer)
                val fontFamily = r2.l_2.c
                o0.c5_2.b(
                    "ACTIVE SESSIONS", null, colors.textMuted, p9.e_2.n(10), null, fontFamily, p9.e_2.n(1), null,
                    0L, 0, false, 0, 0, null, composer, 12585990, 0, 130866,
                )
                a0.b_2.b(a0.w1_2.a(modifier), composer)
                // Shows the list size, followed by " / " and the limit unless maxClientSessions is
                // -1. Example: three sessions with a limit of 5 give "3 / 5"; three sessions with
                // -1 give "3".
                val count = (sessions.getValue() as List<*>).size.toString() +
                    (if (g.maxClientSessions != -1) " / " + g.maxClientSessions else "")
                o0.c5_2.b(
                    count, null, colors.textMuted, p9.e_2.n(10), null, fontFamily, 0L, null,
                    0L, 0, false, 0, 0, null, composer, 3072, 0, 130994,
                )
                // Comes right after the count text, so only the icon, header and count fall in the
                // row. The 12-unit spacer and the session items below follow the row.
                composerImpl.p(true)
                a0.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, 12), composer)
                (sessions.getValue() as List<*>).forEachIndexed { index, session ->
                    if (index > 0) {
                        // Every session after the first gets a 6-unit spacer before it, so three
                        // sessions produce two spacers. The two branches pass different constants
                        // to V and then share the same p(false) call before SessionItem.
                        composerImpl.V(1590884327)
                        a0.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, 6), composer)
                    } else {
                        composerImpl.V(2072801752)
                    }
                    composerImpl.p(false)
                    app.usage.SessionItem(session as SessionInfo, composer, 0)
                }
            }

            // Places caller-supplied content under a title. content is an a1.d_2 and is invoked
            // directly with the composer and 0.
            10 -> {
                val title = first as String
                val colors = second as AppColors
                val content = third as a1.d_2
                val composer = p1 as s0.m_2
                if (((p2 as Int) and 3) == 2 && (composer as s0.p_2).B()) {
                    composer.P()
                    return
                }
                val modifier = e1.n_2.a
                // Padded column node with the title above the content.
                val padded = androidx.compose.foundation.layout.c_2.i(modifier, 20)
                val measurePolicy = a0.v_2.a(a0.i_2.c, e1.b_2.x, composer, 0)
                val composerImpl = composer as s0.p_2
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val nodeModifier = e1.a_2.c(padded, composer)
                val factory = d2.j_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.i0()
                }
                s0.d_2.R(measurePolicy, composer, d2.j_2.f)
                s0.d_2.R(localMap, composer, d2.j_2.e)
                val setKeyHash = d2.j_2.g
                if (composerImpl.O || composerImpl.K() != keyHash) {
                    m.d_2.r(keyHash, composerImpl, keyHash, setKeyHash)
                }
                s0.d_2.R(nodeModifier, composer, d2.j_2.d)
                // The title is drawn in colors.accent, and a 12-unit spacer separates it from the
                // content.
                o0.c5_2.b(
                    title, null, colors.accent, p9.e_2.n(11), r2.u_2.h, r2.l_2.c, p9.e_2.n(3), null,
                    0L, 0, false, 0, 0, null, composer, 14355456, 0, 130834,
                )
                a0.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, 12), composer)
                // Content is invoked before p(true), so whatever it emits falls inside the padded
                // column under the title, as the comment above describes.
                content.invoke(composer, 0)
                composerImpl.p(true)
            }

            // Reads the Strings from second and third and passes the action stored in first last,
            // matching the slot layout of the text constructor.
            11 -> app.common.MultipartPart(
                second as String,
                third as String,
                first as () -> Unit,
                p1 as s0.m_2,
                s0.d_2.V(385),
            )

            12 -> {
                val vm = first as app.files2.FilesViewModel
                val info = second as app.files2.UnenrolledDeviceInfo
                val colors = third as AppColors
                val composer = p1 as s0.m_2
                if (((p2 as Int) and 3) == 2 && (composer as s0.p_2).B()) {
                    composer.P()
                    return
                }
                val composerImpl = composer as s0.p_2
                // Uses the non-short-circuit `or`, so both vm and info are checked on every pass.
                // ActionLambda(14, vm, info) is rebuilt when either check is true.
                val changed = composerImpl.h(vm) or composerImpl.f(info)
                var onClick = composerImpl.K()
                if (changed || onClick === s0.l_2.a) {
                    onClick = ActionLambda(14, vm, info)
                    composerImpl.f0(onClick)
                }
                o0.r1_2.i(
                    onClick as () -> Unit,
                    null,
                    false,
                    null,
                    o0.r_2.e(colors.red, composerImpl),
                    null,
                    app.remotefiles.dangerButtonContent,
                    composerImpl,
                    805306368,
                    494,
                )
            }

            13 -> {
                val option = first as app.files2.SortOrder
                val colors = second as AppColors
                val sortOrder = third as d2_2
                val composer = p1 as s0.m_2
                if (((p2 as Int) and 3) == 2 && (composer as s0.p_2).B()) {
                    composer.P()
                    return
                }
                // The `when` has no else branch, so adding a SortOrder constant will not compile
                // until a label is added here. Color example: if sortOrder holds LARGEST, the
                // LARGEST label gets colors.accent and the other five get colors.textSecondary. A
                // null value highlights none of them.
                o0.c5_2.b(
                    when (option) {
                        app.files2.SortOrder.NEWEST -> "Newest first"
                        app.files2.SortOrder.OLDEST -> "Oldest first"
                        app.files2.SortOrder.NAME_A_Z -> "Name A \u2192 Z"
                        app.files2.SortOrder.NAME_Z_A -> "Name Z \u2192 A"
                        app.files2.SortOrder.LARGEST -> "Largest first"
                        app.files2.SortOrder.SMALLEST -> "Smallest first"
                    },
                    null,
                    if (sortOrder.getValue() as app.files2.SortOrder? == option) colors.accent else colors.textSecondary,
                    p9.e_2.n(14), null, null, 0L, null,
                    0L, 0, false, 0, 0, null, composer, 3072, 0, 131058,
                )
            }

            // Target of the item constructor: the item comes from second, and the two actions come
            // from first and third in their original order.
            14 -> app.ui.integrations.FileListItem(
                second as IntegrationFileItem,
                first as () -> Unit,
                third as () -> Unit,
                p1 as s0.m_2,
                s0.d_2.V(1),
            )

            // FileBrowserActionLambda(close, show, 1) is rebuilt when f(show) or f(close) returns
            // true. Both are evaluated on every pass because `or` does not short-circuit.
            15 -> {
                val show = first as v0_2
                val close = second as (Any?) -> Any?
                val colors = third as AppColors
                val composer = p1 as s0.m_2
                if (((p2 as Int) and 3) == 2 && (composer as s0.p_2).B()) {
                    composer.P()
                    return
                }
                val composerImpl = composer as s0.p_2
                val changed = composerImpl.f(show) or composerImpl.f(close)
                var onClick = composerImpl.K()
                if (changed || onClick === s0.l_2.a) {
                    onClick = app.files.FileBrowserActionLambda(close, show, 1)
                    composerImpl.f0(onClick)
                }
                o0.r1_2.i(
                    onClick as () -> Unit,
                    null,
                    false,
                    null,
                    o0.r_2.e(colors.accent, composerImpl),
                    null,
                    app.ui.integrations.primaryButtonContent,
                    composerImpl,
                    805306368,
                    494,
                )
            }

            // The text field shows draft's current String, which may be null, and each edit goes
            // through StateUpdateLambda(draft, 19).
            16 -> {
                val draft = first as v0_2
                val desc = second as String
                val colors = third as AppColors
                val composer = p1 as s0.m_2
                if (((p2 as Int) and 3) == 2 && (composer as s0.p_2).B()) {
                    composer.P()
                    return
                }
                val value = draft.getValue() as String?
                val fieldColors = app.components.textFieldColors(composer)
                val shape = f0.e_2.b(12)
                val fieldModifier = androidx.compose.foundation.layout.d_2.e(e1.n_2.a, 1.0f)
                val composerImpl = composer as s0.p_2
                // Only draft is checked before rebuilding the change handler, because that lambda
                // captures nothing else. IntegrationTextLambda(desc, colors, 1) is constructed on
                // every pass and wrapped by a1.e_2.b.
                val changed = composerImpl.f(draft)
                var onValueChange = composerImpl.K()
                if (changed || onValueChange === s0.l_2.a) {
                    onValueChange = StateUpdateLambda(draft, 19)
                    composerImpl.f0(onValueChange)
                }
                o0.v2_2.a(
                    value,
                    onValueChange as (Any?) -> Any?,
                    fieldModifier,
                    false,
                    null,
                    null,
                    a1.e_2.b(-1443825424, app.ui.integrations.IntegrationTextLambda(desc, colors, 1), composerImpl),
                    null, null, null, false, null, null, null, true, 0, 0,
                    shape,
                    fieldColors,
                    composerImpl,
                    12583296,
                    12582912,
                    0,
                    1965944,
                )
            }

            // Same button shape in colors.textMuted. IntegrationActionLambda(vm, error, 0) is
            // rebuilt only when h(vm) is true or K() returns the sentinel.
            17 -> {
                val vm = first as app.ui.integrations.IntegrationViewModel
                val colors = second as AppColors
                val error = third as v0_2
                val composer = p1 as s0.m_2
                if (((p2 as Int) and 3) == 2 && (composer as s0.p_2).B()) {
                    composer.P()
                    return
                }
                val composerImpl = composer as s0.p_2
                val changed = composerImpl.h(vm)
                var onClick = composerImpl.K()
                if (changed || onClick === s0.l_2.a) {
                    onClick = app.ui.integrations.IntegrationActionLambda(vm, error, 0)
                    composerImpl.f0(onClick)
                }
                o0.r1_2.i(
                    onClick as () -> Unit,
                    null,
                    false,
                    null,
                    o0.r_2.e(colors.textMuted, composerImpl),
                    null,
                    app.ui.integrations.secondaryButtonContent,
                    composerImpl,
                    805306368,
                    494,
                )
            }

            18 -> {
                val item = first as IntegrationFileItem
                val resource = second as String
                val colors = third as AppColors
                val composer = p1 as s0.m_2
                if (((p2 as Int) and 3) == 2 && (composer as s0.p_2).B()) {
                    composer.P()
                    return
                }
                // Example: a folder with resource "google_drive" reads "This will permanently
                // delete the folder and its contents from Google Drive." A file with "my_store"
                // ends "from My_store." Matching uses the lowercased key, but unmapped keys keep
                // their own casing apart from the first character, so "MY_STORE" stays "MY_STORE".
                o0.c5_2.b(
                    "This will permanently delete the " + (if (item.isFolder) "folder and its contents" else "file") + " from " + when (resource.lowercase()) {
                        "google_drive" -> "Google Drive"
                        "onedrive" -> "OneDrive"
                        else -> resource.replaceFirstChar { it.titlecase() }
                    } + ".",
                    null, colors.textMuted, 0L, null, null, 0L, null,
                    0L, 0, false, 0, 0, null, composer, 0, 0, 131066,
                )
            }

            else -> app.ui.integrations.ProviderCard(
                second as String,
                third as e1.q_2,
                first as () -> Unit,
                p1 as s0.m_2,
                s0.d_2.V(1),
            )
        }
    }
}
