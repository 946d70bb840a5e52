/*
 * Draws one fixed piece of Compose UI chosen by an integer index: dialog button labels, a contact
 * row, a header, getting-started cards, FAQ rows, an empty-state message or a snackbar. Callers
 * invoke an instance with a scope, a composer and changed flags, and invoke hands all three to the
 * stored content lambda. Both values are set at construction, so an instance draws the same branch
 * on every call, and theme supplies every color except the header icon tint. Index 8 and any index
 * outside 0..9 need a SnackbarData scope, or the cast throws ClassCastException.
 */
package app.filebrowser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Inbox
import androidx.compose.material.icons.filled.SupportAgent
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nodes.BravolixColors as AppColors
import app.ui.components.HelpCard
import help.GettingStartedItemContent
import help.HelpContent.FaqItemRow
import help.HelpContent.faqItems
import help.HelpContent.gettingStartedItems

// Content lambdas of the support screen and its dialogs, selected by screenIndex.
class SupportScreenContent(val theme: AppColors, val screenIndex: Int) : Function3<Any?, Composer, Int, Unit> {
    /**
     * The scope argument is read only by the snackbar branches; every other branch ignores it.
     * composer and changed go to the composable content below.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(scope, composer, changed)
    }

    /**
     * The when reads screenIndex on each composition, so exactly one branch emits UI. Only the
     * snackbar branches read scope.
     */
    private val content: @Composable (Any?) -> Unit = { scope ->
        when (screenIndex) {
            // Indices 0, 2 and 3 emit identical Cancel labels as separate branches, so a change to
            // one label must be repeated in the other two.
            0 -> { Text("Cancel", color = theme.textSecondary) }
            // Retry uses theme.accent rather than textSecondary, which sets it apart from the
            // Cancel labels.
            1 -> { Text("Retry", color = theme.accent) }
            2 -> { Text("Cancel", color = theme.textSecondary) }
            3 -> { Text("Cancel", color = theme.textSecondary) }
            4 -> {
                // Contact support row
                Row(
                    modifier = Modifier.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A 20dp icon centred in this 40dp tile leaves (40 - 20) / 2 = 10dp around it,
                    // on a background of accent at 12% alpha.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(theme.accent.copy(alpha = 0.12f)),
                        contentAlignment = Alignment.Center
                    ) {
                        // contentDescription is null, so accessibility services skip the icon. The
                        // text beside it carries the meaning.
                        Icon(
                            imageVector = Icons.Filled.Email,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = theme.accent
                        )
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                    // weight(1f) comes from the Row scope and gives this column whatever width
                    // remains after the 40dp tile and the 12dp spacer.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = "Email Support",
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            color = theme.textPrimary
                        )
                        // The address is drawn at 12sp in accent color under the 14sp title, so it
                        // reads as the secondary line.
                        Text(
                            text = "support@mail.example",
                            fontSize = 12.sp,
                            color = theme.accent
                        )
                    }
                }
            }
            5 -> {
                // Header with gradient icon
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The 60dp circle is filled by a linearGradient from accent to
                    // accentSecondary. With default offsets it runs diagonally from top-left to
                    // bottom-right.
                    Box(
                        modifier = Modifier
                            .size(60.dp)
                            .clip(CircleShape)
                            .background(Brush.linearGradient(listOf(theme.accent, theme.accentSecondary))),
                        contentAlignment = Alignment.Center
                    ) {
                        // The tint is fixed to white rather than taken from theme, so the icon
                        // stays in the same color whatever colors the gradient has.
                        Icon(
                            imageVector = Icons.Filled.SupportAgent,
                            contentDescription = null,
                            modifier = Modifier.size(30.dp),
                            tint = Color.White
                        )
                    }
                    Spacer(modifier = Modifier.height(12.dp))
                    Text(
                        text = "Help & Support",
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        color = theme.textPrimary
                    )
                    // A 4dp gap here, against 12dp above the title, keeps the subtitle grouped
                    // with the title rather than the icon.
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = "Everything you need to get started",
                        fontSize = 13.sp,
                        color = theme.textMuted
                    )
                }
            }
            // Emits a label and a column as siblings with no wrapping container, so how they stack
            // depends on the layout the caller puts this content in.
            6 -> {
                Text(
                    text = "Getting Started",
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = theme.textMuted,
                    modifier = Modifier.padding(bottom = 4.dp)
                )

                // Getting Started guide items
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // One HelpCard per item, in list order, with 8dp between cards. An empty list
                    // leaves only the label.
                    gettingStartedItems.forEach { item ->
                        HelpCard(modifier = Modifier.fillMaxWidth()) {
                            GettingStartedItemContent(item = item, theme = theme)
                        }
                    }
                }
            }
            7 -> {
                Text(
                    text = "Frequently Asked Questions",
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = theme.textMuted,
                    modifier = Modifier.padding(bottom = 4.dp)
                )

                // FAQ Accordion items
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    // FaqItemRow receives currentComposer and a changed value of 0, so none of its
                    // arguments is flagged as unchanged. Rows are 6dp apart, tighter than the 8dp
                    // guide cards.
                    faqItems.forEach { item ->
                        FaqItemRow(item, currentComposer, 0)
                    }
                }
            }
            // scope must be SnackbarData here. Any other value, including null, makes the cast
            // throw ClassCastException.
            8 -> {
                Snackbar(
                    scope as SnackbarData,
                    containerColor = theme.card,
                    contentColor = theme.textPrimary
                )
            }
            // The 48dp top padding pushes the empty state down from the content above, and
            // spacedBy(8.dp) separates the icon and both texts.
            9 -> {
                // Empty state
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 48.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        imageVector = Icons.Filled.Inbox,
                        contentDescription = null,
                        tint = theme.textMuted,
                        modifier = Modifier.size(48.dp)
                    )
                    Text(
                        text = "No accounts connected",
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        color = theme.textSecondary
                    )
                    // The hint is 13sp in textMuted, below the 15sp textSecondary heading.
                    Text(
                        text = "Connect Google Drive or OneDrive above",
                        fontSize = 13.sp,
                        color = theme.textMuted
                    )
                }
            }
            else -> {
                // The fallback draws the same snackbar as index 8, so an index below 0 or above 9
                // also needs a SnackbarData scope.
                Snackbar(
                    scope as SnackbarData,
                    containerColor = theme.card,
                    contentColor = theme.textPrimary
                )
            }
        }
    }
}
