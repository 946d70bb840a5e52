/*
 * Renders one row of a lazy list and picks its form by kind: a ticket message bubble when kind is
 * 0, or an integration account card for any other kind. Each item is cast by index to the type its
 * kind expects, so the list must hold only that type. The row handlers wrap the shared callback
 * and state, and remember keeps the same handler objects across recompositions.
 */
package app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.integrations.AccountCard
import app.ui.screens.ItemAction as TaskRunner
import com.bravolix.clientapp.data.model.IntegrationAccountResponse
import com.bravolix.clientapp.data.model.TicketMessage

class MessageItemContent(
    val items: List<Any>,
    val callback: (Any, Any) -> Unit,
    val state: MutableState<Any?>,
    val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * Content is held as a composable lambda so invoke can forward the composer and changed flags
     * to it.
     */
    private val content: @Composable (LazyItemScope, Int) -> Unit = { scope, index -> Content(scope, index) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(scope, index, composer, changed)
    }

    @Composable fun Content(scope: LazyItemScope, index: Int) {
        when (kind) {
            0 -> {
                val message = items[index] as TicketMessage
                // With no keys, one setter is kept for the row's lifetime, even if a different
                // state is passed later.
                val attachmentViewState = remember { TicketAttachmentSetter(state) }
                messageBubble(message = message, onViewAttachment = callback, attachmentViewState = attachmentViewState)
            }
            else -> {
                val acc = items[index] as IntegrationAccountResponse
                // The connect handler is rebuilt when callback or account change, but the
                // disconnect handler only when the account changes, so it keeps the first state it
                // saw.
                val onConnect = remember(callback, acc) { TaskRunner(9, callback, acc) }
                val onDisconnect = remember(acc) { TaskRunner(10, acc, state) }
                AccountCard(account = acc, onConnect = onConnect, onDisconnect = onDisconnect, modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp))
            }
        }
    }
}
