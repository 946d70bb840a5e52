/*
 * Packs many small composable bodies into one function object that takes a composer and a change
 * mask, with the mode field choosing which body runs. These bodies serve the account, usage,
 * device, directory, files, integrations, home and navigation screens. Each constructor fills the
 * four captured slots and the mode, and invoke casts the slots back to the types its branch
 * expects, so a slot's type depends entirely on the mode it was built with. Most branches first
 * check the change mask to skip, then build or reuse a click lambda through the composer and hand
 * it to a danger- or accent-coloured button. The other branches lay out whole sections, such as
 * the session list, the accent picker with its email toggles, or the animated screen host.
 */
package app.account.ui

import android.content.Context
import androidx.lifecycle.c1_2
import app.devices.DeviceComposables
import app.devices.DeviceViewModel
import app.files2.FilesComposables
import app.files2.FilesViewModel
import app.ui.integrations.IntegrationAccountViewModel
import app.ui.integrations.IntegrationViewModel
import app.ui.integrations.IntegrationsScreensKt
import app.compose.t1_2
import app.compose.w1_2
import com.bravolix.clientapp.data.model.DeviceResponse
import com.bravolix.clientapp.data.model.DirectoryEntry
import com.bravolix.clientapp.data.model.FileResponse
import com.bravolix.clientapp.data.model.IntegrationAccountResponse
import com.bravolix.clientapp.data.model.IntegrationFileItem
import com.bravolix.clientapp.data.model.SessionInfo
import accent.AccentColour
import app.ui.ActionLambda
import common.SelectionLambda
import common.SuspendBlock
import common.TransitionSpecLambda
import directory.DirectoryComposables
import directory.DirectoryViewModel
import home.HomeScreenKt
import home.HomeState
import java.util.Locale
import navigation.AppScreen
import navigation.AppScreenContent
import navigation.ScreenStateEffect
import o0.c5_2
import o0.j1_2
import o0.j3_2
import o0.r1_2
import prefs.UserPreferences
import s0.d2_2
import s0.v0_2
import theme.AppColors
import theme.AppShapes
import usage.UsageActionLambda
import usage.UsageComposables
import usage.UsageViewModel

/**
 * Instances are built with one of the constructors below and called with a composer and an Int
 * change mask. If the mode and the slot types do not agree, the casts in invoke throw
 * ClassCastException, so a constructor and the branch it feeds must be changed together.
 */
class ScreenContentLambda : xa.e_2<Any?, Any?, Any?> {
    /**
     * Selects the when branch in invoke. Values 0 to 14 each have their own branch, and any other
     * value falls through to the integration account disconnect button at the end.
     */
    @JvmField val mode: Int
    /**
     * The meaning of the four slots changes with mode. For example, in mode 2 first holds the
     * AccountViewModel, second the sessions state, third the colours and fourth the current
     * session id state. Constructors assign the slots in differing orders, so read the constructor
     * and the branch side by side before changing either.
     */
    @JvmField val first: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val second: Any?

    constructor(colors: AppColors, viewModel: AccountViewModel, accentState: v0_2, onAccentSelected: xa.c_2<*, *>) {
        // Mode 3 instance for the accent colour and email notification section. The view model
        // goes in first, the selection callback in second, the colours in third and the accent
        // state in fourth.
        mode = 3
        third = colors
        first = viewModel
        fourth = accentState
        second = onAccentSelected
    }

    /**
     * Dispatches on mode. Every branch returns the same unit value, so the caller gets an
     * identical result whatever was drawn or skipped.
     */
    override fun invoke(composerObject: Any?, changed: Any?): Any? {
        val mode = this.mode
        // Sentinel the composer returns for a slot that holds no remembered value yet
        val empty = s0.l_2.a
        val unit = ka.m_2.a
        val fourth = this.fourth
        val third = this.third
        val second = this.second
        val first = this.first
        when (mode) {
            0 -> {
                // Mode 0: an accent-filled confirm button on the account screen, whose click
                // lambda captures the view model, the context and a state holder.
                val viewModel = first as AccountViewModel
                val context = second as Context
                val colors = third as AppColors
                val state = fourth as v0_2
                val composer = composerObject as s0.m_2
                // Skip when the inputs are unchanged and the composer allows skipping
                if (((changed as Int) and 3) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return unit
                    }
                }
                val impl = composer as s0.p_2
                // Kotlin's or evaluates both checks, unlike ||, so both calls always run even when
                // the first already reports a change.
                val inputsChanged = impl.h(viewModel) or impl.h(context)
                var onClick = impl.K()
                // The lambda is rebuilt only when the view model or the context changes, or when
                // nothing has been stored yet. Otherwise the stored instance is reused, so the
                // button keeps a stable callback across recompositions. The state holder is not
                // part of this check, so a new state object alone does not replace the stored
                // lambda.
                if (inputsChanged || onClick === empty) {
                    onClick = ButtonClickLambda(viewModel, context, state, 3)
                    impl.f0(onClick)
                }
                val buttonAction = onClick as xa.a_2<*>
                val contentPadding = o0.r_2.a
                r1_2.b(buttonAction, null, false, null, o0.r_2.a(colors.accent, 0L, 0L, 0L, impl, 14), null, null, null,
                    AccountComponents.confirmButtonContent, impl, 805306368, 494)
                return unit
            }
            1 -> {
                // Mode 1: the profile and security rows of the settings list, separated by a
                // divider.
                val onProfileClick = first as xa.a_2<*>
                val userPreferences = second as UserPreferences
                val passwordState = fourth as v0_2
                val dialogState = third as v0_2
                val composer = composerObject as s0.m_2
                if (((changed as Int) and 3) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return unit
                    }
                }
                // The profile row is given the supplied callback directly, so no lambda has to be
                // stored for it.
                AccountComponents.SettingsRow(v1.c_2.A(), "Profile Information", "Edit your name, phone", 0L, 0L,
                    onProfileClick, composer, 432)
                AccountComponents.RowDivider(composer, 0)
                val securityIcon = v1.c_2.y()
                // The flag is read on every recomposition with a default of true. With no stored
                // value the row says Change password, and only an explicit false shows Set
                // password.
                val securitySubtitle = if (userPreferences.sharedPreferences.getBoolean("has_password_set", true))
                    "Change password" else "Set password"
                val impl = composer as s0.p_2
                val prefsChanged = impl.h(userPreferences)
                var onSecurityClick = impl.K()
                // Only the preferences object is checked. passwordState and dialogState are
                // captured by the lambda, but swapping either one does not rebuild it.
                if (prefsChanged || onSecurityClick === empty) {
                    onSecurityClick = ButtonClickLambda(userPreferences as Any, passwordState as Any, dialogState as Any, 1)
                    impl.f0(onSecurityClick)
                }
                AccountComponents.SettingsRow(securityIcon, "Security", securitySubtitle, 0L, 0L,
                    onSecurityClick as xa.a_2<*>, impl, 48)
                return unit
            }
            2 -> {
                // Mode 2: lists the signed-in sessions from sessionsState. Each row shows an icon,
                // a label, a start date, and then either a marker for the current session or a
                // revoke button.
                val sessionsState = second as d2_2
                val colors = third as AppColors
                val viewModel = first as AccountViewModel
                val currentSessionState = fourth as d2_2
                val composer = composerObject as s0.m_2
                val flags = changed as Int
                // This center value is shared by each row's icon box and by the empty-list box
                // further down.
                val center = e1.b_2.e
                if ((flags and 3) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return unit
                    }
                }
                val impl = composer as s0.p_2
                impl.V(-2092218338)
                // The list is read from the state here and again for the size check and the empty
                // check below. All three reads cast the value to List, so the state must always
                // hold a list.
                val iterator = (sessionsState.value as List<*>).iterator()
                var index = 0
                val modifierRoot = e1.n_2.a
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    val nextIndex = index + 1
                    if (index < 0) {
                        a.a_2.H()
                        throw NullPointerException()
                    }
                    val info = next as SessionInfo
                    // Divider between session rows
                    if (index > 0) {
                        impl.V(1525999201)
                        AccountComponents.RowDivider(impl, 0)
                    } else {
                        impl.V(61351314)
                    }
                    impl.p(false)
                    val clientType = info.clientType
                    // Client type is uppercased with Locale.ROOT, so android, Android and ANDROID
                    // all count as the app. A null client type leaves upperType null and is
                    // treated as web.
                    val upperType: String? = clientType?.uppercase(Locale.ROOT)
                    val isAndroid = upperType == "ANDROID"
                    var deviceLabel = info.deviceLabel
                    // A missing label falls back by client. For example, clientType "android" with
                    // no label shows Android App, while a null or any other type shows Web
                    // Browser. A label that is present is shown as is.
                    if (deviceLabel == null) {
                        deviceLabel = if (isAndroid) "Android App" else "Web Browser"
                    }
                    // Full-width row padded with 16 and 12. The same 12 is reused below for the
                    // spacer between the icon box and the text column.
                    val rowModifier = androidx.compose.foundation.layout.d_2.e(modifierRoot, 1.0f)
                    val verticalPadding = 12f
                    val paddedModifier = androidx.compose.foundation.layout.c_2.j(rowModifier, 16f, verticalPadding)
                    val centerVertically = e1.b_2.v
                    val rowPolicy = t1_2.b(a0.i_2.a, centerVertically, impl, 48)
                    val rowKeyHash = impl.P
                    val rowLocals = impl.m()
                    val rowMaterialized = e1.a_2.c(paddedModifier, impl)
                    val constructor = d2.j_2.b
                    // Emit the row layout node
                    impl.Z()
                    if (impl.O) {
                        impl.l(constructor)
                    } else {
                        impl.i0()
                    }
                    val setMeasurePolicy = d2.j_2.f
                    s0.d_2.R(rowPolicy, impl, setMeasurePolicy)
                    val setLocals = d2.j_2.e
                    s0.d_2.R(rowLocals, impl, setLocals)
                    val setKeyHash = d2.j_2.g
                    if (impl.O || impl.K() != rowKeyHash) {
                        m.d_2.r(rowKeyHash, impl, rowKeyHash, setKeyHash)
                    }
                    val setModifier = d2.j_2.d
                    s0.d_2.R(rowMaterialized, impl, setModifier)
                    // The icon box is 36 units, with a background from the accent colour at a 0.12
                    // factor and clipping to the shared icon shape. It centres an 18-unit icon.
                    val iconBoxModifier = androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.d_2.k(modifierRoot, 36f),
                        l1.u_2.c(colors.accent, 0.12f), AppShapes.iconShape)
                    val boxPolicy = a0.n_2.e(center, false)
                    val boxKeyHash = impl.P
                    val boxLocals = impl.m()
                    val boxMaterialized = e1.a_2.c(iconBoxModifier, impl)
                    impl.Z()
                    if (impl.O) {
                        impl.l(constructor)
                    } else {
                        impl.i0()
                    }
                    s0.d_2.R(boxPolicy, impl, setMeasurePolicy)
                    s0.d_2.R(boxLocals, impl, setLocals)
                    if (impl.O || impl.K() != boxKeyHash) {
                        m.d_2.r(boxKeyHash, impl, boxKeyHash, setKeyHash)
                    }
                    s0.d_2.R(boxMaterialized, impl, setModifier)
                    // Android sessions get one icon and every other client another, using the same
                    // isAndroid test that chose the fallback label.
                    val clientIcon = if (isAndroid) x8.a_2.s() else xb.d_2.y()
                    val iconTint = colors.accent
                    j1_2.b(clientIcon, null, androidx.compose.foundation.layout.d_2.k(modifierRoot, 18f), iconTint, impl, 432, 0)
                    impl.p(true)
                    a0.b_2.b(androidx.compose.foundation.layout.d_2.o(modifierRoot, verticalPadding), impl)
                    val columnModifier = w1_2.a(modifierRoot)
                    // Column holding the session label above its start date.
                    val columnPolicy = a0.v_2.a(a0.i_2.c, e1.b_2.x, impl, 0)
                    val columnKeyHash = impl.P
                    val columnLocals = impl.m()
                    val columnMaterialized = e1.a_2.c(columnModifier, impl)
                    impl.Z()
                    if (impl.O) {
                        impl.l(constructor)
                    } else {
                        impl.i0()
                    }
                    s0.d_2.R(columnPolicy, impl, setMeasurePolicy)
                    s0.d_2.R(columnLocals, impl, setLocals)
                    if (impl.O || impl.K() != columnKeyHash) {
                        m.d_2.r(columnKeyHash, impl, columnKeyHash, setKeyHash)
                    }
                    s0.d_2.R(columnMaterialized, impl, setModifier)
                    val titleSize = p9.e_2.n(14)
                    val titleWeight = r2.u_2.h
                    // Label in 14-size text with the title weight and the primary text colour,
                    // followed by a 12-size line in the secondary colour.
                    c5_2.b(deviceLabel, null, colors.textPrimary, titleSize, titleWeight, null, 0L, null, 0L, 0, false, 0, 0,
                        null, impl, 199680, 0, 131026)
                    val createdAt = info.createdAt
                    // createdAt is passed with 10 to a helper. If createdAt is null or the helper
                    // returns null, the subtitle is just Since followed by a space.
                    var sinceDate: String? = if (createdAt != null) fb.g_2.t0(10, createdAt) else null
                    if (sinceDate == null) {
                        sinceDate = ""
                    }
                    val sinceText = "Since " + sinceDate
                    val subtitleSize = p9.e_2.n(12)
                    c5_2.b(sinceText, null, colors.textSecondary, subtitleSize, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        impl, 3072, 0, 131058)
                    impl.p(true)
                    // Picks one of three trailers. For example, with sessions A (current) and B, A
                    // gets the danger-coloured indicator and B a revoke button. With a single
                    // session that is not current, the last branch draws nothing, so no revoke
                    // button appears.
                    if ((currentSessionState.value as String?) == info.id) {
                        // Current session: no revoke button
                        impl.V(1342743306)
                        val indicatorColor = colors.danger
                        j3_2.b(androidx.compose.foundation.layout.d_2.k(modifierRoot, 20f), indicatorColor, 2f, 0L, 0, impl,
                            390, 24)
                        impl.p(false)
                    } else if ((sessionsState.value as List<*>).size > 1) {
                        impl.V(1343036163)
                        // The revoke lambda is keyed on the view model and this row's SessionInfo,
                        // so each row keeps its own stored lambda that captures its own session.
                        val inputsChanged = impl.h(viewModel) or impl.f(info)
                        var onRevoke = impl.K()
                        if (inputsChanged || onRevoke === empty) {
                            onRevoke = ActionLambda(2, viewModel, info)
                            impl.f0(onRevoke)
                        }
                        val revokeAction = onRevoke as xa.a_2<*>
                        val contentPadding = o0.r_2.a
                        // The revoke button uses the danger colour and the shared revoke content
                        // from AccountComponents.
                        r1_2.i(revokeAction, null, false, null, o0.r_2.e(colors.danger, impl), null,
                            AccountComponents.revokeButtonContent, impl, 805306368, 494)
                        impl.p(false)
                    } else {
                        impl.V(1343392694)
                        impl.p(false)
                    }
                    impl.p(true)
                    index = nextIndex
                }
                impl.p(false)
                // An empty list draws a padded, centred No sessions found message where the rows
                // would be. A non-empty list adds nothing after the rows.
                if ((sessionsState.value as List<*>).isEmpty()) {
                    impl.V(-431577970)
                    val emptyModifier = androidx.compose.foundation.layout.c_2.i(
                        androidx.compose.foundation.layout.d_2.e(modifierRoot, 1.0f), 20f)
                    val boxPolicy = a0.n_2.e(center, false)
                    val boxKeyHash = impl.P
                    val boxLocals = impl.m()
                    val boxMaterialized = e1.a_2.c(emptyModifier, impl)
                    val constructor = d2.j_2.b
                    impl.Z()
                    if (impl.O) {
                        impl.l(constructor)
                    } else {
                        impl.i0()
                    }
                    s0.d_2.R(boxPolicy, impl, d2.j_2.f)
                    s0.d_2.R(boxLocals, impl, d2.j_2.e)
                    val setKeyHash = d2.j_2.g
                    if (impl.O || impl.K() != boxKeyHash) {
                        m.d_2.r(boxKeyHash, impl, boxKeyHash, setKeyHash)
                    }
                    s0.d_2.R(boxMaterialized, impl, d2.j_2.d)
                    val emptyTextSize = p9.e_2.n(13)
                    c5_2.b("No sessions found", null, colors.textSecondary, emptyTextSize, null, null, 0L, null, 0L, 0, false,
                        0, 0, null, impl, 3078, 0, 131058)
                    impl.p(true)
                    impl.p(false)
                } else {
                    impl.V(-431263723)
                    impl.p(false)
                }
                return unit
            }
            3 -> {
                // Mode 3: the accent colour picker followed by three email notification toggles,
                // all inside one full-width column padded by 16.
                val colors = third as AppColors
                val viewModel = first as AccountViewModel
                val accentState = fourth as v0_2
                val onAccentSelected = second as xa.c_2<*, *>
                val composer = composerObject as s0.m_2
                if (((changed as Int) and 3) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return unit
                    }
                }
                val modifierRoot = e1.n_2.a
                val fullWidth = androidx.compose.foundation.layout.d_2.e(modifierRoot, 1.0f)
                val padding = 16f
                val columnModifier = androidx.compose.foundation.layout.c_2.i(fullWidth, padding)
                val columnPolicy = a0.v_2.a(a0.i_2.c, e1.b_2.x, composer, 0)
                val impl = composer as s0.p_2
                val columnKeyHash = impl.P
                val columnLocals = impl.m()
                val columnMaterialized = e1.a_2.c(columnModifier, composer)
                val constructor = d2.j_2.b
                impl.Z()
                if (impl.O) {
                    impl.l(constructor)
                } else {
                    impl.i0()
                }
                val setMeasurePolicy = d2.j_2.f
                s0.d_2.R(columnPolicy, composer, setMeasurePolicy)
                val setLocals = d2.j_2.e
                s0.d_2.R(columnLocals, composer, setLocals)
                val setKeyHash = d2.j_2.g
                if (impl.O || impl.K() != columnKeyHash) {
                    m.d_2.r(columnKeyHash, impl, columnKeyHash, setKeyHash)
                }
                val setModifier = d2.j_2.d
                s0.d_2.R(columnMaterialized, composer, setModifier)
                val headerModifier = androidx.compose.foundation.layout.d_2.e(modifierRoot, 1.0f)
                val centerVertically = e1.b_2.v
                val headerPolicy = t1_2.b(a0.i_2.a, centerVertically, composer, 48)
                val headerKeyHash = impl.P
                val headerLocals = impl.m()
                val headerMaterialized = e1.a_2.c(headerModifier, composer)
                impl.Z()
                if (impl.O) {
                    impl.l(constructor)
                } else {
                    impl.i0()
                }
                s0.d_2.R(headerPolicy, composer, setMeasurePolicy)
                s0.d_2.R(headerLocals, composer, setLocals)
                if (impl.O || impl.K() != headerKeyHash) {
                    m.d_2.r(headerKeyHash, impl, headerKeyHash, setKeyHash)
                }
                s0.d_2.R(headerMaterialized, composer, setModifier)
                val titleSize = p9.e_2.n(15)
                val titleWeight = r2.u_2.f
                val titleColor = colors.textPrimary
                c5_2.b("Accent colour", w1_2.a(modifierRoot), titleColor, titleSize, titleWeight, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 199686, 0, 131024)
                // The header row places the title beside the current accent's display name, drawn
                // in the accent colour itself. It re-reads on each recomposition, so a new accent
                // shows up immediately.
                val accentName = (accentState.value as AccentColour).displayName
                val nameSize = p9.e_2.n(12)
                c5_2.b(accentName, null, colors.accent, nameSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    3072, 0, 131058)
                impl.p(true)
                a0.b_2.b(androidx.compose.foundation.layout.d_2.g(modifierRoot, 12f), composer)
                // Row of colour swatches
                val swatchRowPolicy = t1_2.b(a0.f_2(10f), e1.b_2.u, composer, 6)
                val swatchRowKeyHash = impl.P
                val swatchRowLocals = impl.m()
                val swatchRowMaterialized = e1.a_2.c(modifierRoot, composer)
                impl.Z()
                if (impl.O) {
                    impl.l(constructor)
                } else {
                    impl.i0()
                }
                s0.d_2.R(swatchRowPolicy, composer, setMeasurePolicy)
                s0.d_2.R(swatchRowLocals, composer, setLocals)
                if (impl.O || impl.K() != swatchRowKeyHash) {
                    m.d_2.r(swatchRowKeyHash, impl, swatchRowKeyHash, setKeyHash)
                }
                s0.d_2.R(swatchRowMaterialized, composer, setModifier)
                impl.V(-449177759)
                // One swatch is drawn for each entry of AccentColour.all, in that order. Selection
                // is an identity comparison with the state value, so only the entry that is the
                // same instance as the stored accent is drawn as selected.
                for (accent in AccentColour.all as Iterable<AccentColour>) {
                    val selected = accent === (accentState.value as AccentColour)
                    val swatchSize = 28f
                    val swatchModifier = androidx.compose.foundation.layout.d_2.k(modifierRoot, swatchSize)
                    val ordinal = accent.ordinal
                    val swatchColor = accent.colorValue
                    // The select lambda is keyed on the accent ordinal, the view model and the
                    // callback. The accent state is captured but not checked, so replacing the
                    // state alone keeps the old lambda.
                    val inputsChanged = impl.d(ordinal) or impl.h(viewModel) or impl.f(onAccentSelected)
                    var onSelect = impl.K()
                    if (inputsChanged || onSelect === empty) {
                        onSelect = SelectionLambda(accent, viewModel, onAccentSelected, accentState, 1)
                        impl.f0(onSelect)
                    }
                    // The whole 28-unit box is clickable for both selected and unselected
                    // swatches; only the circle drawn inside changes.
                    val clickableModifier = androidx.compose.foundation.a_2.f(swatchModifier, false, null,
                        onSelect as xa.a_2<*>, 7)
                    val boxPolicy = a0.n_2.e(e1.b_2.e, false)
                    val boxKeyHash = impl.P
                    val boxLocals = impl.m()
                    val boxMaterialized = e1.a_2.c(clickableModifier, composer)
                    val boxConstructor = d2.j_2.b
                    impl.Z()
                    if (impl.O) {
                        impl.l(boxConstructor)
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
                    val rectangle = l1.o0_2.a
                    if (selected) {
                        // Selected swatch: full size with shadow and border
                        impl.V(162973007)
                        // The selected circle fills all 28 units, with a 4-unit shadow in the
                        // swatch colour at 0.4 and a 2-unit border.
                        val selectedModifier = androidx.compose.foundation.layout.d_2.k(modifierRoot, swatchSize)
                        val circle = f0.e_2.a
                        a0.n_2.a(p9.f_2.k(androidx.compose.foundation.a_2.b(za.a_2.h(a.a_2.C(selectedModifier, 4f, circle,
                            l1.u_2.c(swatchColor, 0.4f), 0L, 20), circle), swatchColor, rectangle), 2f, l1.u_2.c, circle),
                            composer, 0)
                        impl.p(false)
                    } else {
                        // Unselected: a 24-unit circle with a 1-unit border in the theme border
                        // colour, 4 units smaller than the selected one, inside a box of the same
                        // size.
                        impl.V(163530108)
                        val plainModifier = androidx.compose.foundation.layout.d_2.k(modifierRoot, 24f)
                        val circle = f0.e_2.a
                        a0.n_2.a(p9.f_2.k(androidx.compose.foundation.a_2.b(za.a_2.h(plainModifier, circle), swatchColor,
                            rectangle), 1f, colors.border, circle), composer, 0)
                        impl.p(false)
                    }
                    impl.p(true)
                }
                a0.p0_2.s(impl, false, true, true)
                AccountComponents.RowDivider(composer, 0)
                val sectionLabelSize = p9.e_2.n(10)
                val sectionLabelColor = colors.accent
                val letterSpacing = p9.e_2.m(1.5)
                // Section heading in 10-size accent text with 1.5 letter spacing. It uses the same
                // 16 padding value as the enclosing column.
                c5_2.b("EMAIL NOTIFICATIONS", androidx.compose.foundation.layout.c_2.m(modifierRoot, padding, 14f, 0.0f, 8f, 4),
                    sectionLabelColor, sectionLabelSize, null, r2.l_2.c, letterSpacing, null, 0L, 0, false, 0, 0, null,
                    composer, 12586038, 0, 130864)
                val quotaIcon = za.a_2.u()
                val quotaColor = l1.o0_2.d(4292441862L)
                // Each toggle reads its current value from the view model on every recomposition.
                // Each one gets a NotificationToggleLambda with its own index: 0 for quota
                // warnings, 1 for product updates and 2 for the weekly summary. Each lambda is
                // rebuilt only when the view model changes.
                val quotaEnabled = viewModel.quotaWarnings.value as Boolean
                val quotaChanged = impl.h(viewModel)
                var onQuotaToggle = impl.K()
                if (quotaChanged || onQuotaToggle === empty) {
                    onQuotaToggle = NotificationToggleLambda(viewModel, 0)
                    impl.f0(onQuotaToggle)
                }
                AccountComponents.ToggleRow(quotaIcon, quotaColor, "Quota warnings", "Email when relay transfer exceeds 80%",
                    quotaEnabled, onQuotaToggle as xa.c_2<*, *>, composer, 3504)
                AccountComponents.RowDivider(composer, 0)
                val updatesIcon = x8.a_2.r()
                val updatesColor = l1.o0_2.d(4278751666L)
                val updatesEnabled = viewModel.productUpdates.value as Boolean
                val updatesChanged = impl.h(viewModel)
                var onUpdatesToggle = impl.K()
                if (updatesChanged || onUpdatesToggle === empty) {
                    onUpdatesToggle = NotificationToggleLambda(viewModel, 1)
                    impl.f0(onUpdatesToggle)
                }
                AccountComponents.ToggleRow(updatesIcon, updatesColor, "Product updates", "New features and announcements",
                    updatesEnabled, onUpdatesToggle as xa.c_2<*, *>, composer, 3504)
                AccountComponents.RowDivider(composer, 0)
                val summaryIcon = v1.c_2.q()
                // The summary row takes its icon colour from the theme highlight, while the two
                // rows above use fixed colours.
                val summaryColor = colors.highlight
                val summaryEnabled = viewModel.weeklySummary.value as Boolean
                val summaryChanged = impl.h(viewModel)
                var onSummaryToggle = impl.K()
                if (summaryChanged || onSummaryToggle === empty) {
                    onSummaryToggle = NotificationToggleLambda(viewModel, 2)
                    impl.f0(onSummaryToggle)
                }
                AccountComponents.ToggleRow(summaryIcon, summaryColor, "Weekly summary", "Usage digest every Monday",
                    summaryEnabled, onSummaryToggle as xa.c_2<*, *>, composer, 3456)
                return unit
            }
            4 -> {
                // Mode 4: a danger-coloured confirm button on the usage screen. The lambda
                // captures two state holders but is rebuilt only when the usage view model
                // changes.
                val usageViewModel = first as UsageViewModel
                val colors = third as AppColors
                val firstState = fourth as v0_2
                val secondState = second as v0_2
                val composer = composerObject as s0.m_2
                if (((changed as Int) and 3) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return unit
                    }
                }
                val impl = composer as s0.p_2
                val viewModelChanged = impl.h(usageViewModel)
                var onClick = impl.K()
                if (viewModelChanged || onClick === empty) {
                    onClick = UsageActionLambda(usageViewModel, firstState, secondState, 0)
                    impl.f0(onClick)
                }
                val buttonAction = onClick as xa.a_2<*>
                val contentPadding = o0.r_2.a
                r1_2.i(buttonAction, null, false, null, o0.r_2.e(colors.danger, impl), null,
                    UsageComposables.confirmButtonContent, impl, 805306368, 494)
                return unit
            }
            5 -> {
                // Mode 5: the top-level screen host. It starts two effects and animates between
                // the AppScreen values held in screenState.
                val screenState = fourth as v0_2
                val userPreferences = first as UserPreferences
                val secondaryState = second as v0_2
                val tertiaryState = third as v0_2
                val composer = composerObject as s0.m_2
                if (((changed as Int) and 3) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return unit
                    }
                }
                val impl = composer as s0.p_2
                // This effect, the startup block and the transition spec are each created only
                // when their slot is empty, with no input checks. So each is built once and kept
                // for as long as the composer keeps that slot.
                var screenEffect = impl.K()
                if (screenEffect === empty) {
                    screenEffect = ScreenStateEffect(screenState, null, 0)
                    impl.f0(screenEffect)
                }
                s0.d_2.f(unit, impl, screenEffect as xa.e_2<*, *, *>)
                var startupEffect = impl.K()
                if (startupEffect === empty) {
                    startupEffect = SuspendBlock(2, null, 1)
                    impl.f0(startupEffect)
                }
                s0.d_2.f(unit, impl, startupEffect as xa.e_2<*, *, *>)
                // The current screen is read on each recomposition and passed as the target to the
                // host labelled appScreen. The content lambda receives the preferences and all
                // three states, so it can draw whichever screen is current.
                val screen = screenState.value as AppScreen
                var transitionSpec = impl.K()
                if (transitionSpec === empty) {
                    transitionSpec = TransitionSpecLambda(21)
                    impl.f0(transitionSpec)
                }
                pa.f_2.a(screen, null, transitionSpec as xa.c_2<*, *>, null, "appScreen", null,
                    a1.e_2.b(655067901, AppScreenContent(userPreferences, screenState, secondaryState, tertiaryState), impl),
                    impl, 1597824, 42)
                return unit
            }
            6 -> {
                // Modes 6, 8, 12 and 14 forward their four slots straight to a screen composable
                // with a fixed constant, without the skip check the other branches use. Mode 6
                // draws the home content from HomeState and three actions.
                val homeState = first as HomeState
                val firstAction = second as xa.a_2<*>
                val secondAction = third as xa.a_2<*>
                val thirdAction = fourth as xa.a_2<*>
                val composer = composerObject as s0.m_2
                changed as Int
                HomeScreenKt.HomeContent(homeState, firstAction, secondAction, thirdAction, composer, s0.d_2.V(3457))
                return unit
            }
            7 -> {
                // Mode 7: a danger-coloured remove button for one device. It is keyed on the view
                // model and that DeviceResponse, so each device keeps its own lambda.
                val deviceViewModel = first as DeviceViewModel
                val response = second as DeviceResponse
                val colors = third as AppColors
                val state = fourth as v0_2
                val composer = composerObject as s0.m_2
                if (((changed as Int) and 3) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return unit
                    }
                }
                val impl = composer as s0.p_2
                val inputsChanged = impl.h(deviceViewModel) or impl.f(response)
                var onClick = impl.K()
                if (inputsChanged || onClick === empty) {
                    // The trailing number given to ButtonClickLambda is that class's own selector
                    // and does not match this branch's mode (7 here also passes 7, but mode 9
                    // passes 8), so keep each pair aligned when editing.
                    onClick = ButtonClickLambda(deviceViewModel, response, state, 7)
                    impl.f0(onClick)
                }
                val buttonAction = onClick as xa.a_2<*>
                val contentPadding = o0.r_2.a
                r1_2.i(buttonAction, null, false, null, o0.r_2.e(colors.danger, impl), null,
                    DeviceComposables.removeButtonContent, impl, 805306368, 494)
                return unit
            }
            8 -> {
                // Mode 8: a device detail row with three strings, and the modifier carried in the
                // fourth slot.
                val label = first as String
                val value = second as String
                val detail = third as String
                val modifier = fourth as e1.q_2
                val composer = composerObject as s0.m_2
                changed as Int
                DeviceComposables.DetailRow(label, value, detail, modifier, composer, s0.d_2.V(391))
                return unit
            }
            9 -> {
                // Mode 9: a danger-coloured delete button for one directory entry, keyed on the
                // view model and that entry.
                val directoryViewModel = first as DirectoryViewModel
                val entry = second as DirectoryEntry
                val colors = third as AppColors
                val state = fourth as v0_2
                val composer = composerObject as s0.m_2
                if (((changed as Int) and 3) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return unit
                    }
                }
                val impl = composer as s0.p_2
                val inputsChanged = impl.h(directoryViewModel) or impl.f(entry)
                var onClick = impl.K()
                if (inputsChanged || onClick === empty) {
                    onClick = ButtonClickLambda(directoryViewModel, entry, state, 8)
                    impl.f0(onClick)
                }
                val buttonAction = onClick as xa.a_2<*>
                val contentPadding = o0.r_2.a
                r1_2.i(buttonAction, null, false, null, o0.r_2.e(colors.danger, impl), null,
                    DirectoryComposables.deleteButtonContent, impl, 805306368, 494)
                return unit
            }
            10 -> {
                // Mode 10: an accent-coloured confirm button on the directory screen, rebuilt only
                // when the view model changes.
                val directoryViewModel = first as DirectoryViewModel
                val colors = third as AppColors
                val firstState = fourth as v0_2
                val secondState = second as v0_2
                val composer = composerObject as s0.m_2
                if (((changed as Int) and 3) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return unit
                    }
                }
                val impl = composer as s0.p_2
                val viewModelChanged = impl.h(directoryViewModel)
                var onClick = impl.K()
                if (viewModelChanged || onClick === empty) {
                    // The lambda receives firstState before secondState. The matching constructor
                    // stores firstState in fourth and secondState in second, which is why the
                    // casts above read them from those slots.
                    onClick = ButtonClickLambda(directoryViewModel as Any, firstState as Any, secondState as Any, 9)
                    impl.f0(onClick)
                }
                val buttonAction = onClick as xa.a_2<*>
                val contentPadding = o0.r_2.a
                r1_2.i(buttonAction, null, false, null, o0.r_2.e(colors.accent, impl), null,
                    DirectoryComposables.confirmButtonContent, impl, 805306368, 494)
                return unit
            }
            11 -> {
                // Mode 11: a danger-coloured delete button for one file, keyed on the files view
                // model and that FileResponse.
                val filesViewModel = first as FilesViewModel
                val response = second as FileResponse
                val colors = third as AppColors
                val state = fourth as v0_2
                val composer = composerObject as s0.m_2
                if (((changed as Int) and 3) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return unit
                    }
                }
                val impl = composer as s0.p_2
                val inputsChanged = impl.h(filesViewModel) or impl.f(response)
                var onClick = impl.K()
                if (inputsChanged || onClick === empty) {
                    onClick = ButtonClickLambda(filesViewModel, response, state, 12)
                    impl.f0(onClick)
                }
                val buttonAction = onClick as xa.a_2<*>
                val contentPadding = o0.r_2.a
                r1_2.i(buttonAction, null, false, null, o0.r_2.e(colors.danger, impl), null,
                    FilesComposables.deleteButtonContent, impl, 805306368, 494)
                return unit
            }
            12 -> {
                // Mode 12: one integration file row, given the item and three actions.
                val item = first as IntegrationFileItem
                val firstAction = second as xa.a_2<*>
                val secondAction = third as xa.a_2<*>
                val thirdAction = fourth as xa.a_2<*>
                val composer = composerObject as s0.m_2
                changed as Int
                IntegrationsScreensKt.IntegrationFileRow(item, firstAction, secondAction, thirdAction, composer,
                    s0.d_2.V(433))
                return unit
            }
            13 -> {
                // Mode 13: a danger-coloured remove button for one integration file, keyed on the
                // view model and that item.
                val integrationViewModel = first as IntegrationViewModel
                val item = second as IntegrationFileItem
                val colors = third as AppColors
                val state = fourth as v0_2
                val composer = composerObject as s0.m_2
                if (((changed as Int) and 3) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return unit
                    }
                }
                val impl = composer as s0.p_2
                val inputsChanged = impl.h(integrationViewModel) or impl.f(item)
                var onClick = impl.K()
                if (inputsChanged || onClick === empty) {
                    onClick = ButtonClickLambda(integrationViewModel, item, state, 14)
                    impl.f0(onClick)
                }
                val buttonAction = onClick as xa.a_2<*>
                val contentPadding = o0.r_2.a
                r1_2.i(buttonAction, null, false, null, o0.r_2.e(colors.danger, impl), null,
                    IntegrationsScreensKt.removeFileButtonContent, impl, 805306368, 494)
                return unit
            }
            14 -> {
                // Mode 14: an integration account card, given the response, two actions and the
                // modifier from the fourth slot.
                val response = first as IntegrationAccountResponse
                val firstAction = second as xa.a_2<*>
                val secondAction = third as xa.a_2<*>
                val modifier = fourth as e1.q_2
                val composer = composerObject as s0.m_2
                changed as Int
                IntegrationsScreensKt.IntegrationAccountCard(response, firstAction, secondAction, modifier, composer,
                    s0.d_2.V(3073))
                return unit
            }
            else -> {
                // Reached for mode 15 and any other value not matched above: a danger-coloured
                // disconnect button for one integration account, keyed on the view model and that
                // response.
                val accountViewModel = first as IntegrationAccountViewModel
                val response = second as IntegrationAccountResponse
                val colors = third as AppColors
                val state = fourth as v0_2
                val composer = composerObject as s0.m_2
                if (((changed as Int) and 3) == 2) {
                    val impl = composer as s0.p_2
                    if (impl.B()) {
                        impl.P()
                        return unit
                    }
                }
                val impl = composer as s0.p_2
                val inputsChanged = impl.h(accountViewModel) or impl.f(response)
                var onClick = impl.K()
                if (inputsChanged || onClick === empty) {
                    onClick = ButtonClickLambda(accountViewModel, response, state, 15)
                    impl.f0(onClick)
                }
                val buttonAction = onClick as xa.a_2<*>
                val contentPadding = o0.r_2.a
                r1_2.i(buttonAction, null, false, null, o0.r_2.e(colors.danger, impl), null,
                    IntegrationsScreensKt.disconnectButtonContent, impl, 805306368, 494)
                return unit
            }
        }
    }

    constructor(viewModel: c1_2, second: Any?, colors: AppColors, state: v0_2, mode: Int) {
        // Fits the slot layout read by modes 0, 7, 9, 11, 13 and the fallback branch: view model
        // in first, the item or context in second, colours in third and a state holder in fourth.
        this.mode = mode
        first = viewModel
        this.second = second
        third = colors
        fourth = state
    }

    constructor(viewModel: c1_2, colors: AppColors, firstState: v0_2, secondState: v0_2, mode: Int) {
        // Fits modes 4 and 10. The first state goes to fourth and the second state to second,
        // matching how those branches read them.
        this.mode = mode
        first = viewModel
        third = colors
        fourth = firstState
        second = secondState
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, marker: Int, mode: Int) {
        // General form that stores each slot as given. It fits modes 6, 8, 12 and 14, whose
        // branches pass all four slots straight through.
        this.mode = mode
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor(userPreferences: UserPreferences, screenState: v0_2, secondaryState: v0_2, tertiaryState: v0_2) {
        // Mode 5 instance. screenState goes into fourth, which mode 5 reads as the holder of the
        // current AppScreen.
        mode = 5
        fourth = screenState
        first = userPreferences
        second = secondaryState
        third = tertiaryState
    }

    constructor(sessionsState: d2_2, colors: AppColors, viewModel: AccountViewModel, currentSessionState: d2_2) {
        // Mode 2 instance. The sessions state goes to second and the current session id state to
        // fourth.
        mode = 2
        second = sessionsState
        third = colors
        first = viewModel
        fourth = currentSessionState
    }

    constructor(onProfileClick: xa.a_2<*>, userPreferences: UserPreferences, passwordState: v0_2, dialogState: v0_2) {
        // Mode 1 instance. passwordState is stored in fourth and dialogState in third, the reverse
        // of the parameter order, and mode 1 reads them back the same way.
        mode = 1
        first = onProfileClick
        second = userPreferences
        fourth = passwordState
        third = dialogState
    }
}
