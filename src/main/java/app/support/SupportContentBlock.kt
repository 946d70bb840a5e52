/*
 * Composes one item of a lazy support list, chosen by kind. kind 0 wraps the contact card in a
 * banner titled SUPPORT, kind 1 puts a label above the card, and any other value shows four legal
 * links in two rows. invoke passes the scope, composer and change flags straight to the content
 * lambda. Each click handler is a SupportLink remembered against context, built with its own
 * number.
 */
package app.support

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.filebrowser.SupportScreenContent
import app.nodes.BravolixColors as AppColors
import app.ui.components.HelpCard

/**
 * Support screen content; [kind] picks the section header, the contact card or the legal links.
 */
class SupportContentBlock(
    @JvmField val support: AppColors,
    @JvmField val context: Context,
    @JvmField val kind: Int
) : Function3<LazyItemScope, Composer, Int, Unit> {

    /**
     * Entry point used by the lazy list; all rendering lives in content.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(scope, composer, changed)
    }

    /** The contact card: "Email Support" (SupportScreenContent 4); a tap writes to support. */
    @Composable
    private fun contactCard() {
        // Remembered against context, so the handler is recreated only when the context changes.
        val contactClick = remember(context) { SupportLink(context, 7) }
        HelpCard(Modifier.fillMaxWidth().clickable(onClick = contactClick)) { SupportScreenContent(support, 4).invoke(this, currentComposer, 0) }
    }

    /** A legal link: 12sp in linkText, opening its page. */
    @Composable
    private fun link(text: String, kind: Int) {
        // Each link call site keeps its own remembered handler, built with the given kind number.
        val onClick = remember(context) { SupportLink(context, kind) }
        Text(text, Modifier.clickable(onClick = onClick), color = support.linkText, fontSize = 12.sp)
    }

    /**
     * Picks the layout from kind; any kind other than 0 or 1 ends in the links branch.
     */
    private val content: @Composable LazyItemScope.() -> Unit = {
        when (kind) {
            0 -> SupportSections.titledBannerBox("SUPPORT") { contactCard() }
            1 -> {
                // Label in secondaryText with 4dp below it, placed above the same card used by
                // kind 0.
                Text("Contact Support", Modifier.padding(bottom = 4.dp), color = support.secondaryText, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                contactCard()
            }
            else -> {
                // Rows are centred and spaced 6dp apart, with 8dp of vertical padding.
                Column(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    // First row: privacy policy and terms of service.
                    Row {
                        link("Privacy Policy", 3)
                        // Middle-dot separator in secondaryText between the two links of a row.
                        Text("  \u00b7  ", color = support.secondaryText, fontSize = 12.sp)
                        link("Terms of Service", 4)
                    }
                    // Second row: data handling and acceptable use.
                    Row {
                        link("Data Handling", 5)
                        Text("  \u00b7  ", color = support.secondaryText, fontSize = 12.sp)
                        link("Acceptable Use", 6)
                    }
                }
            }
        }
    }
}
