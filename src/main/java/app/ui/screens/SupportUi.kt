package app.ui.screens

import app.ui.ActionLambda
import app.ui.ClickAction
import app.ui.ValueSetter
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ConfirmationNumber
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.auth2.textFieldColors as fieldColors
import app.nodes.BravolixColors
import app.nodes.BravolixShapes
import app.nodes.BravolixTheme.LocalColors
import app.ui.components.HelpCard
import com.bravolix.clientapp.data.model.TicketAttachment
import com.bravolix.clientapp.data.model.TicketDetail
import com.bravolix.clientapp.data.model.TicketMessage
import com.bravolix.clientapp.data.model.TicketSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// The support screens, readable. TicketScreenContent.java (the AnimatedContent content), SheetContentBuilder,
// ContentLayoutBuilder, TicketBodyContent, TicketFormContent, TicketButtonStyles and the support kinds of the shared
// kind-switch classes are their compiled form; those can't compile yet, so their bodies stand here a second time
// (see the README).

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
    // PlanMapper kind 15: forward (a later screen) slides in from the right, back from the left.
    AnimatedContent(screen.value, Modifier.fillMaxSize(), transitionSpec = {
        val forward = targetState.ordinal > initialState.ordinal
        val spec = spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1))
        (slideInHorizontally(spec) { if (forward) it else -it } + fadeIn()) togetherWith
            (slideOutHorizontally(spec) { if (forward) -it else it } + fadeOut())
    }, label = "support") { target ->
        // TicketScreenContent: one screen per TicketScreen.
        when (target) {
            TicketScreen.HOME -> infoCard(isRefreshing.value, { viewModel.setScreen(TicketScreen.NEW_TICKET) }) { viewModel.showTickets() }
            TicketScreen.LIST -> ticketList(tickets.value, isSending.value) { ThreadSelectAction(viewModel, 0).invoke(it) }
            TicketScreen.THREAD -> ticketDetailContent(
                ticket.value, isSending.value, isLoading.value, error.value,
                // ClickAction kind 6: close the open ticket.
                onClose = ClickAction(6, ticket, viewModel),
                // ComposeContentLambda kind 5: reply with the text and the picked file.
                onSend = { message, uri ->
                    ticket.value?.let { viewModel.viewModelScope.launch(block = TicketAttachmentLambda(viewModel, message, uri, context, it.id, null)) }
                },
                // ScreenContentFunction kind 5: save the attachment into Downloads.
                onDownload = { id, name -> viewModel.viewModelScope.launch(Dispatchers.IO, block = SupportSuspendAction(viewModel, id, context, name, null, 1)) },
                onClearAttachment = { viewModel._attachment.value = null },
            )
            TicketScreen.NEW_TICKET -> ticketForm(
                isLoading.value, error.value, existingTicketId.value,
                // ScreenContent kind 0: open the ticket.
                onSubmit = { subject, message, uri -> viewModel.viewModelScope.launch { viewModel.createTicket(subject, message, uri, context) } },
                onOpenExisting = { ThreadSelectAction(viewModel, 1).invoke(it) },
                onClearAttachment = { viewModel._attachment.value = null },
            )
        }
    }
}

/** Support home: the header, "Open new ticket" and "My tickets" (SheetContentBuilder, ButtonRowLambda). */
@Composable
fun infoCard(loading: Boolean, onNewTicket: () -> Unit, onMyTickets: () -> Unit) {
    val colors = LocalColors.current
    LazyColumn(
        Modifier.fillMaxSize().background(colors.bg),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item { supportHeader(colors, loading) }
        item { HelpCard(Modifier.fillMaxWidth().clickable(onClick = onNewTicket)) { homeRow(Icons.Filled.ConfirmationNumber, listOf(colors.accent, colors.accentSecondary), "Open new ticket", "Submit a new support request", colors) } }
        item { HelpCard(Modifier.fillMaxWidth().clickable(onClick = onMyTickets)) { homeRow(Icons.Filled.List, listOf(Color(0xFF059669), Color(0xFF0284C7)), "My tickets", "View your support history", colors) } }
    }
}

/** PlanScreens kinds 10 and 8: a gradient tile with an icon, a title and a line below it. */
@Composable
private fun homeRow(icon: ImageVector, gradient: List<Color>, title: String, line: String, colors: BravolixColors) {
    Row(Modifier.padding(20.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(44.dp).clip(RoundedCornerShape(12.dp)).background(Brush.linearGradient(gradient)), contentAlignment = Alignment.Center) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = Color.White)
        }
        Spacer(Modifier.width(16.dp))
        Column(Modifier.weight(1f)) {
            Text(title, color = colors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            Text(line, color = colors.textMuted, fontSize = 12.sp)
        }
    }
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
            // SupportListItems.ticketItems: every row, the last too, is followed by an inset divider.
            items(tickets) { summary ->
                ticketSummaryItem(summary) { onSelect(summary.id) }
                HorizontalDivider(Modifier.padding(horizontal = 16.dp), 0.5.dp, colors.divider)
            }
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
            if (open) TextButton(onClick = { confirmClose.value = true }, enabled = !isLoading) { Text("Close", color = Color(0xFFDC2626), fontSize = 13.sp) }
        }
        if (isLoading) LinearProgressIndicator(Modifier.fillMaxWidth(), color = colors.accent)
        if (error != null) Text(error, Modifier.padding(horizontal = 16.dp), color = colors.red, fontSize = 13.sp)
        HorizontalDivider(color = colors.divider)
        // StateLambda kind 4: the messages newest first in a reversed list, so the newest sits at the bottom.
        val messages = ticket?.messages.orEmpty().reversed()
        LazyColumn(
            Modifier.weight(1f).fillMaxWidth(),
            contentPadding = PaddingValues(16.dp),
            reverseLayout = true,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(messages) { item ->
                // MessageItemContent kind 0: a tapped attachment goes into the download dialog.
                val attachmentViewState = remember { TicketAttachmentSetter(selected) }
                messageBubble(item, onDownload, attachmentViewState as (TicketAttachment) -> Any?)
            }
        }
        if (open) {
            if (attachmentUri.value != null) {
                Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Filled.AttachFile, null, Modifier.size(16.dp), tint = colors.textSecondary)
                    Text(attachmentName.value, Modifier.weight(1f), color = colors.textSecondary, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    IconButton(onClick = { attachmentUri.value = null; attachmentName.value = ""; onClearAttachment() }) {
                        Icon(Icons.Filled.Close, "Remove attachment", tint = colors.textSecondary)
                    }
                }
            }
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = OpenFilePickerAction(picker, 1) as () -> Unit) { Icon(Icons.Filled.AttachFile, "Attach file", tint = colors.textSecondary) }
                OutlinedTextField(
                    message.value, { message.value = it }, Modifier.weight(1f),
                    placeholder = { Text("Write a reply\u2026", fontSize = 14.sp) }, colors = fieldColors(),
                )
                // ActionLambda kind 4: a blank message sends nothing; after a send the bar clears.
                IconButton(onClick = { ActionLambda(onSend, message, attachmentUri, attachmentName, 4)() }, enabled = !isSending && message.value.isNotBlank()) {
                    Icon(Icons.Filled.Send, "Send", tint = colors.accent)
                }
            }
        }
    }
    if (confirmClose.value) {
        AlertDialog(
            onDismissRequest = { confirmClose.value = false },
            confirmButton = { TextButton(onClick = { confirmClose.value = false; onClose() }) { Text("Close ticket", color = Color(0xFFDC2626)) } },
            dismissButton = { TextButton(onClick = { confirmClose.value = false }) { Text("Cancel") } },
            title = { Text("Close ticket?") },
            text = { Text("This will mark the ticket as closed. You won't be able to reply unless you open a new ticket.") },
        )
    }
    val attachment = selected.value as TicketAttachment?
    if (attachment != null) {
        val name = attachment.originalFilename ?: "attachment"
        AlertDialog(
            onDismissRequest = { selected.value = null },
            confirmButton = { TextButton(onClick = { selected.value = null; onDownload(attachment.id, name) }) { Text("Download") } },
            dismissButton = { TextButton(onClick = { selected.value = null }) { Text("Cancel") } },
            title = { Text(name) },
            text = { Text("${(attachment.sizeBytes ?: 0L) / 1024} KB \u00b7 ${attachment.contentType ?: "file"}. It is saved to Downloads.") },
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

/** The new-ticket form (ContentLayoutBuilder): a banner naming the open ticket after a 409, subject, message, an optional file, Submit. */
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
    ) {
        if (error != null) item { conflictBanner(colors, error, existingTicketId, onOpenExisting) }
        // TicketBodyContent kinds 0/1; ValueSetter kind 6 keeps a subject of more than 200 characters out.
        item {
            OutlinedTextField(subject.value, ValueSetter(subject, 6) as (String) -> Unit, Modifier.fillMaxWidth(),
                label = { Text("Subject") }, placeholder = { Text("Describe the issue briefly") }, singleLine = true, colors = fieldColors())
        }
        item {
            OutlinedTextField(message.value, ValueSetter(message, 7) as (String) -> Unit, Modifier.fillMaxWidth(),
                label = { Text("Message") }, placeholder = { Text("Describe the issue in detail") }, minLines = 4, colors = fieldColors())
        }
        item { attachmentRow(colors, OpenFilePickerAction(picker, 0) as () -> Unit, attachmentUri, attachmentName) }
        // TicketFormContent: Submit needs a subject and a message and no request in flight (ActionLambda kind 3 trims both).
        item {
            Button(
                onClick = { ActionLambda(onSubmit, subject, message, attachmentUri, 3)() },
                Modifier.fillMaxWidth().height(48.dp),
                enabled = !isLoading && subject.value.isNotBlank() && message.value.isNotBlank(),
                shape = BravolixShapes.cornerSmall,
                colors = ButtonDefaults.buttonColors(containerColor = colors.accent),
            ) { SubmitButtonContent(isLoading).invoke(this, currentComposer, 0) }
        }
    }
}

/** The form's file row (DashboardComposables' attach item): pick a file, or remove the picked one. */
@Composable
fun attachmentRow(colors: BravolixColors, onPick: () -> Unit, uri: MutableState<Uri?>, name: MutableState<String>) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        if (uri.value == null) {
            TextButton(onClick = onPick) {
                Icon(Icons.Filled.AttachFile, null, Modifier.size(16.dp))
                Spacer(Modifier.width(4.dp))
                Text("Attach file", fontSize = 13.sp)
            }
        } else {
            Icon(Icons.Filled.AttachFile, null, Modifier.size(16.dp), tint = colors.textSecondary)
            Text(name.value, Modifier.weight(1f).padding(start = 4.dp), color = colors.textSecondary, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            IconButton(onClick = { uri.value = null; name.value = "" }) { Icon(Icons.Filled.Close, "Remove attachment", tint = colors.textSecondary) }
        }
    }
}

/** The form's 409 banner (DashboardComposables' conflict item): the error and a link to the ticket already open. */
@Composable
fun conflictBanner(colors: BravolixColors, error: String, existingTicketId: Int?, onOpenExisting: (Int) -> Unit) {
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(colors.red.copy(alpha = 0.1f)).padding(12.dp)) {
        Text(error, color = colors.red, fontSize = 13.sp)
        if (existingTicketId != null) {
            Text("View existing ticket", Modifier.padding(top = 4.dp).clickable { onOpenExisting(existingTicketId) },
                color = colors.accent, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}
