package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.icons.fileIcon
import app.nodes.LocalAppColors
import app.viewmodel.ChatViewModel
import com.bravolix.clientapp.data.model.AiFileCardDto

/**
 * Card for a file the AI produced. Its button asks the chat to package the file's path into a
 * download link.
 */
@Composable
fun AiFileCard(dto: AiFileCardDto, vm: ChatViewModel = viewModel()) {
    val c = LocalAppColors.current
    val context = LocalContext.current
    vm.uiState.collectAsState()
    // Once the prompt is sent, the button gives way to a notice, so one card sends it once. The
    // flag is remembered without a key, so it resets if the card leaves composition.
    val sent = remember { mutableStateOf(false) }

    Surface(
        modifier = Modifier.fillMaxWidth().padding(vertical = 3.dp),
        shape = RoundedCornerShape(12.dp),
        color = c.card,
        tonalElevation = 0.dp
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(fileIcon(), "- File", tint = c.amber, modifier = Modifier.size(16.dp))
                Spacer(Modifier.width(6.dp))
                // A blank name falls back to the last path segment, so "/out/report.csv" shows
                // "report.csv". If the path ends in '/', that segment is blank too and "file.xlsx"
                // is shown.
                Text(dto.name.ifBlank { dto.path.substringAfterLast('/').ifBlank { "file.xlsx" } },
                    color = c.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            // Integer division truncates: 1536 bytes shows "1 KB", and 1–1023 bytes shows "0 KB".
            // A size of zero or less hides the line.
            if (dto.sizeBytes > 0L) Text("${(dto.sizeBytes / 1024).toInt()} KB", color = c.textSecondary, fontSize = 11.sp)
            Spacer(Modifier.height(8.dp))
            // The path is wrapped in backticks inside the prompt text, so the model receives it as
            // a literal.
            if (!sent.value) Button(
                onClick = {
                    vm.sendPrompt("Package the file at `${dto.path}` into a shareable download link.")
                    sent.value = true
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = c.accent),
                contentPadding = PaddingValues(vertical = 6.dp)
            ) { Text("Share with...", fontSize = 12.sp, fontWeight = FontWeight.SemiBold, color = c.sendIcon) }
            else Text("Sent to AI...", color = c.textSecondary, fontSize = 11.sp)
        }
    }
}
