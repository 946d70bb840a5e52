/*
 * Bundles the bodies of several UI callbacks into one three-argument function object, and `invoke`
 * runs the branch chosen by `caseIndex`: cases 0 to 10, plus a fallback for every other value.
 * Case 0 launches a coroutine on a SupportViewModel with a subject, a description and an optional
 * Uri. The other branches emit Compose UI: a logo column, a six-box code row, an error message
 * surface, a chat action button, an account card, two dashboard tiles, a volume list card, a
 * Close/Cancel label, a FAQ answer, a getting-started row and a row of integration accounts. The
 * two values given to the constructor are read back in `invoke` through casts, so they must match
 * the types the chosen case expects. Composable branches take a scope or receiver, the composer
 * and an int of changed flags, and every branch returns Unit.
 */
package app.ui.screens

import app.compose.p0_2
import app.compose.t1_2
import app.compose.w1_2
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.chat.ChatScreenKt
import app.chat.ChatViewModel
import app.dashboard.DashboardCardsKt
import app.devices.DeviceScreensKt
import app.files2.UploadState
import help.FaqItem
import help.GettingStartedItem
import app.nodes.BravolixColors
import app.ticket.SuspendBlock
import app.ui.ClickAction
import app.ticket.SurfaceContent
import app.ui.integrations.IntegrationAccountViewModel
import app.ui.integrations.IntegrationsScreensKt
import coil.ImageLoader
import coil.compose.AsyncImageKt
import coil.request.ImageRequest
import com.bravolix.clientapp.data.model.VolumeResponse
import java.util.ArrayList
import o0.c5_2
import o0.j1_2
import o0.r1_2
import o0.u4_2

/**
 * Several composable content lambdas merged into one Function3; [caseIndex] selects which one runs.
 */
class ScreenContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke. Values 0 to 10 each have their own branch, and any other value
     * runs the integration-account row in the else branch. It also fixes which types the two
     * captured values and the three invoke arguments must have.
     */
    @JvmField
    val caseIndex: Int
    /**
     * First captured value, whose type depends on caseIndex: a SupportViewModel in case 0, an
     * ImageLoader in case 1, the typed code String in case 2, and so on. capturedSecond is its
     * companion, for example the Context in cases 0 and 1 or the BravolixColors in case 2.
     */
    @JvmField
    val capturedFirst: Any?
    @JvmField
    val capturedSecond: Any?

    constructor(caseIndex: Int, capturedFirst: Any?, capturedSecond: Any?) {
        // Stores the case and its two captures without checking them. A mismatch only shows up
        // when invoke runs and a cast fails with ClassCastException.
        this.caseIndex = caseIndex
        this.capturedFirst = capturedFirst
        this.capturedSecond = capturedSecond
    }

    /**
     * Shortcut for case 1. The context goes into capturedSecond and the loader into capturedFirst,
     * which is the order case 1 reads them back in; swapping them would make its casts fail.
     */
    constructor(context: Context, loader: ImageLoader) {
        this.caseIndex = 1
        this.capturedSecond = context
        this.capturedFirst = loader
    }

    // Case 9: a FAQ answer under its divider, in the card's AnimatedVisibility.
    private val faqAnswer: @Composable (Any?) -> Unit = {
        val c = capturedFirst as BravolixColors
        Column {
            // The half-dp divider comes first, then the answer text with 16 horizontal and 12
            // vertical padding, at 13sp with a 20sp line height.
            HorizontalDivider(thickness = 0.5.dp, color = c.divider)
            // capturedSecond must be a FaqItem here, and only its answer field is shown.
            Text((capturedSecond as FaqItem).answer, Modifier.padding(horizontal = 16.dp, vertical = 12.dp), color = c.textSecondary, fontSize = 13.sp, lineHeight = 20.sp)
        }
    }

    // Case 10: a getting-started card's row: the icon on the accent gradient, title and description.
    private val gettingStartedRow: @Composable (Any?) -> Unit = {
        val c2 = capturedFirst as BravolixColors
        val item = capturedSecond as GettingStartedItem
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // A 40dp tile with 10dp rounded corners, filled with a linear gradient from accent to
            // accentSecondary; the 20dp white icon is centered inside it.
            Box(Modifier.size(40.dp).clip(RoundedCornerShape(10.dp)).background(Brush.linearGradient(listOf(c2.accent, c2.accentSecondary))), contentAlignment = Alignment.Center) {
                Icon(item.icon, null, Modifier.size(20.dp), tint = Color.White)
            }
            Spacer(Modifier.width(12.dp))
            // The text column takes the width left after the 40dp tile and the 12dp gap, so long
            // titles and descriptions wrap instead of widening the row.
            Column(Modifier.weight(1f)) {
                Text(item.title, color = c2.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                Spacer(Modifier.height(2.dp))
                Text(item.description, color = c2.textMuted, fontSize = 12.sp, lineHeight = 16.sp)
            }
        }
    }

    /**
     * Every branch returns Unit. In composable branches firstArg is the scope or receiver,
     * secondArg the composer and thirdArg the changed flags. Case 0 instead receives a subject, a
     * description and an optional Uri.
     */
    override fun invoke(firstArg: Any?, secondArg: Any?, thirdArg: Any?): Any? {
        val caseIndex = this.caseIndex
        // Cases 4 and the else branch compare the value read back by impl.K() against this marker
        // to decide whether a click handler must be created.
        val empty = Composer.Empty
        // The Modifier companion is the start of every modifier chain built below.
        val modifier = Modifier
        val second = capturedSecond
        val first = capturedFirst
        when (caseIndex) {
            0 -> {
                val vm = first as SupportViewModel
                val ctx = second as Context
                // This branch is not composable. It casts the three arguments, launches the work
                // in vm.viewModelScope and returns at once without waiting. Because the scope
                // belongs to the view model, the coroutine is cancelled if that view model is
                // cleared before SuspendBlock finishes.
                val subject = firstArg as String
                val desc = secondArg as String
                val uri = thirdArg as Uri?
                vm.viewModelScope.launch { SuspendBlock(3, 0, vm, subject, desc, uri, ctx).invoke(this) }
                return Unit
            }
            1 -> {
                val ctx = second as Context
                val loader = first as ImageLoader
                val ms = firstArg as b0.d_2
                val composer = secondArg as s0.m_2
                val changed = thirdArg as Int
                // Skip test: the flags masked with 0x11 must equal 16. For example, changed = 16
                // passes, while 17 or 18 do not. When it passes and impl.B() returns true,
                // impl.P() is called and nothing is emitted. Cases 2, 4, 8 and the else branch
                // open with the same test.
                if ((changed and 0x11) == 16) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                val centered = e1.b_2.y
                val fillModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                val gap = 24f
                // gap (24) is used twice: as the padding passed here and as the wordmark height
                // passed to d_2.g below.
                val paddedModifier = androidx.compose.foundation.layout.c_2.k(fillModifier, 0.0f, gap, 1)
                val columnPolicy = a0.v_2.a(a0.i_2.c, centered, composer, 48)
                val impl = composer as s0.p_2
                val keyHash = impl.P
                val locals = impl.m()
                val materialized = e1.a_2.c(paddedModifier, composer)
                val nodeFactory = d2.j_2.b
                // Inserts a new layout node or reuses the current one, then applies policy, locals and modifier.
                impl.Z()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.i0()
                }
                s0.d_2.R(columnPolicy, composer, d2.j_2.f)
                s0.d_2.R(locals, composer, d2.j_2.e)
                val setKeyHash = d2.j_2.g
                if (impl.O || impl.K() != keyHash) {
                    m.d_2.r(keyHash, impl, keyHash, setKeyHash)
                }
                s0.d_2.R(materialized, composer, d2.j_2.d)
                // The logo SVG is loaded from the app assets through the captured loader, with 64
                // passed to d_2.k as its size.
                AsyncImageKt.AsyncImage_QgsmV_s(
                    ImageRequest.Builder(ctx)
                        .data("file:///android_asset/logo/BRAVOLIX-LOGO-BLACK.svg").build(),
                    "Nimbrel", loader, androidx.compose.foundation.layout.d_2.k(modifier, 64f),
                    null, null, null, null, 0.0f, null, 0, false, null, composer, 3120, 0, 8176
                )
                // A 12 spacer separates the logo from the wordmark, which is loaded the same way
                // with the gap height.
                a0.b_2.b(androidx.compose.foundation.layout.d_2.g(modifier, 12f), composer)
                AsyncImageKt.AsyncImage_QgsmV_s(
                    ImageRequest.Builder(ctx)
                        .data("file:///android_asset/logo/BRAVOLIX-WORDMARK-BLACK.svg").build(),
                    "Nimbrel", loader, androidx.compose.foundation.layout.d_2.g(modifier, gap),
                    null, null, null, null, 0.0f, null, 0, false, null, composer, 3120, 0, 8176
                )
                // This call matches the impl.Z() above. In every branch here, each impl.Z() is
                // followed by one impl.p(true) and each impl.V(key) by one impl.p(false) in the
                // same branch, so keep these pairs together when adding or removing children.
                impl.p(true)
                return Unit
            }
            2 -> {
                val code = first as String
                val colors = second as BravolixColors
                val digitContent = firstArg as xa.e_2
                val composer = secondArg as s0.m_2
                val changed = thirdArg as Int
                if ((changed and 0x11) == 16) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                val arrangement = a0.i_2.a
                val rowPolicy = t1_2.b(a0.f_2(8f), e1.b_2.u, composer, 6)
                val impl = composer as s0.p_2
                val keyHash = impl.P
                val locals = impl.m()
                val materialized = e1.a_2.c(modifier, composer)
                val nodeFactory = d2.j_2.b
                impl.Z()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.i0()
                }
                s0.d_2.R(rowPolicy, composer, d2.j_2.f)
                s0.d_2.R(locals, composer, d2.j_2.e)
                val setKeyHash = d2.j_2.g
                if (impl.O || impl.K() != keyHash) {
                    m.d_2.r(keyHash, impl, keyHash, setKeyHash)
                }
                s0.d_2.R(materialized, composer, d2.j_2.d)
                // This keyed group wraps the six boxes; the impl.p(false) after the loop ends it
                // before the row node is finished.
                impl.V(-1568685514)
                // One box per code digit; the box at the next input position gets the accent border.
                for (index in 0 until 6) {
                    // index >= 0 always holds inside the loop, so only the upper bound matters.
                    // Positions past the typed code get null and therefore an empty digit string.
                    val character = if (index >= 0 && index < code.length) code[index] else null
                    val digit = character?.toString() ?: ""
                    // Worked example: with code = "123", boxes 0 to 2 show 1, 2 and 3, box 3 is
                    // current, and boxes 4 and 5 stay empty. With six characters typed no box is
                    // current, and characters past the sixth are never drawn.
                    val isCurrent = index == code.length
                    val center = e1.b_2.e
                    val boxSize = androidx.compose.foundation.layout.d_2.k(modifier, 48f)
                    val background = colors.surface
                    val corner = 10f
                    // Border of width 1 using the same corner as the background. The current box
                    // uses colors.accent, and the others use l1.u_2.c at 0.12 alpha.
                    val boxModifier = p9.f_2.k(
                        androidx.compose.foundation.a_2.b(boxSize, background, f0.e_2.b(corner)), 1f,
                        if (isCurrent) colors.accent else l1.u_2.c(l1.u_2.c, 0.12f), f0.e_2.b(corner)
                    )
                    val boxPolicy = a0.n_2.e(center, false)
                    val boxKeyHash = impl.P
                    val boxLocals = impl.m()
                    val boxMaterialized = e1.a_2.c(boxModifier, composer)
                    val boxNodeFactory = d2.j_2.b
                    impl.Z()
                    if (impl.O) {
                        impl.l(boxNodeFactory)
                    } else {
                        impl.i0()
                    }
                    s0.d_2.R(boxPolicy, composer, d2.j_2.f)
                    s0.d_2.R(boxLocals, composer, d2.j_2.e)
                    val boxSetKeyHash = d2.j_2.g
                    if (impl.O || impl.K() != boxKeyHash) {
                        m.d_2.r(boxKeyHash, impl, boxKeyHash, boxSetKeyHash)
                    }
                    s0.d_2.R(boxMaterialized, composer, d2.j_2.d)
                    val textColor = colors.textPrimary
                    val fontSize = p9.e_2.n(22)
                    val weight = r2.u_2.h
                    val textAlign = y2.i_2(3)
                    // Draws the digit at size 22 with textAlign y2.i_2(3). Empty positions still
                    // emit a text with an empty string, so each box has one child on every run.
                    c5_2.b(
                        digit, null, textColor, fontSize, weight, r2.l_2.c, 0L, textAlign, 0L, 0, false, 0, 0,
                        null, composer, 199680, 0, 130450
                    )
                    impl.p(true)
                }
                impl.p(false)
                impl.p(true)
                return Unit
            }
            3 -> {
                val errorState = first as s0.v0_2
                val chatViewModel = second as ChatViewModel
                val scope = firstArg as u.p_2
                val composer = secondArg as s0.m_2
                thirdArg as Int
                // errorState is read each time this runs. A null value emits only an empty group,
                // so no surface appears. A non-null message is shown full width, padded 16 and 4,
                // with a 10 corner shape and errorColor. The two outcomes open groups with
                // different keys.
                val value = errorState.getValue() as String?
                val impl = composer as s0.p_2
                if (value == null) {
                    impl.V(1702213218)
                    impl.p(false)
                } else {
                    impl.V(1702213219)
                    val errorColor = (impl.k(o0.i0_2.a) as o0.g0_2).y
                    val shape = f0.e_2.b(10f)
                    // The message and the chat view model are captured in SurfaceContent(16,
                    // value, chatViewModel), which is passed as the content lambda through
                    // a1.e_2.b.
                    u4_2.a(
                        androidx.compose.foundation.layout.c_2.j(
                            androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), 16f, 4f
                        ),
                        shape, errorColor, 0L, 0.0f, 0.0f, null,
                        a1.e_2.b(-1306471440, SurfaceContent(16, value, chatViewModel), impl),
                        impl, 12582918, 120
                    )
                    impl.p(false)
                }
                return Unit
            }
            4 -> {
                val chatViewModel = first as ChatViewModel
                val launcher = second as e.i_2
                val ms = firstArg as b0.d_2
                val composer = secondArg as s0.m_2
                val changed = thirdArg as Int
                if ((changed and 0x11) == 16) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                val impl = composer as s0.p_2
                // The handler cached from the last run is reused unless impl.h reports a change in
                // chatViewModel or launcher, or the slot still holds Composer.Empty. In that case
                // a new ClickAction(9, …) is built and passed to impl.f0. Both h calls always run,
                // because Boolean `or` does not short-circuit.
                val invalid = impl.h(chatViewModel) or impl.h(launcher)
                var onClick = impl.K()
                if (invalid || onClick == empty) {
                    onClick = ClickAction(9, chatViewModel, launcher)
                    impl.f0(onClick)
                }
                // onClick is cast to xa.a_2, so ClickAction must implement that type or this cast
                // fails.
                ChatScreenKt.actionButton(onClick as xa.a_2, impl, 0)
                return Unit
            }
            5 -> {
                val username = first as String
                val onTap = second as xa.a_2
                val scope = firstArg as u.p_2
                val composer = secondArg as s0.m_2
                thirdArg as Int
                val stackModifier = androidx.compose.foundation.layout.c_2.k(modifier, 20f, 0.0f, 2)
                val boxPolicy = a0.n_2.e(e1.b_2.a, false)
                val impl = composer as s0.p_2
                val keyHash = impl.P
                val locals = impl.m()
                val materialized = e1.a_2.c(stackModifier, composer)
                val nodeFactory = d2.j_2.b
                impl.Z()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.i0()
                }
                s0.d_2.R(boxPolicy, composer, d2.j_2.f)
                s0.d_2.R(locals, composer, d2.j_2.e)
                val setKeyHash = d2.j_2.g
                if (impl.O || impl.K() != keyHash) {
                    m.d_2.r(keyHash, impl, keyHash, setKeyHash)
                }
                s0.d_2.R(materialized, composer, d2.j_2.d)
                // The icon is built once and cached in a static field.
                var icon = xb.d_2.u
                // Only the first run builds the vector; every later run finds xb.d_2.u set and
                // goes straight to the card. The builder gets three paths on a 24 by 24 viewport,
                // each with its own black fill: head, body and gear. They are added in that order,
                // so later paths draw over earlier ones.
                if (icon == null) {
                    val builder = r1.e_2("Filled.ManageAccounts", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val defaultFillType = r1.h0_2.a
                    val black = l1.u_2.b
                    val headFill = l1.v0_2(black)
                    val head = ArrayList<Any>(32)
                    head.add(r1.n_2(10.0f, 8.0f))
                    head.add(r1.v_2(-4.0f, 0.0f))
                    head.add(r1.r_2(4.0f, 4.0f, 0.0f, true, true, 8.0f, 0.0f))
                    head.add(r1.r_2(4.0f, 4.0f, 0.0f, true, true, -8.0f, 0.0f))
                    r1.e_2.a(builder, head, headFill)
                    val bodyFill = l1.v0_2(black)
                    val body = p0_2.g(10.67f, 13.02f)
                    body.e(10.45f, 13.01f, 10.23f, 13.0f, 10.0f, 13.0f)
                    body.f(-2.42f, 0.0f, -4.68f, 0.67f, -6.61f, 1.82f)
                    body.e(2.51f, 15.34f, 2.0f, 16.32f, 2.0f, 17.35f)
                    body.o(20.0f)
                    body.h(9.26f)
                    body.e(10.47f, 18.87f, 10.0f, 17.49f, 10.0f, 16.0f)
                    body.e(10.0f, 14.93f, 10.25f, 13.93f, 10.67f, 13.02f)
                    body.d()
                    r1.e_2.a(builder, body.b, bodyFill)
                    val gearFill = l1.v0_2(black)
                    val gear = p0_2.g(20.75f, 16.0f)
                    gear.f(0.0f, -0.22f, -0.03f, -0.42f, -0.06f, -0.63f)
                    gear.j(1.14f, -1.01f)
                    gear.j(-1.0f, -1.73f)
                    gear.j(-1.45f, 0.49f)
                    gear.f(-0.32f, -0.27f, -0.68f, -0.48f, -1.08f, -0.63f)
                    gear.i(18.0f, 11.0f)
                    gear.h(-2.0f)
                    gear.j(-0.3f, 1.49f)
                    gear.f(-0.4f, 0.15f, -0.76f, 0.36f, -1.08f, 0.63f)
                    gear.j(-1.45f, -0.49f)
                    gear.j(-1.0f, 1.73f)
                    gear.j(1.14f, 1.01f)
                    gear.f(-0.03f, 0.21f, -0.06f, 0.41f, -0.06f, 0.63f)
                    gear.m(0.03f, 0.42f, 0.06f, 0.63f)
                    gear.j(-1.14f, 1.01f)
                    gear.j(1.0f, 1.73f)
                    gear.j(1.45f, -0.49f)
                    gear.f(0.32f, 0.27f, 0.68f, 0.48f, 1.08f, 0.63f)
                    gear.i(16.0f, 21.0f)
                    gear.h(2.0f)
                    gear.j(0.3f, -1.49f)
                    gear.f(0.4f, -0.15f, 0.76f, -0.36f, 1.08f, -0.63f)
                    gear.j(1.45f, 0.49f)
                    gear.j(1.0f, -1.73f)
                    gear.j(-1.14f, -1.01f)
                    gear.e(20.72f, 16.42f, 20.75f, 16.22f, 20.75f, 16.0f)
                    gear.d()
                    gear.k(17.0f, 18.0f)
                    gear.f(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                    gear.m(0.9f, -2.0f, 2.0f, -2.0f)
                    gear.m(2.0f, 0.9f, 2.0f, 2.0f)
                    gear.l(18.1f, 18.0f, 17.0f, 18.0f)
                    gear.d()
                    r1.e_2.a(builder, gear.b, gearFill)
                    icon = builder.b()
                    xb.d_2.u = icon
                }
                // The handle gets an @ prefix, so username "sam" appears as "@sam". The three
                // colours are fixed literals, the last at half alpha, and onTap is forwarded
                // unchanged.
                DashboardCardsKt.accountCard(
                    icon, "@" + username, l1.o0_2.d(4281811281L), l1.o0_2.d(4284773515L),
                    l1.u_2.c(l1.o0_2.d(4280232247L), 0.5f), onTap, composer, 1794480
                )
                impl.p(true)
                return Unit
            }
            6 -> {
                val onQuotas = first as xa.a_2
                val onIntegrations = second as xa.a_2
                val scope = firstArg as u.p_2
                val composer = secondArg as s0.m_2
                thirdArg as Int
                val rowModifier = androidx.compose.foundation.layout.c_2.k(modifier, 20f, 0.0f, 2)
                val arrangement = a0.i_2.a
                val rowPolicy = t1_2.b(a0.f_2(12f), e1.b_2.u, composer, 6)
                val impl = composer as s0.p_2
                val keyHash = impl.P
                val locals = impl.m()
                val materialized = e1.a_2.c(rowModifier, composer)
                val nodeFactory = d2.j_2.b
                impl.Z()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.i0()
                }
                s0.d_2.R(rowPolicy, composer, d2.j_2.f)
                s0.d_2.R(locals, composer, d2.j_2.e)
                val setKeyHash = d2.j_2.g
                if (impl.O || impl.K() != keyHash) {
                    m.d_2.r(keyHash, impl, keyHash, setKeyHash)
                }
                s0.d_2.R(materialized, composer, d2.j_2.d)
                // Two tiles of equal height (tileHeight = 150) share the row, each with its own
                // w1_2.a(modifier) and 12 between them. The first tile calls onQuotas.
                val usageIcon = xb.d_2.v()
                val usageAccent = l1.o0_2.d(4290007817L)
                val usageTint = l1.o0_2.d(4294286859L)
                val usageBorder = l1.u_2.c(l1.o0_2.d(4287774734L), 0.4f)
                val usageWeighted = w1_2.a(modifier)
                val tileHeight = 150f
                DashboardCardsKt.actionTile(
                    usageIcon, "View Usage", "Monitor quota & billing", "Check usage",
                    usageAccent, usageTint, usageBorder,
                    androidx.compose.foundation.layout.d_2.g(usageWeighted, tileHeight),
                    onQuotas,
                    composer, 1797552
                )
                // The second tile calls onIntegrations. Like the first, its colours are fixed
                // literals and its border is at 0.4 alpha.
                DashboardCardsKt.actionTile(
                    za.a_2.t(), "Integrations", "Google Drive & OneDrive", "Connect accounts",
                    l1.o0_2.d(4278413729L), l1.o0_2.d(4279150057L),
                    l1.u_2.c(l1.o0_2.d(4278344069L), 0.4f),
                    androidx.compose.foundation.layout.d_2.g(w1_2.a(modifier), tileHeight),
                    onIntegrations,
                    composer, 1797552
                )
                impl.p(true)
                return Unit
            }
            7 -> {
                val colors = first as BravolixColors
                val volumes = second as ArrayList<*>
                val scope = firstArg as u.p_2
                val composer = secondArg as s0.m_2
                thirdArg as Int
                val outerModifier = androidx.compose.foundation.layout.d_2.e(modifier, 1.0f)
                val padding = 8f
                val zero = 0f
                // The card background is accentSecondary at 0.05 alpha, applied after za.a_2.h
                // with the shape f0.e_2.c(0, 0, 8, 8).
                val cardModifier = androidx.compose.foundation.a_2.b(
                    za.a_2.h(outerModifier, f0.e_2.c(zero, zero, padding, padding)),
                    l1.u_2.c(colors.accentSecondary, 0.05f), l1.o0_2.a
                )
                val spacing = 4f
                // Padding 8 and spacing 4 are used here and again as the gap between rows in the
                // column below.
                val inner = androidx.compose.foundation.layout.c_2.j(cardModifier, padding, spacing)
                val arrangement = a0.i_2.a
                val columnPolicy = a0.v_2.a(a0.f_2(spacing), e1.b_2.x, composer, 6)
                val impl = composer as s0.p_2
                val keyHash = impl.P
                val locals = impl.m()
                val materialized = e1.a_2.c(inner, composer)
                val nodeFactory = d2.j_2.b
                impl.Z()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.i0()
                }
                s0.d_2.R(columnPolicy, composer, d2.j_2.f)
                s0.d_2.R(locals, composer, d2.j_2.e)
                val setKeyHash = d2.j_2.g
                if (impl.O || impl.K() != keyHash) {
                    m.d_2.r(keyHash, impl, keyHash, setKeyHash)
                }
                s0.d_2.R(materialized, composer, d2.j_2.d)
                impl.V(1210169202)
                val size = volumes.size
                var i = 0
                // The size is read once before the loop, and each element is cast to
                // VolumeResponse and gets one volumeRow. An empty list leaves a padded card with
                // no rows, and an element of any other type throws ClassCastException.
                while (i < size) {
                    val volume = volumes[i]
                    i++
                    DeviceScreensKt.volumeRow(volume as VolumeResponse, composer, 0)
                }
                impl.p(false)
                impl.p(true)
                return Unit
            }
            8 -> {
                val state = first as UploadState
                val colors = second as BravolixColors
                val rowScope = firstArg as w1_2
                val composer = secondArg as s0.m_2
                val changed = thirdArg as Int
                if ((changed and 0x11) == 16) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                // Shows "Close" once state.result is non-null and "Cancel" while it is null, in
                // the secondary text colour.
                c5_2.b(
                    if (state.result != null) "Close" else "Cancel", null, colors.textSecondary, 0L, null, null,
                    0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066
                )
                return Unit
            }
            // Delegates to the faqAnswer field, cast to ComposableLambda, passing on the scope,
            // composer and flags. capturedFirst must be BravolixColors and capturedSecond a
            // FaqItem.
            9 -> {
                (faqAnswer as ComposableLambda).invoke(firstArg, secondArg as Composer, thirdArg as Int)
                return Unit
            }
            // Same delegation for gettingStartedRow. Here capturedSecond must be a
            // GettingStartedItem.
            10 -> {
                (gettingStartedRow as ComposableLambda).invoke(firstArg, secondArg as Composer, thirdArg as Int)
                return Unit
            }
            else -> {
                // Reached for caseIndex 11 and any other value outside 0 to 10. ids must hold only
                // Strings, and viewModel must be an IntegrationAccountViewModel.
                val ids = first as ArrayList<*>
                val viewModel = second as IntegrationAccountViewModel
                val scopedLazy = firstArg as b0.d_2
                val composer = secondArg as s0.m_2
                val changed = thirdArg as Int
                if ((changed and 0x11) == 16) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return Unit
                    }
                }
                // The row fills the width with padding 16 and 6 and places 12 between entries.
                val outerModifier = androidx.compose.foundation.layout.c_2.j(
                    androidx.compose.foundation.layout.d_2.e(modifier, 1.0f), 16f, 6f
                )
                val arrangement = a0.i_2.a
                val rowPolicy = t1_2.b(a0.f_2(12f), e1.b_2.u, composer, 6)
                val impl = composer as s0.p_2
                val keyHash = impl.P
                val locals = impl.m()
                val materialized = e1.a_2.c(outerModifier, composer)
                val nodeFactory = d2.j_2.b
                impl.Z()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.i0()
                }
                s0.d_2.R(rowPolicy, composer, d2.j_2.f)
                s0.d_2.R(locals, composer, d2.j_2.e)
                val setKeyHash = d2.j_2.g
                if (impl.O || impl.K() != keyHash) {
                    m.d_2.r(keyHash, impl, keyHash, setKeyHash)
                }
                s0.d_2.R(materialized, composer, d2.j_2.d)
                impl.V(-1261780784)
                val size = ids.size
                var i = 0
                // Each id gets its own click handler. It is rebuilt when impl.h(viewModel) or
                // impl.f(type) reports a change, or when the slot is empty, and wraps
                // ClickAction(16, viewModel, type). Entries are emitted in list order.
                while (i < size) {
                    val element = ids[i]
                    i++
                    val type = element as String
                    val rowWeight = w1_2.a(modifier)
                    val changedFields = impl.h(viewModel) or impl.f(type)
                    var onClick = impl.K()
                    if (changedFields || onClick == empty) {
                        onClick = ClickAction(16, viewModel, type)
                        impl.f0(onClick)
                    }
                    IntegrationsScreensKt.accountRow(type, rowWeight, onClick as xa.a_2, composer, 0)
                }
                impl.p(false)
                // A single account keeps half the row width by adding an empty weighted spacer.
                if (ids.size == 1) {
                    // Worked cases: one id gives its entry plus the empty spacer. Two ids share
                    // the row with no spacer. An empty list emits no entries and takes the other
                    // key.
                    impl.V(-1261765868)
                    a0.b_2.b(w1_2.a(modifier), composer)
                } else {
                    impl.V(-460010295)
                }
                impl.p(false)
                impl.p(true)
                return Unit
            }
        }
    }
}
