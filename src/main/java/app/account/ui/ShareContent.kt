/*
 * Renders one of several small composable pieces of account UI from one holder of a theme, an
 * untyped State and an integer selector. Calling the instance branches on kind, and each branch
 * casts state.value to the type it expects: kind 0 and the fallback read a Boolean busy flag, and
 * kind 1 reads a List. Kinds 2 and 3 pass the same theme and state on to a SectionContent inside a
 * SectionCard. If the State's value does not match the chosen kind, the cast throws
 * ClassCastException during composition.
 */
package app.account.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import usage.SectionCard
import usage.StorageContentLambda as SectionContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import app.nodes.BravolixColors as AppColors

/** Composable content used by several account screen parts; [kind] selects which one is rendered. */
class ShareContent(
    val theme: AppColors,
    val state: State<*>,
    val kind: Int,
) {
    /**
     * Declaring invoke as an operator lets an instance be called like a composable function, as
     * content(scope).
     */
    @Composable
    operator fun invoke(scope: Any?) {
        // Any kind outside 0 to 3, such as 4 or -1, falls through to the QR branch.
        when (kind) {
            // Export button content: spinner while exporting, icon otherwise
            0 -> if (state.value as Boolean) {
                // The 16 dp spinner and 6 dp spacer match the icon and spacer widths in the idle
                // branch, so the label starts at the same place in both states.
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = theme.accent,
                    strokeWidth = 2.dp,
                )
                Spacer(Modifier.width(6.dp))
                Text("Exporting\u2026", fontSize = 13.sp)
            } else {
                Icon(Icons.Default.Download, contentDescription = null, modifier = Modifier.size(16.dp))
                Spacer(Modifier.width(6.dp))
                Text("Export", fontSize = 13.sp)
            }
            // Header of the session list with a badge counting the sessions
            1 -> Row(
                modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 16.dp, bottom = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    "ACTIVE SESSIONS",
                    modifier = Modifier.weight(1f),
                    color = theme.textMuted,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 1.5.sp,
                )
                // With an empty list only the header text shows and no badge is drawn.
                if ((state.value as List<*>).isNotEmpty()) {
                    Box(
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(theme.accentBackground.copy(alpha = 0.15f))
                            .border(1.dp, theme.accent.copy(alpha = 0.3f), CircleShape)
                            .padding(horizontal = 10.dp, vertical = 3.dp),
                    ) {
                        // The list is cast again here, so three sessions render as "3 active".
                        Text(
                            "${(state.value as List<*>).size} active",
                            color = theme.accent,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
            }
            // Kind 2 passes selector 1 and kind 3 passes selector 0, so the selector numbers do
            // not line up between the two classes.
            2 -> SectionCard { SectionContent(theme, state, 1)() }
            3 -> SectionCard { SectionContent(theme, state, 0)() }
            // QR button content: spinner while generating, label otherwise
            else -> if (state.value as Boolean) {
                // While busy, the larger spinner replaces the label entirely instead of sitting
                // beside it.
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = theme.primary,
                    strokeWidth = 2.dp,
                )
            } else {
                Text("Generate QR Code", fontWeight = FontWeight.SemiBold)
            }
        }
    }
}
