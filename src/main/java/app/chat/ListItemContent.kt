/*
 * Supplies the content for one indexed list item. Kind 0 renders a chat bubble marked selected
 * when its id equals the shared state's value; any other kind renders an integration file row.
 * Both branches build a dirty mask from the scope and index checks and skip when it shows no
 * change. The file branch keeps its click and delete callbacks in the composer and rebuilds them
 * only when the item or the view model differs.
 */
package app.chat

import app.ui.integrations.FileItemAction
import app.ui.integrations.FileListItem
import app.ui.integrations.IntegrationViewModel
import com.bravolix.clientapp.data.model.AiChatMessage
import com.bravolix.clientapp.data.model.IntegrationFileItem
import s0.d2_2

class ListItemContent(val items: List<*>, val dependency: Any?, val kind: Int) : (b0.d_2, Int, s0.m_2, Int) -> Unit {
    override fun invoke(scope: b0.d_2, index: Int, composer: s0.m_2, changed: Int) {
        if (kind == 0) {
            // When bits 6 of changed are unset, f(scope) decides them: 4 if it reports a change, 2
            // if not.
            val dirty = if ((changed and 6) == 0) (if ((composer as s0.p_2).f(scope)) 4 else 2) or changed else changed
            // Index bits follow the same pattern with 32 or 16. For example, scope 2 plus index 16
            // plus bit 0x80 already set in changed gives 0x92, which is 146, so the body is
            // skipped.
            if (((if ((changed and 0x30) == 0) dirty or (if ((composer as s0.p_2).d(index)) 32 else 16) else dirty) and 0x93) == 146
                && (composer as s0.p_2).B()) {
                composer.P()
            } else {
                // Elements must be AiChatMessage, or the cast throws ClassCastException.
                val itemModal = items[index] as AiChatMessage
                val composerImpl = composer as s0.p_2
                composerImpl.V(865630441)
                val selectedState = dependency as d2_2
                ChatBubble(itemModal, itemModal.id == selectedState.value as String?, composerImpl, 0)
                composerImpl.p(false)
            }
        } else {
            val controller = dependency as IntegrationViewModel
            val dirty = if ((changed and 6) == 0) (if ((composer as s0.p_2).f(scope)) 4 else 2) or changed else changed
            if (((if ((changed and 0x30) == 0) dirty or (if ((composer as s0.p_2).d(index)) 32 else 16) else dirty) and 0x93) == 146
                && (composer as s0.p_2).B()) {
                composer.P()
            } else {
                val itemModal = items[index] as IntegrationFileItem
                val composerImpl = composer as s0.p_2
                composerImpl.V(1835581821)
                // Remembered callbacks, recreated when the item or the view model changes
                val clickChanged = composerImpl.f(itemModal) or composerImpl.h(controller)
                var onClickFile = composerImpl.K()
                val empty = s0.l_2.a
                // A new FileItemAction replaces the value from K() either when a check reports a
                // change or when that value is the same object as s0.l_2.a, and f0 then stores it.
                if (clickChanged || onClickFile === empty) {
                    onClickFile = FileItemAction(itemModal, controller)
                    composerImpl.f0(onClickFile)
                }
                val deleteChanged = composerImpl.h(controller) or composerImpl.f(itemModal)
                var onDeleteFile = composerImpl.K()
                if (deleteChanged || onDeleteFile === empty) {
                    // The delete action takes the view model first, the reverse of the click
                    // action's argument order.
                    onDeleteFile = FileItemAction(controller, itemModal)
                    composerImpl.f0(onDeleteFile)
                }
                FileListItem(itemModal, onClickFile as () -> Unit, onDeleteFile as () -> Unit, composerImpl, 0)
                composerImpl.p(false)
            }
        }
    }
}
