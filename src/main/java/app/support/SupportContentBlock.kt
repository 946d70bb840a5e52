package app.support

import android.content.Context
import app.composables.ComposableLambdas
import app.layout.ArrangementSpacing
import app.layout.Arrangements
import app.layout.ColumnLayouts
import app.layout.RowLayouts
import app.material.TextComposables
import app.modifiers.Alignments
import app.modifiers.EmptyModifier
import app.modifiers.ModifierMaterializer
import app.node.NodeSetters
import app.runtime.ComposeContext
import app.runtime.ComposeContextImpl
import app.runtime.Composers
import app.runtime.Updaters
import app.screens.ContentLambda
import app.text.TextWeight
import app.theme.AppColors
import app.tools.NodeHelpers
import app.ui.SectionScope
import app.util.Surfaces
import app.util.TextUnits
import app.widgets.WidgetLambda

/**
 * Support screen content; [kind] picks the section header, the contact card or the legal links.
 */
class SupportContentBlock(
    @JvmField val support: AppColors,
    @JvmField val context: Context,
    @JvmField val kind: Int
) : (SectionScope, ComposeContext, Int) -> Unit {

    /**
     * Kind 0 is the titled banner, 1 is the contact card, and every other kind is the two rows of
     * legal links.
     */
    override fun invoke(scope: SectionScope, composer: ComposeContext, changed: Int) {
        val emptyMarker = Composers.empty
        val context = this.context
        val support = this.support

        when (kind) {
            0 -> {
                // When the changed bits masked with 0x11 equal 16 and the composer is skipping,
                // the group is skipped without emitting anything.
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposeContextImpl
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                SupportSections.titledBannerBox(
                    "SUPPORT",
                    ComposableLambdas.create(-713047617, ContentLambda(10, support, context), composer),
                    composer,
                    54
                )
            }

            1 -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposeContextImpl
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // The header is 13sp with 4 bottom padding above the card; the links below use
                // 12sp.
                val headerFontSize = TextUnits.sp(13)
                val headerWeight = TextWeight.heading
                val headerColor = support.secondaryText
                val emptyModifier = EmptyModifier.instance
                TextComposables.text(
                    "Contact Support",
                    androidx.compose.foundation.layout.c_2.m(emptyModifier, 0.0f, 0.0f, 0.0f, 4f, 7),
                    headerColor,
                    headerFontSize,
                    headerWeight,
                    null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 199734, 0, 131024
                )
                val cardModifier = androidx.compose.foundation.layout.d_2.e(emptyModifier, 1.0f)
                val impl = composer as ComposeContextImpl
                // The click lambda is rebuilt only when context changed or the slot still holds
                // the empty marker. Remembered slots are read in call order, so these reads must
                // keep their order.
                val contextChanged = impl.changed(context)
                var contactClick = impl.rememberedValue()
                if (contextChanged || contactClick === emptyMarker) {
                    contactClick = coil.decode.c_2(context, 7)
                    impl.updateRememberedValue(contactClick)
                }
                // The whole full-width card is the click target, not just its text.
                Surfaces.surface(
                    androidx.compose.foundation.a_2.f(cardModifier, false, null, contactClick as () -> Unit, 7),
                    ComposableLambdas.create(1520535121, WidgetLambda(support, 4), impl),
                    impl,
                    48
                )
            }

            else -> {
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposeContextImpl
                    if (impl.getSkipping()) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                val emptyModifier = EmptyModifier.instance
                val columnModifier = androidx.compose.foundation.layout.c_2.k(
                    androidx.compose.foundation.layout.d_2.e(emptyModifier, 1.0f),
                    0.0f, 8f, 1
                )
                val columnAlignment = Alignments.columnAlignment
                val horizontalArrangement = Arrangements.horizontalDefault
                // The two link rows are spaced 6 apart inside the column.
                val columnPolicy = ColumnLayouts.measurePolicy(ArrangementSpacing(6f), columnAlignment, composer, 54)
                val impl = composer as ComposeContextImpl
                val columnKeyHash = impl.compoundKeyHash
                val columnLocals = impl.currentLocalMap()
                val columnMaterialized = ModifierMaterializer.materialize(columnModifier, composer)
                val nodeFactory = NodeSetters.constructor
                // Reuses the existing node on recomposition and creates one only while inserting.
                // The setters below run on every pass.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                Updaters.set(columnPolicy, composer, setMeasurePolicy)
                val setLocalMap = NodeSetters.setLocalMap
                Updaters.set(columnLocals, composer, setLocalMap)
                val setKeyHash = NodeSetters.setKeyHash
                // The key hash is written when inserting or when the remembered hash differs from
                // the current one.
                if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                    NodeHelpers.applyKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                Updaters.set(columnMaterialized, composer, setModifier)

                // First row: privacy policy and terms of service.
                val rowArrangement = Arrangements.rowDefault
                val rowAlignment = Alignments.rowAlignment
                val firstRowPolicy = RowLayouts.measurePolicy(rowArrangement, rowAlignment, composer, 54)
                val firstRowKeyHash = impl.compoundKeyHash
                val firstRowLocals = impl.currentLocalMap()
                val firstRowModifier = ModifierMaterializer.materialize(emptyModifier, composer)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                Updaters.set(firstRowPolicy, composer, setMeasurePolicy)
                Updaters.set(firstRowLocals, composer, setLocalMap)
                if (impl.inserting || impl.rememberedValue() != firstRowKeyHash) {
                    NodeHelpers.applyKeyHash(firstRowKeyHash, impl, firstRowKeyHash, setKeyHash)
                }
                Updaters.set(firstRowModifier, composer, setModifier)
                // Each link is 12sp in linkText and has its own remembered click lambda, keyed on
                // context.
                val privacyFontSize = TextUnits.sp(12)
                val privacyColor = support.linkText
                val privacyChanged = impl.changed(context)
                var privacyClick = impl.rememberedValue()
                if (privacyChanged || privacyClick === emptyMarker) {
                    privacyClick = coil.decode.c_2(context, 3)
                    impl.updateRememberedValue(privacyClick)
                }
                TextComposables.text(
                    "Privacy Policy",
                    androidx.compose.foundation.a_2.f(emptyModifier, false, null, privacyClick as () -> Unit, 7),
                    privacyColor,
                    privacyFontSize,
                    null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 3078, 0, 131056
                )
                val firstSeparatorFontSize = TextUnits.sp(12)
                // The separator is plain text in secondaryText with no click modifier.
                TextComposables.text(
                    "  \u00b7  ",
                    null,
                    support.secondaryText,
                    firstSeparatorFontSize,
                    null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 3078, 0, 131058
                )
                val termsFontSize = TextUnits.sp(12)
                val termsColor = support.linkText
                val termsChanged = impl.changed(context)
                var termsClick = impl.rememberedValue()
                if (termsChanged || termsClick === emptyMarker) {
                    termsClick = coil.decode.c_2(context, 4)
                    impl.updateRememberedValue(termsClick)
                }
                TextComposables.text(
                    "Terms of Service",
                    androidx.compose.foundation.a_2.f(emptyModifier, false, null, termsClick as () -> Unit, 7),
                    termsColor,
                    termsFontSize,
                    null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 3078, 0, 131056
                )
                // Closes the first row so the second row is created as a sibling inside the
                // column.
                impl.endNode(true)

                // Second row: data handling and acceptable use.
                val secondRowPolicy = RowLayouts.measurePolicy(rowArrangement, rowAlignment, composer, 54)
                val secondRowKeyHash = impl.compoundKeyHash
                val secondRowLocals = impl.currentLocalMap()
                val secondRowModifier = ModifierMaterializer.materialize(emptyModifier, composer)
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                Updaters.set(secondRowPolicy, composer, setMeasurePolicy)
                Updaters.set(secondRowLocals, composer, setLocalMap)
                if (impl.inserting || impl.rememberedValue() != secondRowKeyHash) {
                    NodeHelpers.applyKeyHash(secondRowKeyHash, impl, secondRowKeyHash, setKeyHash)
                }
                Updaters.set(secondRowModifier, composer, setModifier)
                val dataFontSize = TextUnits.sp(12)
                val dataColor = support.linkText
                val dataChanged = impl.changed(context)
                var dataClick = impl.rememberedValue()
                if (dataChanged || dataClick === emptyMarker) {
                    dataClick = coil.decode.c_2(context, 5)
                    impl.updateRememberedValue(dataClick)
                }
                TextComposables.text(
                    "Data Handling",
                    androidx.compose.foundation.a_2.f(emptyModifier, false, null, dataClick as () -> Unit, 7),
                    dataColor,
                    dataFontSize,
                    null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 3078, 0, 131056
                )
                val secondSeparatorFontSize = TextUnits.sp(12)
                TextComposables.text(
                    "  \u00b7  ",
                    null,
                    support.secondaryText,
                    secondSeparatorFontSize,
                    null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 3078, 0, 131058
                )
                val useFontSize = TextUnits.sp(12)
                val useColor = support.linkText
                val useChanged = impl.changed(context)
                var useClick = impl.rememberedValue()
                if (useChanged || useClick === emptyMarker) {
                    useClick = coil.decode.c_2(context, 6)
                    impl.updateRememberedValue(useClick)
                }
                TextComposables.text(
                    "Acceptable Use",
                    androidx.compose.foundation.a_2.f(emptyModifier, false, null, useClick as () -> Unit, 7),
                    useColor,
                    useFontSize,
                    null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 3078, 0, 131056
                )
                // Closes the second row.
                impl.endNode(true)
                // Closes the column, balancing the three startReusableNode calls.
                impl.endNode(true)
            }
        }
    }
}
