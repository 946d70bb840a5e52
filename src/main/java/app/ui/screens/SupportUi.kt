package app.ui.screens

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth2.textFieldColors as fieldColors
import app.nodes.BravolixColors
import app.nodes.BravolixTheme.LocalColors
import app.plan.PlanScreens
import app.ui.PlanMapper
import app.ui.StateLambda
import app.ui.ActionLambda
import com.bravolix.clientapp.data.model.TicketAttachment
import com.bravolix.clientapp.data.model.TicketDetail
import com.bravolix.clientapp.data.model.TicketMessage
import com.bravolix.clientapp.data.model.TicketSummary

// The support screens. ticketScreen shows one TicketScreen at a time; TicketScreenContent picks the
// screen's composable below.

@Suppress("UNCHECKED_CAST")
@Composable
fun ticketScreen(viewModel: SupportViewModel) {
    val context = LocalContext.current
    val screen = viewModel.screen.collectAsState()
    val ticket = viewModel.selectedTicket.collectAsState()
    val isRefreshing = viewModel.isRefreshing.collectAsState()
    val tickets = viewModel.tickets.collectAsState()
    val isSending = viewModel.isSending.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    val error = viewModel.error.collectAsState()
    val existingTicketId = viewModel.existingTicketId.collectAsState()
    // The open thread reloads every 10 s; a new screen or ticket restarts the loop.
    LaunchedEffect(screen.value, ticket.value?.id) { pollOpenThread(viewModel, screen, ticket) }
    val content = remember(viewModel, context) {
        TicketScreenContent(viewModel, context, ticket, isRefreshing, tickets, isSending, isLoading, error, existingTicketId)
    }
    AnimatedContent(
        screen.value,
        Modifier.fillMaxSize(),
        transitionSpec = PlanMapper(15) as AnimatedContentTransitionScope<TicketScreen>.() -> ContentTransform,
        label = "support",
    ) { target -> content.invoke(this, target, currentComposer, 0) }
}

/** Support home: the header, "Open new ticket" and "My tickets". */
@Composable
fun infoCard(loading: Boolean, onNewTicket: () -> Unit, onMyTickets: () -> Unit) {
    val colors = LocalColors.current
    LazyColumn(
        Modifier.fillMaxSize().background(colors.bg),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = SheetContentBuilder(colors, loading, onNewTicket, onMyTickets) as LazyListScope.() -> Unit,
    )
}

/** The support home's heading (AccountScreenContent's support item). */
@Composable
fun supportHeader(colors: BravolixColors, loading: Boolean) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text("Support", color = colors.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Text("Ask us anything: we answer in your tickets.", color = colors.textMuted, fontSize = 13.sp)
        if (loading) LinearProgressIndicator(Modifier.fillMaxWidth().padding(top = 8.dp), color = colors.accent)
    }
}

/** My tickets, newest first; a row opens its thread. */
@Composable
fun ticketList(tickets: List<TicketSummary>?, busy: Boolean, onSelect: (Int) -> Unit) {
    val colors = LocalColors.current
    LazyColumn(Modifier.fillMaxSize().background(colors.bg)) {
        item { Text("My tickets", Modifier.padding(16.dp), color = colors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold) }
        if (busy) item { LinearProgressIndicator(Modifier.fillMaxWidth(), color = colors.accent) }
        if (tickets.isNullOrEmpty()) {
            item { Text("No tickets yet", Modifier.padding(16.dp), color = colors.textMuted, fontSize = 14.sp) }
        } else {
            ticketItems(tickets, onSelect, colors)
        }
    }
}

/** One row of My tickets: subject, status and a dot for unread staff replies. */
@Composable
fun ticketSummaryItem(summary: TicketSummary, onClick: () -> Unit) {
    val colors = LocalColors.current
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(summary.subject ?: "Support Ticket", color = colors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text("#${summary.id} · ${summary.messageCount} messages", color = colors.textMuted, fontSize = 12.sp)
        }
        if (summary.hasNewAdminMessages) Spacer(Modifier.padding(end = 8.dp).size(8.dp).clip(RoundedCornerShape(4.dp)).background(colors.accent))
        statusChip(summary.status, colors)
    }
}

@Composable
private fun statusChip(status: String?, colors: BravolixColors) {
    val open = status != "closed"
    Text(
        if (open) "Open" else "Closed",
        Modifier.clip(RoundedCornerShape(8.dp)).background((if (open) colors.green else colors.textMuted).copy(alpha = 0.15f)).padding(horizontal = 8.dp, vertical = 2.dp),
        color = if (open) colors.green else colors.textMuted, fontSize = 12.sp,
    )
}

/**
 * A ticket's thread: its messages (newest at the bottom), a reply bar with an optional file while the
 * ticket is open, and Close. An attachment opens a dialog that downloads it.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ticketDetailContent(
    ticket: TicketDetail?, isSending: Boolean, isLoading: Boolean, error: String?,
    onClose: () -> Unit, onSend: (String, Uri?) -> Unit, onDownload: (Int, String) -> Unit, onClearAttachment: () -> Unit,
) {
    val colors = LocalColors.current
    val context = LocalContext.current
    val message = remember { mutableStateOf("") }
    val attachmentUri = remember { mutableStateOf<Uri?>(null) }
    val attachmentName = remember { mutableStateOf("") }
    val selected = remember { mutableStateOf<Any?>(null) }
    val confirmClose = remember { mutableStateOf(false) }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), FileNameResolver(context, attachmentUri, attachmentName, 1) as (Uri?) -> Unit)
    val open = ticket != null && ticket.status != "closed"
    Column(Modifier.fillMaxSize().background(colors.bg)) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(ticket?.subject ?: "", color = colors.textPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                if (ticket != null) Text("#${ticket.id}", color = colors.textMuted, fontSize = 12.sp)
            }
            statusChip(ticket?.status, colors)
            if (open) TextButton(onClick = { confirmClose.value = true }, enabled = !isLoading, content = { TicketButtonStyles.buttonStyle6.invoke(this, currentComposer, 0) })
        }
        if (isLoading) LinearProgressIndicator(Modifier.fillMaxWidth(), color = colors.accent)
        if (error != null) Text(error, Modifier.padding(horizontal = 16.dp), color = colors.red, fontSize = 13.sp)
        HorizontalDivider(color = colors.divider)
        LazyColumn(
            Modifier.weight(1f).fillMaxWidth(),
            contentPadding = PaddingValues(16.dp),
            reverseLayout = true,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = StateLambda(ticket, onDownload, selected, 4) as LazyListScope.() -> Unit,
        )
        if (open) {
            if (attachmentUri.value != null) {
                Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Filled.AttachFile, null, Modifier.size(16.dp), tint = colors.textSecondary)
                    Text(attachmentName.value, Modifier.weight(1f), color = colors.textSecondary, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    IconButton(onClick = { ResetTicketStateAction(attachmentUri, attachmentName, 1).invoke(); onClearAttachment() }) {
                        Icon(Icons.Filled.Close, "Remove attachment", tint = colors.textSecondary)
                    }
                }
            }
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = OpenFilePickerAction(picker, 1) as () -> Unit) { Icon(Icons.Filled.AttachFile, "Attach file", tint = colors.textSecondary) }
                OutlinedTextField(
                    message.value, { message.value = it }, Modifier.weight(1f),
                    placeholder = { TicketButtonStyles.buttonStyle12.invoke(currentComposer, 0) }, colors = fieldColors(),
                )
                IconButton(onClick = ActionLambda(onSend, message, attachmentUri, attachmentName, 4) as () -> Unit, enabled = !isSending && message.value.isNotBlank()) {
                    Icon(Icons.Filled.Send, "Send", tint = colors.accent)
                }
            }
        }
    }
    if (confirmClose.value) {
        AlertDialog(
            onDismissRequest = { confirmClose.value = false },
            confirmButton = { TextButton(onClick = { confirmClose.value = false; onClose() }, content = { TicketButtonStyles.buttonStyle7.invoke(this, currentComposer, 0) }) },
            dismissButton = { TextButton(onClick = { confirmClose.value = false }, content = { TicketButtonStyles.buttonStyle8.invoke(this, currentComposer, 0) }) },
            title = { TicketButtonStyles.buttonStyle9.invoke(currentComposer, 0) },
            text = { TicketButtonStyles.buttonStyle10.invoke(currentComposer, 0) },
        )
    }
    val attachment = selected.value as TicketAttachment?
    if (attachment != null) {
        val name = attachment.originalFilename ?: "attachment"
        AlertDialog(
            onDismissRequest = { selected.value = null },
            confirmButton = { TextButton(onClick = { selected.value = null; onDownload(attachment.id, name) }, content = { TicketButtonStyles.buttonStyle14.invoke(this, currentComposer, 0) }) },
            dismissButton = { TextButton(onClick = { selected.value = null }, content = { TicketButtonStyles.buttonStyle8.invoke(this, currentComposer, 0) }) },
            title = { Text(name) },
            text = { Text("${(attachment.sizeBytes ?: 0L) / 1024} KB · ${attachment.contentType ?: "file"}. It is saved to Downloads.") },
        )
    }
}

/** One message of a thread: staff on the left, the user's own on the right, attachments below the text. */
@Composable
fun messageBubble(message: TicketMessage, onViewAttachment: (Int, String) -> Any?, attachmentViewState: (TicketAttachment) -> Any?) {
    val colors = LocalColors.current
    val mine = message.senderType == "user"
    Column(Modifier.fillMaxWidth(), horizontalAlignment = if (mine) Alignment.End else Alignment.Start) {
        Text(message.senderLabel ?: if (mine) "You" else "Support", color = colors.textMuted, fontSize = 11.sp)
        Column(
            Modifier.padding(top = 2.dp).clip(RoundedCornerShape(12.dp)).background(if (mine) colors.accent else colors.card).padding(12.dp)
        ) {
            if (!message.body.isNullOrEmpty()) Text(message.body, color = if (mine) Color.White else colors.textPrimary, fontSize = 14.sp)
            message.attachments.orEmpty().forEach { file ->
                val name = file.originalFilename ?: "attachment"
                Row(Modifier.clickable { attachmentViewState(file) }, verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Filled.AttachFile, null, Modifier.size(16.dp), tint = if (mine) Color.White else colors.textSecondary)
                    Spacer(Modifier.width(4.dp))
                    Text(name, color = if (mine) Color.White else colors.textSecondary, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    IconButton(onClick = { onViewAttachment(file.id, name) }) {
                        Icon(Icons.Filled.Download, "Download", tint = if (mine) Color.White else colors.accent)
                    }
                }
            }
        }
    }
}

/** The new-ticket form: a banner naming the open ticket after a 409, subject, message, an optional file, Submit. */
@Suppress("UNCHECKED_CAST")
@Composable
fun ticketForm(
    isLoading: Boolean, error: String?, existingTicketId: Int?,
    onSubmit: (String, String, Uri?) -> Unit, onOpenExisting: (Int) -> Unit, onClearAttachment: () -> Unit,
) {
    val colors = LocalColors.current
    val context = LocalContext.current
    val subject = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    val attachmentUri = remember { mutableStateOf<Uri?>(null) }
    val attachmentName = remember { mutableStateOf("") }
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), FileNameResolver(context, attachmentUri, attachmentName, 0) as (Uri?) -> Unit)
    LazyColumn(
        Modifier.fillMaxSize().background(colors.bg),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        content = ContentLayoutBuilder(error, existingTicketId, onOpenExisting, colors, subject, message, picker, attachmentUri, attachmentName, isLoading, onSubmit) as LazyListScope.() -> Unit,
    )
}

@Suppress("UNCHECKED_CAST")
/** The form's file row (DashboardComposables' attach item): pick a file, or remove the picked one. */
@Composable
fun attachmentRow(colors: BravolixColors, onPick: () -> Unit, uri: MutableState<Uri?>, name: MutableState<String>) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        if (uri.value == null) {
            TextButton(onClick = onPick, content = { TicketButtonStyles.buttonStyle5.invoke(this, currentComposer, 0) })
        } else {
            Icon(Icons.Filled.AttachFile, null, Modifier.size(16.dp), tint = colors.textSecondary)
            Text(name.value, Modifier.weight(1f).padding(start = 4.dp), color = colors.textSecondary, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            IconButton(onClick = ResetTicketStateAction(uri, name, 0) as () -> Unit) { Icon(Icons.Filled.Close, "Remove attachment", tint = colors.textSecondary) }
        }
    }
}

@Suppress("UNCHECKED_CAST")
/** The form's 409 banner (DashboardComposables' conflict item): the error and a link to the ticket already open. */
@Composable
fun conflictBanner(colors: BravolixColors, error: String, existingTicketId: Int?, onOpenExisting: (Int) -> Unit) {
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(colors.red.copy(alpha = 0.1f)).padding(12.dp)) {
        Text(error, color = colors.red, fontSize = 13.sp)
        if (existingTicketId != null) {
            Column(Modifier.padding(top = 4.dp).clickable { onOpenExisting(existingTicketId) }) {
                (PlanScreens(colors, 9) as Function3<Any?, Composer, Int, Unit>)(this, currentComposer, 0)
            }
        }
    }
}
