/*
 * Builds the composable content for the plans and checkout screens, with each `selector` value
 * picking one of six layouts, and the last branch handling every value above 4. The three
 * constructor fields carry that layout's inputs: colors, states, callbacks or a list. `invoke`
 * takes the scope, the `Composer` and the `changed` int from the caller. Branches that emit layout
 * nodes follow the same order: start the node, create or reuse it, set its measure policy,
 * composition locals, key hash and modifier, emit its children, then close it with `end(true)`.
 * Remembered values such as callbacks and offset lambdas are read from the composer's slot and
 * rebuilt only when that slot holds the empty sentinel or, in branch 1, when the view model
 * changes.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import animation.AnimatedVisibilityScope
import animation.EnterExitTransitions
import animationcore.AnimationSpecs
import arrows.ArrowIcons
import coil.ImageLoader
import coil.compose.AsyncImageKt
import coil.request.ImageRequest
import components.ContentLambda
import composition.ComposableLambdas
import draw.Clipping
import graphics.Color
import graphics.LinearGradient
import graphics.Shapes
import graphics.SolidColor
import helpers.ComposeHelpers
import icons.IconCache
import layout.BoxPolicies
import layout.RowPolicies
import layout.RowScope
import layout.SpacedArrangement
import layout.Spacers
import lazylist.LazyItemScope
import material.ButtonDefaults
import material.Buttons
import material.Icons
import material.ProgressIndicators
import material.Texts
import motion.OffsetLambda
import node.UiNodeOps
import plans.PlansComposables
import plans.PlansViewModel
import runtime.Composer
import runtime.ComposerImpl
import runtime.MutableState
import runtime.NodeUpdater
import runtime.RememberSentinel
import runtime.State
import shape.RoundedCornerShapes
import style.TextAlign
import text.FontWeight
import theme.AppColors
import ui.Alignments
import ui.ModifierCompanion
import ui.ModifierMaterializer
import units.TextUnits
import vector.ImageVector
import vector.ImageVectorBuilder
import vector.LineTo
import vector.MoveTo
import vector.PathNodes
import vector.RelativeLineTo

/**
 * Composable content lambdas of the plans and checkout screens; [selector] picks which one runs.
 */
class CheckoutLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val selector: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * The three parameters are cast per branch: `p1` to the scope the caller provides, `p2` to the
     * `Composer`, and `p3` to the `changed` bit flags. Every branch returns `Unit`. A cast fails
     * with `ClassCastException` if the fields do not match the types that branch expects.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Remembered slots are compared by identity against this sentinel. A match means nothing
        // has been stored yet, so the value must be created and written back.
        val empty = RememberSentinel.EMPTY
        // Every modifier chain in this method starts from this empty companion modifier.
        val baseModifier = ModifierCompanion.INSTANCE
        when (selector) {
            0 -> {
                // Header: logo wordmark next to a thin progress bar
                val colors = first as AppColors
                val context = second as Context
                val loader = third as ImageLoader
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                p3 as Int
                val background = androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.d_2.c, colors.background, Shapes.rectangle
                )
                // The outer box centers its single child, the row built below.
                val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.center, false)
                val impl = composer as ComposerImpl
                val boxKeyHash = impl.compositeKeyHash
                val boxLocals = impl.currentCompositionLocalMap()
                val boxModifier = ModifierMaterializer.materialize(background, composer)
                val nodeConstructor = UiNodeOps.nodeConstructor
                // The row's `startReusableNode` below nests inside this box, so the row becomes
                // the box's child. Each start needs one `end(true)`: the two calls after the
                // indicator close the row first, then the box.
                impl.startReusableNode()
                // The node is created only on first insertion. On recomposition the existing node
                // is reused and only the setters below update it.
                if (impl.inserting) {
                    impl.createNode(nodeConstructor)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = UiNodeOps.setMeasurePolicy
                NodeUpdater.set(boxPolicy, composer, setMeasurePolicy)
                val setLocals = UiNodeOps.setResolvedCompositionLocals
                NodeUpdater.set(boxLocals, composer, setLocals)
                val setKeyHash = UiNodeOps.setCompositeKeyHash
                // The key hash is written only when the node is new or the remembered hash
                // differs, so an unchanged hash costs no update.
                if (impl.inserting || impl.rememberedValue() != boxKeyHash) {
                    ComposeHelpers.applyCompositeKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
                }
                val setModifier = UiNodeOps.setModifier
                NodeUpdater.set(boxModifier, composer, setModifier)
                // The row separates the logo and the progress bar by a spacing of 28 and centers
                // both vertically.
                val rowPolicy = RowPolicies.rowMeasurePolicy(
                    SpacedArrangement(28), Alignments.centerVertically, composer, 54
                )
                val rowKeyHash = impl.compositeKeyHash
                val rowLocals = impl.currentCompositionLocalMap()
                val rowModifier = ModifierMaterializer.materialize(baseModifier, composer)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeConstructor)
                } else {
                    impl.useNode()
                }
                NodeUpdater.set(rowPolicy, composer, setMeasurePolicy)
                NodeUpdater.set(rowLocals, composer, setLocals)
                if (impl.inserting || impl.rememberedValue() != rowKeyHash) {
                    ComposeHelpers.applyCompositeKeyHash(rowKeyHash, impl, rowKeyHash, setKeyHash)
                }
                NodeUpdater.set(rowModifier, composer, setModifier)
                // The image is requested from an asset file path through the `ImageLoader` passed
                // in as `third`, so this branch reuses that loader.
                AsyncImageKt.AsyncImage_QgsmV_s(
                    ImageRequest.Builder(context)
                        .data("file:///android_asset/logo/BRAVOLIX-WORDMARK-BLACK.svg").build(),
                    "Brightleaf", loader,
                    androidx.compose.foundation.layout.d_2.g(baseModifier, 32), null, null, null, null, 0.0f, null, 0,
                    false, null, composer, 3120, 0, 8176,
                )
                val accent = colors.accent
                // The track is the accent color at 12% alpha, so the accent-colored bar stands out
                // against a faded version of the same hue.
                val track = Color.withAlpha(accent, 0.12f)
                // The indicator is clipped to a rounded shape and drawn in the accent over the
                // faded track.
                ProgressIndicators.linearProgressIndicator(
                    Clipping.clip(
                        androidx.compose.foundation.layout.d_2.g(
                            androidx.compose.foundation.layout.d_2.o(baseModifier, 120), 2
                        ), RoundedCornerShapes.percent(1)
                    ), accent, track, 0, 0.0f, composer, 0
                )
                // Closes the row. The next call closes the box.
                impl.end(true)
                impl.end(true)
                return Unit
            }
            1 -> {
                // Error message with a retry button when the plans fail to load
                val colors = first as AppColors
                val viewModel = second as PlansViewModel
                val error = third as State<*>
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // This is the recomposition skip check. If the masked bits of `changed` equal 16
                // and the composer reports skipping, the whole group is skipped and nothing is
                // emitted. For example, `changed` = 0x10 gives 0x10 and 0x11 = 16, which can skip.
                // `changed` = 0x11 gives 17, which always recomposes.
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val modifier = androidx.compose.foundation.layout.c_2.k(
                    androidx.compose.foundation.layout.d_2.e(baseModifier, 1.0f), 0.0f, 32, 1
                )
                // The row spaces the message and the retry button by 16 and centers them
                // vertically.
                val rowPolicy = RowPolicies.rowMeasurePolicy(
                    SpacedArrangement(16), Alignments.centerVertically, composer, 54
                )
                val impl = composer as ComposerImpl
                val keyHash = impl.compositeKeyHash
                val locals = impl.currentCompositionLocalMap()
                val rowModifier = ModifierMaterializer.materialize(modifier, composer)
                val nodeConstructor = UiNodeOps.nodeConstructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeConstructor)
                } else {
                    impl.useNode()
                }
                NodeUpdater.set(rowPolicy, composer, UiNodeOps.setMeasurePolicy)
                NodeUpdater.set(locals, composer, UiNodeOps.setResolvedCompositionLocals)
                val setKeyHash = UiNodeOps.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeHelpers.applyCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                NodeUpdater.set(rowModifier, composer, UiNodeOps.setModifier)
                // A null error value falls back to the default message. A non-null value is shown
                // as is.
                val value = error.value as String?
                val message = value ?: "Failed to load plans"
                Texts.text(
                    message, null, colors.textSecondary, TextUnits.sp(13), null, null, 0L, TextAlign(3), 0L, 0,
                    false, 0, 0, null, composer, 3072, 0, 130546,
                )
                // The retry callback is built from the view model and kept in the slot. It is
                // rebuilt only when `changed(viewModel)` reports a different instance or the slot
                // is still empty. Otherwise the stored lambda is reused across recompositions.
                val viewModelChanged = impl.changed(viewModel)
                var retry = impl.rememberedValue()
                if (viewModelChanged || retry === empty) {
                    retry = coil.decode.a_2(viewModel, 3)
                    impl.updateRememberedValue(retry)
                }
                val onRetry = retry as Function0<*>
                // The button colors are the accent at 12% alpha and the full accent. The button
                // content comes from `PlansComposables.retryContent`, not from this lambda.
                Buttons.button(
                    onRetry, null, false, null,
                    ButtonDefaults.buttonColors(
                        Color.withAlpha(colors.accent, 0.12f), colors.accent, 0L, 0L, composer, 12
                    ), null, null, null, PlansComposables.retryContent, composer, 805306368, 494,
                )
                // A single `end(true)` closes the one row node opened in this branch.
                impl.end(true)
                return Unit
            }
            2 -> {
                // Pay button: gradient background, spinner while loading, else the payment provider label
                val colors = first as AppColors
                val accentAlt = colors.accentAlt
                val loading = second as MutableState<*>
                val paymentMethod = third as MutableState<*>
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val fill: FillElement = androidx.compose.foundation.layout.d_2.c
                // `loading` is read here to choose the brush and read again for the content choice
                // below. Both reads happen in the same composition.
                val isLoading = loading.value as Boolean
                val accent = colors.accent
                val brush: LinearGradient
                // When not loading, the gradient runs from accent to accentAlt between the points
                // built from (0, 0) and (+infinity, 0). When loading, the same stops are used at
                // 50% alpha, which dims the button while the spinner shows.
                if (!isLoading) {
                    val stops = listOf(Color(accent), Color(accentAlt))
                    val start = android.support.v4.media.session.b_2.b(0.0f, 0.0f)
                    val end = android.support.v4.media.session.b_2.b(Float.POSITIVE_INFINITY, 0.0f)
                    brush = LinearGradient(stops, start, end)
                } else {
                    val stops = listOf(Color(Color.withAlpha(accent, 0.5f)), Color(Color.withAlpha(accentAlt, 0.5f)))
                    val start = android.support.v4.media.session.b_2.b(0.0f, 0.0f)
                    val end = android.support.v4.media.session.b_2.b(Float.POSITIVE_INFINITY, 0.0f)
                    brush = LinearGradient(stops, start, end)
                }
                val background = androidx.compose.foundation.a_2.a(fill, brush)
                // The box centers whichever child follows: the spinner or the label.
                val boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.center, false)
                val impl = composer as ComposerImpl
                val keyHash = impl.compositeKeyHash
                val locals = impl.currentCompositionLocalMap()
                val boxModifier = ModifierMaterializer.materialize(background, composer)
                val nodeConstructor = UiNodeOps.nodeConstructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeConstructor)
                } else {
                    impl.useNode()
                }
                NodeUpdater.set(boxPolicy, composer, UiNodeOps.setMeasurePolicy)
                NodeUpdater.set(locals, composer, UiNodeOps.setResolvedCompositionLocals)
                val setKeyHash = UiNodeOps.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    ComposeHelpers.applyCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                NodeUpdater.set(boxModifier, composer, UiNodeOps.setModifier)
                // Each alternative sits in a replace group with its own fixed key. When `loading`
                // toggles, the spinner's and the label's slots are replaced, not mixed. Each group
                // is closed with `end(false)` because it is a group, not a node.
                if (loading.value as Boolean) {
                    impl.startReplaceGroup(1243572732)
                    val spinnerColor = Color.black
                    ProgressIndicators.circularProgressIndicator(
                        androidx.compose.foundation.layout.d_2.k(baseModifier, 20), spinnerColor, 2, 0L, 0,
                        composer, 438, 24,
                    )
                    impl.end(false)
                } else {
                    impl.startReplaceGroup(1243736195)
                    // Only the exact string "PAYPAL" selects the first provider name. Any other
                    // value, including null, shows the second name.
                    val label = "Continue with " +
                        (if (paymentMethod.value as String? == "PAYPAL") "PayPal" else "Razorpay")
                    val weight = FontWeight.bold
                    Texts.text(
                        label, null, 0L, TextUnits.sp(15), weight, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 199680, 0, 131030,
                    )
                    impl.end(false)
                }
                // Closes the gradient box opened in this branch.
                impl.end(true)
                return Unit
            }
            3 -> {
                // Expand/collapse toggle for a list of more than three entries
                val colors = first as AppColors
                val items = second as List<*>
                val expanded = third as MutableState<*>
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Same skip check as above: masked bits equal to 16 plus a skipping composer skip
                // the group.
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val icon: ImageVector
                // The arrow points up while expanded and down while collapsed.
                if (expanded.value as Boolean) {
                    // The up arrow is built once as a 24 by 24 vector from a closed path with a
                    // solid black fill. It is then stored in `IconCache.keyboardArrowUp`, so later
                    // compositions reuse the cached instance.
                    var cached = IconCache.keyboardArrowUp
                    if (cached == null) {
                        val builder = ImageVectorBuilder(
                            "Filled.KeyboardArrowUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                        )
                        val fillColor = SolidColor(Color.black)
                        val path = ArrayList<Any>(32)
                        path.add(MoveTo(7.41f, 15.41f))
                        path.add(LineTo(12.0f, 10.83f))
                        path.add(RelativeLineTo(4.59f, 4.58f))
                        path.add(LineTo(18.0f, 14.0f))
                        path.add(RelativeLineTo(-6.0f, -6.0f))
                        path.add(RelativeLineTo(-6.0f, 6.0f))
                        path.add(PathNodes.close)
                        ImageVectorBuilder.addPath(builder, path, fillColor)
                        cached = builder.build()
                        IconCache.keyboardArrowUp = cached
                    }
                    icon = cached
                } else {
                    // The down arrow comes from `ArrowIcons` without local caching.
                    icon = ArrowIcons.keyboardArrowDown()
                }
                val accent = colors.accent
                // The icon and the text share the accent color. A spacer of 4 separates them.
                Icons.icon(icon, null, androidx.compose.foundation.layout.d_2.k(baseModifier, 14), accent, composer, 432, 0)
                Spacers.spacer(androidx.compose.foundation.layout.d_2.o(baseModifier, 4), composer)
                // When collapsed, the count covers the entries beyond the first three. With 5
                // items the text reads "Show 2 more". When expanded, it reads "Show less".
                Texts.text(
                    if (expanded.value as Boolean) "Show less"
                    else ComposeHelpers.concat("Show ", items.size - 3, " more"),
                    null, colors.accent, TextUnits.sp(12), null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058,
                )
                // This branch emits its icon, spacer and text directly into the caller's row scope
                // without opening a node, so no `end` call comes before the return.
                return Unit
            }
            4 -> {
                // Content that fades and slides in when shown
                val visible = first as MutableState<*>
                val firstAction = second as Function0<*>
                val secondAction = third as Function0<*>
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val isVisible = visible.value as Boolean
                // The enter transition is a fade plus a vertical slide. Both use a 480 ms tween
                // with zero delay, so they start and finish together.
                val enter = EnterExitTransitions.fadeIn(AnimationSpecs.tween(480, 0, null, 6), 2)
                val slideSpec = AnimationSpecs.tween(480, 0, null, 6)
                val impl = composer as ComposerImpl
                // The slide offset lambda sits in an unkeyed slot. It is created with argument 13
                // only while the slot holds the sentinel and is reused on every later composition.
                var offset = impl.rememberedValue()
                if (offset === empty) {
                    offset = OffsetLambda(13)
                    impl.updateRememberedValue(offset)
                }
                // The content is a `ContentLambda` with selector 6 that carries both actions. It
                // is remembered under a fixed key, so the same instance is passed on each
                // recomposition. Only `isVisible` changes what is shown.
                androidx.compose.animation.a_2.b(
                    isVisible, null, enter.plus(EnterExitTransitions.slideInVertically(slideSpec, offset as Function1<*, *>)),
                    null, null,
                    ComposableLambdas.remember(2009110537, ContentLambda(6, firstAction, secondAction), impl),
                    impl, 196992, 26,
                )
                return Unit
            }
            else -> {
                // Same transition as above, slower, for the text content
                val visible = first as MutableState<*>
                val label = second as String
                val action = third as Function0<*>
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Same skip check: masked bits equal to 16 plus a skipping composer skip the
                // group.
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val isVisible = visible.value as Boolean
                // These transitions use 540 ms tweens, 60 ms longer than branch 4, for both the
                // fade and the slide.
                val enter = EnterExitTransitions.fadeIn(AnimationSpecs.tween(540, 0, null, 6), 2)
                val slideSpec = AnimationSpecs.tween(540, 0, null, 6)
                val impl = composer as ComposerImpl
                // The offset lambda here is created with argument 11 instead of 13, again only
                // when the slot still holds the sentinel.
                var offset = impl.rememberedValue()
                if (offset === empty) {
                    offset = OffsetLambda(11)
                    impl.updateRememberedValue(offset)
                }
                // The content is a `ContentLambda` with selector 5 that carries the label and its
                // action. It is remembered under its own fixed key, separate from branch 4's key.
                androidx.compose.animation.a_2.b(
                    isVisible, null, enter.plus(EnterExitTransitions.slideInVertically(slideSpec, offset as Function1<*, *>)),
                    null, null,
                    ComposableLambdas.remember(817452299, ContentLambda(5, label, action), impl),
                    impl, 196992, 26,
                )
                return Unit
            }
        }
    }
}
