/*
 * Draws one of a fixed set of small Compose UI pieces, chosen by an integer given at construction.
 * The pieces include spinners, a plan-choice header, support and usage rows, plain text labels, a
 * gradient card, an empty-state message and an avatar. PlanScreens holds a palette and a selector,
 * and its invoke override sends the selector to exactly one private composable. Most colours in
 * those composables come from the palette. The class implements a composable function type taking
 * Any, so an instance can be passed wherever such a one-argument composable lambda is expected.
 * None of the pieces attaches a click handler; they only draw.
 */
package app.plan

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Stars
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.filled.ConfirmationNumber
import androidx.compose.material.icons.filled.DataUsage
import androidx.compose.material.icons.filled.Person
import app.nodes.BravolixColors as AppColors
import app.sections.SectionContents
import app.support.PageComposables

/**
 * Both properties are fixed for the life of an instance, so one instance always draws the same
 * piece. palette supplies the themed colours, and selector picks the branch in invoke.
 */
class PlanScreens(val palette: AppColors, val selector: Int) : @Composable (Any) -> Unit {
    @Composable
    private fun loadingIndicator() = Box(Modifier.fillMaxWidth().height(80.dp), contentAlignment = Alignment.Center) {
        // The 24 dp spinner with a 2 dp stroke is centred in an 80 dp tall, full-width box, so the
        // space it takes comes from the box, not from the spinner.
        CircularProgressIndicator(modifier = Modifier.size(24.dp), color = palette.accent, strokeWidth = 2.dp)
    }
    @Composable
    private fun heroBlock() = Column(Modifier.fillMaxWidth().padding(bottom = 8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // Background and border use the same 50 dp rounded shape. Compose clamps that radius to
        // half the pill's height, which gives fully round ends. Padding comes after the border in
        // the chain, so the border wraps the padded content.
        Row(
            Modifier.background(palette.accentSecondary.copy(alpha = 0.08f), RoundedCornerShape(50.dp))
                .border(1.dp, palette.accentSecondary.copy(alpha = 0.22f), RoundedCornerShape(50.dp))
                .padding(horizontal = 12.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon and the badge text share a literal tint rather than a palette colour, so
            // they do not change when the palette does.
            Icon(Icons.Filled.Stars, contentDescription = null, modifier = Modifier.size(12.dp), tint = Color(0xFFA78BFA))
            Text("Welcome to Vantora", color = Color(0xFFA78BFA), fontSize = 11.sp, fontFamily = FontFamily.Monospace)
        }
        Spacer(Modifier.height(16.dp))
        Text("Choose your plan", color = palette.textPrimary, fontSize = 26.sp, fontWeight = FontWeight.ExtraBold)
        Spacer(Modifier.height(6.dp))
        // The 16 dp horizontal padding keeps the centred subtitle off the edges when it wraps onto
        // several lines.
        Text("You can always upgrade later. Start free \u2014 no credit card required.", modifier = Modifier.padding(horizontal = 16.dp), color = palette.textSecondary, fontSize = 13.sp, textAlign = TextAlign.Center)
    }
    @Composable
    private fun largeLoadingIndicator() = Box(Modifier.fillMaxWidth().padding(vertical = 48.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(32.dp), color = palette.accent)
    }
    /**
     * Secondary text at half alpha, full width and centred, so it reads as a faint footnote under
     * the plan content.
     */
    @Composable
    private fun footerNote() = Text("All plans include the Vantora Android App + Web App \u00b7 Storage limited by your hardware \u00b7 Cancel anytime", modifier = Modifier.fillMaxWidth().padding(top = 4.dp), color = palette.textSecondary.copy(alpha = 0.5f), fontSize = 11.sp, fontFamily = FontFamily.Monospace, textAlign = TextAlign.Center)
    @Composable
    private fun cancelButton() = Text("Cancel", color = palette.textSecondary)
    @Composable
    private fun supportSection() = Row(Modifier.padding(20.dp), verticalAlignment = Alignment.CenterVertically) {
        // clip comes before background, so the gradient fills only the rounded 12 dp tile. With
        // the order reversed, the gradient would paint square corners.
        Box(
            Modifier.size(44.dp).clip(RoundedCornerShape(12.dp))
                .background(Brush.linearGradient(listOf(Color(0xFF059669), Color(0xFF0284C7)))),
            contentAlignment = Alignment.Center
        ) {
            Icon(Icons.Filled.List, contentDescription = null, modifier = Modifier.size(22.dp), tint = Color.White)
        }
        Spacer(Modifier.width(16.dp))
        // weight is reachable because this Column sits in the Row's scope. It gives the two text
        // lines all the width left after the 44 dp tile and the 16 dp spacer.
        Column(Modifier.weight(1f)) {
            Text("My tickets", color = palette.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            Text("View your support history", color = palette.textMuted, fontSize = 12.sp)
        }
    }
    @Composable
    private fun viewExistingTicket() = Text("View existing ticket", color = palette.accent, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    @Composable
    private fun newTicketSection() = Row(Modifier.padding(20.dp), verticalAlignment = Alignment.CenterVertically) {
        // Same tile layout as supportSection, but the gradient runs between two palette colours
        // instead of literal ones.
        Box(
            Modifier.size(44.dp).clip(RoundedCornerShape(12.dp))
                .background(Brush.linearGradient(listOf(palette.accent, palette.accentSecondary))),
            contentAlignment = Alignment.Center
        ) {
            Icon(Icons.Filled.ConfirmationNumber, contentDescription = null, modifier = Modifier.size(22.dp), tint = Color.White)
        }
        Spacer(Modifier.width(16.dp))
        Column(Modifier.weight(1f)) {
            Text("Open new ticket", color = palette.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            Text("Submit a new support request", color = palette.textMuted, fontSize = 12.sp)
        }
    }
    @Composable
    private fun keepPlanButton() = Text("Keep Plan", color = palette.textSecondary)
    @Composable
    private fun usageSection() = Row(verticalAlignment = Alignment.CenterVertically) {
        // The 20 dp icon is centred vertically against the two-line text column beside it, with an
        // 8 dp gap.
        Icon(Icons.Filled.DataUsage, contentDescription = null, modifier = Modifier.size(20.dp), tint = palette.accent)
        Spacer(Modifier.width(8.dp))
        Column {
            Text("Usage & Plan", color = palette.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.ExtraBold)
            Text("Your storage usage and subscription details.", color = palette.textSecondary, fontSize = 13.sp)
        }
    }
    @Composable
    private fun cancelSubscriptionButton() = Text("Cancel subscription", color = palette.red.copy(alpha = 0.7f), fontSize = 12.sp)
    @Composable
    private fun aboutDialogBody() = PageComposables.titledBanner("ABOUT VANTORA") { SectionContents(palette, 16)(this) }
    @Composable
    private fun forgotPasswordButton() = Text("Forgot password?", color = palette.accent, fontSize = 13.sp)
    @Composable
    private fun createAccountButton() = Text("Create one", color = palette.accent, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    @Composable
    private fun signInButton() = Text("Sign in", color = palette.accent, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    @Composable
    private fun logOutButton() = Text("Log out", color = palette.red, fontSize = 12.sp)
    @Composable
    private fun usagePlanCard() = Box(
        Modifier.fillMaxSize().clip(RoundedCornerShape(12.dp))
            .background(Brush.horizontalGradient(listOf(palette.accent, palette.accentSecondary))),
        contentAlignment = Alignment.Center
    ) {
        Text("View Usage & Plan", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
    @Composable
    private fun emptyStateContent() = Column(Modifier.fillMaxWidth().padding(top = 40.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text("\u2728", fontSize = 32.sp)
        Text("Find files, upload, download, check nodes, view usage.", color = palette.textSecondary, fontSize = 14.sp, textAlign = TextAlign.Center)
        // The second hint line uses the same colour as the line above at half alpha and a smaller
        // size, so it reads as secondary.
        Text("Just ask \u2014 I'll handle the rest.", color = palette.textSecondary.copy(alpha = 0.5f), fontSize = 12.sp)
    }
    @Composable
    private fun tryAgainButton() = Text("Try again", color = palette.accent, fontSize = 12.sp)
    @Composable
    private fun retryButton() = Text("Retry", color = palette.accent, fontSize = 12.sp)
    /**
     * Carries its own 20 dp horizontal padding, so it lines up with rows that pad themselves by 20
     * dp, such as supportSection.
     */
    @Composable
    private fun quickActionsHeader() = Text("Quick Actions", modifier = Modifier.padding(horizontal = 20.dp), color = palette.textSecondary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
    @Composable
    private fun cancelUploadButton() = Text("Cancel", color = palette.textSecondary)
    @Composable
    private fun cancelSignInButton() = Text("Cancel", color = palette.textSecondary)
    @Composable
    private fun avatarIcon() = Box(Modifier.size(72.dp).background(palette.highlight.copy(alpha = 0.15f), CircleShape), contentAlignment = Alignment.Center) {
        Icon(Icons.Filled.Person, contentDescription = null, modifier = Modifier.size(40.dp), tint = palette.highlight)
    }
    @Composable
    private fun cancelTicketButton() = Text("Cancel", color = palette.textSecondary)

    // Renders the content chosen by selector; the scope is the caller's layout or item scope.
    @Composable
    override operator fun invoke(scope: Any) { when (selector) {
    // Selectors 4 to 7 and 17 all render cancelButton. Any value outside 0 to 28, negatives
    // included, falls to else, which also renders cancelButton, so an unexpected selector never
    // throws. Branches 25, 26 and 28 call separately named functions whose output matches
    // cancelButton. No branch reads the scope argument.
    0 -> loadingIndicator()
    1 -> heroBlock()
    2 -> largeLoadingIndicator()
    3 -> footerNote()
    4 -> cancelButton()
    5 -> cancelButton()
    6 -> cancelButton()
    7 -> cancelButton()
    8 -> supportSection()
    9 -> viewExistingTicket()
    10 -> newTicketSection()
    11 -> keepPlanButton()
    12 -> usageSection()
    13 -> cancelSubscriptionButton()
    // Selector 14 is the only branch that calls into other classes; every other branch draws with
    // the palette and Compose primitives alone.
    14 -> aboutDialogBody()
    15 -> forgotPasswordButton()
    16 -> logOutButton()
    17 -> cancelButton()
    18 -> createAccountButton()
    19 -> signInButton()
    // Because usagePlanCard fills its constraints, selector 20 depends on the caller giving it a
    // bounded size.
    20 -> usagePlanCard()
    21 -> emptyStateContent()
    22 -> tryAgainButton()
    23 -> retryButton()
    24 -> quickActionsHeader()
    25 -> cancelUploadButton()
    26 -> cancelSignInButton()
    27 -> avatarIcon()
    28 -> cancelTicketButton()
    else -> cancelButton()
    } }
}
