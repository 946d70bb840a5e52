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
import app.files2.FilesViewModel
import app.nodes.BravolixTheme.LocalColors as LocalAppColors
import com.bravolix.clientapp.data.model.AiFileCardDto

/**
 * Card for a file the AI found. Its button downloads the file (ScreenContentFunction kind 19 hands
 * it the FilesViewModel; no endpoint takes a chat prompt).
 */
@Composable
fun AiFileCard(dto: AiFileCardDto, vm: FilesViewModel = viewModel()) {
    val c = LocalAppColors.current
    val context = LocalContext.current
    // Once the download starts, the button gives way to a notice, so one card starts it once. The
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
                // A blank or missing name shows "file.xlsx" (the card carries no path to fall back on).
                Text(dto.filename.orEmpty().ifBlank { "file.xlsx" },
                    color = c.textPrimary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            // Integer division truncates: 1536 bytes shows "1 KB", and 1–1023 bytes shows "0 KB".
            // A size of zero or less hides the line.
            if (dto.sizeBytes > 0L) Text("${(dto.sizeBytes / 1024).toInt()} KB", color = c.textSecondary, fontSize = 11.sp)
            Spacer(Modifier.height(8.dp))
            // A null filename is passed as an empty string.
            if (!sent.value) Button(
                onClick = {
                    vm.downloadFile(context, dto.fileId, dto.filename ?: "")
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
