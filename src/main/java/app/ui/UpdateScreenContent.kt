/*
 * Draws one of seven small Compose UI pieces, chosen by kind, from a shared MutableState and the
 * AppColors palette, as a lambda handed to the composition. Each call receives the Composer in p2
 * and a changed-flags Int in p3, and ignores p1. Every branch first tries to skip, then reads
 * state.value, casting it to the type that branch expects: Boolean, String or List. The branches
 * cover a download-status row, monospace text, two counted section headers, a full-width button
 * with a remembered click handler, a row holding a fixed-width bubble surface, and a fade-in
 * visibility wrapper.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import animation.AnimationSpecKt
import app.icons.ArrowIcons
import app.nodes.AppColors
import app.panels.ColorsContent
import app.widgets.ColorsStateContent
import app.widgets.ComposableContents
import font.FontFamily
import font.FontWeight
import graphics.Color
import graphics.SolidColor
import kotlin.jvm.functions.Function3
import lambdas.ComposableLambdaKt
import app.compose.Arrangement
import layout.RowKt
import layout.SpacerKt
import material.ButtonDefaults
import material.ButtonKt
import material.IconKt
import material.ProgressIndicatorKt
import material.SurfaceKt
import material.TextKt
import modifiers.ModifierExtensions
import node.ComposeUiNode
import paths.PathNodesBuilder
import runtime.Composer
import runtime.ComposerImpl
import runtime.MutableState
import runtime.NodeUpdater
import shape.RoundedCornerShapeKt
import transition.EnterExitTransitionKt
import app.auth.Alignment
import app.auth.Modifier
import ui.ModifierMaterializer
import unit.TextUnitKt
import util.CallHelpers
import vector.ImageVectorBuilder

/**
 * Composable content lambdas sharing one class; [kind] selects which content is drawn.
 */
class UpdateScreenContent(
    val colors: AppColors,
    val state: MutableState<*>,
    val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kind 6 matches no explicit case, so instances built this way always take the else branch,
     * the AnimatedVisibility wrapper.
     */
    constructor(state: MutableState<*>, colors: AppColors) : this(colors, state, 6)

    /**
     * Always returns Unit. A state.value of the wrong type for the chosen kind makes the cast
     * throw a ClassCastException instead of drawing.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifier = Modifier
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                // Skipping is allowed only when the masked flags equal 16 and the composer reports
                // skipping. For example, changed = 16 gives 16 and 0x11 = 16, so the branch may
                // skip; changed = 17 gives 17, so it always recomposes.
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                val impl = composer as ComposerImpl
                // The two outcomes open replace groups with different keys, so a change in the
                // Boolean swaps the whole row content instead of updating slots in place.
                if (state.value as Boolean) {
                    impl.startReplaceGroup(-1591130475)
                    // A 14-unit spinner in the accent colour with stroke width 2 sits before the
                    // label.
                    ProgressIndicatorKt.CircularProgressIndicator(SizeKt.size(modifier, 14f), colors.accent, 2f, 0L, 0, impl, 390, 24)
                    SpacerKt.Spacer(SizeKt.width(modifier, 6f), impl)
                    TextKt.Text("Downloading…", null, 0L, TextUnitKt.getSp(12), null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, impl, 3078, 0, 131062)
                    impl.end(false)
                } else {
                    impl.startReplaceGroup(-1590857551)
                    // The icon is built once and cached
                    var icon = ArrowIcons.systemUpdateAlt
                    // ArrowIcons.systemUpdateAlt acts as a process-wide cache: the first
                    // composition that reaches here builds the vector and stores it, and later
                    // compositions reuse the stored instance.
                    if (icon == null) {
                        // The viewport is 24 by 24, so every path coordinate below lies in that
                        // square.
                        val builder = ImageVectorBuilder("Filled.SystemUpdateAlt", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                        val fill = SolidColor(Color.Black)
                        val path = PathNodesBuilder(1)
                        // The first subpath traces a down arrow: from the tip (12,16.5) it goes to
                        // (16,12.5), (13,12.5), up the shaft to (13,3.5), across to (11,3.5), down
                        // to (11,12.5), out to (8,12.5) and back to the tip.
                        path.moveTo(12f, 16.5f)
                        path.lineToRelative(4f, -4f)
                        path.horizontalLineToRelative(-3f)
                        path.verticalLineToRelative(-9f)
                        path.horizontalLineToRelative(-2f)
                        path.verticalLineToRelative(9f)
                        path.lineTo(8f, 12.5f)
                        path.lineToRelative(4f, 4f)
                        path.close()
                        // The second subpath is a frame whose outer edge is a rounded rectangle
                        // from (1,3.5) to (23,21.5) and whose inner edge runs at y 5.49 to 19.52.
                        // It leaves a notch between x 9 and 15 at the top, where the arrow shaft
                        // enters.
                        path.moveTo(21f, 3.5f)
                        path.horizontalLineToRelative(-6f)
                        path.verticalLineToRelative(1.99f)
                        path.horizontalLineToRelative(6f)
                        path.verticalLineToRelative(14.03f)
                        path.lineTo(3f, 19.52f)
                        path.lineTo(3f, 5.49f)
                        path.horizontalLineToRelative(6f)
                        path.lineTo(9f, 3.5f)
                        path.lineTo(3f, 3.5f)
                        path.curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
                        path.verticalLineToRelative(14f)
                        path.curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                        path.horizontalLineToRelative(18f)
                        path.curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                        path.verticalLineToRelative(-14f)
                        path.curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
                        path.close()
                        // Both subpaths share one node list and one solid black fill.
                        ImageVectorBuilder.addPath(builder, path.nodes, fill)
                        icon = builder.build()
                        ArrowIcons.systemUpdateAlt = icon
                    }
                    // With a null content description, the icon has no text of its own for
                    // accessibility; the label beside it carries the meaning.
                    IconKt.Icon(icon, null, SizeKt.size(modifier, 14f), 0L, impl, 432, 8)
                    SpacerKt.Spacer(SizeKt.width(modifier, 4f), impl)
                    TextKt.Text("Update available", null, 0L, TextUnitKt.getSp(12), null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, impl, 3078, 0, 131062)
                    impl.end(false)
                }
            }
            1 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The whole String is shown at 13 sp on a 20 sp line height in the primary text
                // colour.
                val value = state.value as String
                val fontSize = TextUnitKt.getSp(13)
                val textColor = colors.textPrimary
                val lineHeight = TextUnitKt.getSp(20)
                TextKt.Text(value, null, textColor, fontSize, null, FontFamily.Monospace, 0L, null, lineHeight, 0, false, 0, 0,
                    null, composer, 3072, 6, 129970)
            }
            2 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // A three-item list gives the title "NODE FILES (3)". An empty list still shows
                // the header, as "NODE FILES (0)".
                val title = CallHelpers.concat("NODE FILES (", (state.value as List<*>).size, ")")
                val fontSize = TextUnitKt.getSp(11)
                val fontWeight = FontWeight.Bold
                val textColor = colors.textMuted
                TextKt.Text(title, PaddingKt.padding(modifier, 0f, 4f, 0f, 2f, 5), textColor, fontSize, fontWeight, null,
                    0L, null, 0L, 0, false, 0, 0, null, composer, 199728, 0, 131024)
            }
            3 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // This header matches the one above except for its 8-unit top padding, against 4,
                // which leaves more space above this section.
                val title = CallHelpers.concat("INTEGRATIONS (", (state.value as List<*>).size, ")")
                val fontSize = TextUnitKt.getSp(11)
                val fontWeight = FontWeight.Bold
                val textColor = colors.textMuted
                TextKt.Text(title, PaddingKt.padding(modifier, 0f, 8f, 0f, 2f, 5), textColor, fontSize, fontWeight, null,
                    0L, null, 0L, 0, false, 0, 0, null, composer, 199728, 0, 131024)
            }
            4 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The container uses the primary colour at 10% alpha and the content uses full
                // primary, giving a tinted button with primary-coloured label.
                val buttonColors = ButtonDefaults.buttonColors(Color.copy(colors.primary, 0.1f), colors.primary, 0L, 0L, composer, 12)
                val shape = RoundedCornerShapeKt.RoundedCornerShape(14f)
                // The chain applies full width first, then 16 units of horizontal padding, then a
                // height of 50, before styled wraps the result.
                val buttonModifier = ModifierExtensions.styled(
                    SizeKt.height(PaddingKt.padding(SizeKt.fillMaxWidth(modifier, 1f), 16f, 0f, 2), 50f)
                )
                val impl = composer as ComposerImpl
                // Remembered click handler
                var onClick = impl.rememberedValue()
                if (onClick === Composer.Empty) {
                    onClick = StateAction(state, 5)
                    impl.updateRememberedValue(onClick)
                }
                // The button label comes from ComposableContents.buttonContent, not from this
                // class.
                ButtonKt.Button(onClick as Function0<*>, buttonModifier, false, shape, buttonColors, null, null, null,
                    ComposableContents.buttonContent, impl, 805306374, 484)
            }
            5 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Full-width row node holding a fixed-width surface
                val rowModifier = SizeKt.fillMaxWidth(modifier, 1f)
                // Children are laid out from the start edge and aligned to the top.
                val measurePolicy = RowKt.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                val impl = composer as ComposerImpl
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentCompositionLocalMap
                val materialized = ModifierMaterializer.materialize(rowModifier, composer)
                val factory = ComposeUiNode.Constructor
                // startReusableNode here must be balanced by impl.end(true) at the close of this
                // branch. While inserting, a new ComposeUiNode is created; otherwise the existing
                // node is reused.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                // Measure policy, composition locals, key hash and modifier are pushed onto the
                // current node in this order, each through NodeUpdater.
                NodeUpdater.set(measurePolicy, composer, ComposeUiNode.SetMeasurePolicy)
                NodeUpdater.set(localMap, composer, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is rewritten only for a new node or when the remembered
                // value no longer equals the current hash, which avoids redundant writes.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    CallHelpers.updateCompositeKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                NodeUpdater.set(materialized, composer, ComposeUiNode.SetModifier)
                val corner = 16f
                // Three corners use radius 16 and one uses 4, giving a speech-bubble outline.
                val bubbleShape = RoundedCornerShapeKt.RoundedCornerShape(corner, corner, corner, 4f)
                val surfaceColor = colors.surface
                // requiredWidth forces 280 units regardless of the row's constraints, so the
                // bubble stays that width and the row places it at the start edge. The Surface
                // content is a ColorsStateContent over the same colours and state.
                SurfaceKt.Surface(SizeKt.requiredWidth(modifier, 280f), bubbleShape, surfaceColor, 0L, 0f, 0f, null,
                    ComposableLambdaKt.rememberComposableLambda(751952220, ColorsStateContent(colors, state, 19), composer),
                    composer, 12582918, 120)
                impl.end(true)
            }
            else -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Visibility follows the Boolean in state. Entering is a 380 ms fade-in with no
                // delay, and the content is a remembered ColorsContent lambda.
                AnimatedVisibilityKt.AnimatedVisibility(state.value as Boolean, null,
                    EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(380, 0, null, 6), 2), null, null,
                    ComposableLambdaKt.rememberComposableLambda(97459717, ColorsContent(colors, 24), composer),
                    composer, 196992, 26)
            }
        }
        // Reached by every branch that did not skip.
        return Unit
    }
}
