/*
 * A one-argument callback whose kind depends on the constructor used. Kind 0 writes each
 * TicketAttachment it receives into the given MutableState, and kind 1 forwards a Boolean to
 * setDisallowIntercept on a PointerInteropFilter held in target.
 */
package app.ui.screens;

import com.bravolix.clientapp.data.model.TicketAttachment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInteropFilter;

public final class TicketAttachmentSetter implements Function1 {
    public final int kind;
    public Object target;

    public TicketAttachmentSetter(MutableState mutableState) {
        this.kind = 0;
        this.target = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                TicketAttachment it = (TicketAttachment) obj;
                ((MutableState) this.target).setValue(it);
                return unit;
            default:
                boolean enabled = (Boolean) obj;
                PointerInteropFilter toggle = (PointerInteropFilter) this.target;
                // The no-argument constructor leaves target null, so the call is skipped until
                // something assigns target.
                if (toggle != null) {
                    toggle.setDisallowIntercept$ui_release(enabled);
                }
                return unit;
        }
    }

    public TicketAttachmentSetter() {
        this.kind = 1;
    }
}
