package app.chat

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import app.files2.FilesViewModel
import app.nodes.BravolixTheme.LocalColors as LocalAppColors
import com.bravolix.clientapp.data.model.AiChatMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The AI chat destination: the session's messages as bubbles with their file cards, a clear action, and the upload wizard under them. */
@Composable
fun ChatScreen(vm: ChatViewModel?, filesVm: FilesViewModel?) {
    val viewModel: ChatViewModel = vm ?: viewModel()
    val filesViewModel: FilesViewModel = filesVm ?: viewModel()
    val c = LocalAppColors.current
    val messages = viewModel.messagesFlow.collectAsState()
    val error = viewModel.errorFlow.collectAsState()
    val context = LocalContext.current
    val upload = filesViewModel.uploadProgress.collectAsState()
    // The picked file goes to the wizard and into the chat (DispatchFunction kind 5).
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { viewModel.filePicked(context, it) }
    val shown = messages.value.filter { it.visible }
    val listState = rememberLazyListState()
    // SuspendBlock kind 7: after a 150 ms pause the list scrolls to the newest message.
    LaunchedEffect(shown.size) {
        delay(150L)
        if (shown.isNotEmpty()) listState.animateScrollToItem(shown.size - 1)
    }
    // UpdateCheckCoroutine kind 2: the chat loads once, unless a load is already running.
    LaunchedEffect(Unit) {
        if (!viewModel.isLoading.value) viewModel.viewModelScope.launch { viewModel.loadChat() }
    }
    Column(Modifier.fillMaxSize().background(c.bg).padding(12.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text("AI Assistant", color = c.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
            TextButton(onClick = { viewModel.viewModelScope.launch { viewModel.clearChat() } }) { Text("Clear", color = c.accent) }
        }
        error.value?.let { ChatErrorBanner(it, viewModel) }
        LazyColumn(Modifier.weight(1f).fillMaxWidth(), listState, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(shown, key = { it.id ?: it.hashCode().toString() }) {
                ChatBubble(it, filesViewModel)
            }
        }
        // The upload wizard's step: pick a file, then a node, then its folder, then upload.
        when (UploadStates.uploadState.value) {
            UploadStep.FILE_SELECT -> if (UploadStates.selectedFile.value == null) actionButton {
                viewModel.clearWaiting()
                picker.launch("*/*")
            } else NodeChoice()
            UploadStep.FOLDER_BROWSE -> UploadStates.nodeId.value?.let { FolderPicker(it) }
            UploadStep.UPLOADING -> UploadStatusContent(upload.value, onUpload = {
                UploadStates.selectedFile.value?.let { uri ->
                    filesViewModel.uploadFile(context, uri, UploadStates.nodeId.value ?: 0,
                        UploadStates.chosenFolder.value ?: UploadStates.folderPath.value, null)
                }
            }, onClear = {
                // ClickAction kind 10: the upload progress and the wizard reset before the waiting flag clears.
                filesViewModel.resetUploadProgress()
                UploadStates.resetUploadStates()
                viewModel.clearWaiting()
            })
            UploadStep.IDLE -> {}
        }
    }
}

/** One message: user messages on the right in the accent colour, the assistant's with its file cards. */
@Composable
fun ChatBubble(message: AiChatMessage, filesVm: FilesViewModel) {
    val c = LocalAppColors.current
    val isUser = message.role == "user"
    Column(Modifier.fillMaxWidth(), horizontalAlignment = if (isUser) Alignment.End else Alignment.Start) {
        Surface(shape = RoundedCornerShape(12.dp), color = if (isUser) c.accent.copy(alpha = 0.2f) else c.card) {
            Text(message.content ?: "", color = c.textPrimary, fontSize = 14.sp, modifier = Modifier.padding(12.dp))
        }
        message.fileCards?.forEach { AiFileCard(it, filesVm) }
    }
}
