/*
 * Renders the session-limit prompt: a sentence stating the plan's maximum, then one row per
 * session with a device icon, a label, a sign-in date and a log-out control. The caller owns
 * selectedSessionId, which this composable both reads and writes. Clicking a row's button stores
 * that session's id and calls onRevoke. After that, the row shows a spinner and every other button
 * stays disabled until the value is null again, which nothing here does.
 */
package app.auth2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.PhoneAndroid
import app.nodes.BravolixColors as AppColors
import com.bravolix.clientapp.data.model.SessionInfo

@Composable
fun SessionLimitContent(
    maxSessions: Int,
    theme: AppColors,
    sessions: List<SessionInfo>,
    selectedSessionId: MutableState<String?>,
    onRevoke: (String) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // The plural follows the number, so 1 gives "1 active session" while 0 or 3 give
        // "sessions".
        Text(
            text = "Your plan allows $maxSessions active session${if (maxSessions != 1) "s" else ""}. " +
                    "Log out of an existing session to continue.",
            color = theme.textSecondary,
            fontSize = 13.sp,
            lineHeight = 18.sp
        )
        Spacer(Modifier.height(8.dp))
        sessions.forEach { session ->
            val isSelected = selectedSessionId.value == session.id
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White.copy(alpha = 0.04f), RoundedCornerShape(10.dp))
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only a clientType of exactly "ANDROID" gets the phone icon; any other value gets
                // the globe icon.
                Icon(
                    imageVector = if (session.clientType == "ANDROID") Icons.Filled.PhoneAndroid else Icons.Filled.Language,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = theme.textSecondary
                )
                Spacer(Modifier.width(10.dp))
                // weight(1f) gives the text column the width left over after the icon and spacers,
                // which pushes the spinner or button to the row's end.
                Column(Modifier.weight(1f)) {
                    // A non-null deviceLabel wins; otherwise the fallback text uses the same
                    // "ANDROID" test as the icon.
                    Text(
                        text         = session.deviceLabel
                            ?: if (session.clientType == "ANDROID") "Android App" else "Web Browser",
                        color        = theme.textPrimary,
                        fontSize     = 13.sp,
                        fontWeight   = FontWeight.Medium
                    )
                    // take(10) keeps at most the first ten characters of createdAt; a null
                    // createdAt leaves "Signed in " with nothing after it.
                    Text(
                        text     = "Signed in ${session.createdAt?.take(10) ?: ""}",
                        color    = theme.textSecondary,
                        fontSize = 11.sp
                    )
                }
                Spacer(Modifier.width(8.dp))
                // A selected session is the one currently being logged out.
                if (isSelected) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = theme.accent,
                        strokeWidth = 2.dp
                    )
                } else {
                    // Enabled only while no id is selected, so a second revoke cannot start while
                    // one is pending. The id is set before onRevoke runs, so this row switches to
                    // the spinner on the next recomposition even if onRevoke returns at once.
                    TextButton(
                        onClick = {
                            selectedSessionId.value = session.id
                            onRevoke(session.id)
                        },
                        enabled = selectedSessionId.value == null
                    ) {
                        Text("Log out", color = theme.accent, fontSize = 12.sp)
                    }
                }
            }
        }
    }
}
