package app.ui.screens;

import com.bravolix.clientapp.data.model.TicketAttachment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import s0.v0_2;

/**
 * One callback class with two uses, picked by kind. Kind 0 stores the chosen TicketAttachment in
 * the state holder. Kind 1 copies a boolean onto the target.
 */
public final class TicketAttachmentSetter implements Function1 {
    public final int kind;
    public Object target;

    public TicketAttachmentSetter(v0_2 mutableState) {
        this.kind = 0;
        this.target = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                TicketAttachment it = (TicketAttachment) obj;
                ((v0_2) this.target).setValue(it);
                return unit;
            default:
                // The no-argument constructor leaves target null, so the flag is dropped until
                // something assigns target.
                boolean enabled = (Boolean) obj;
                x1.t_2 toggle = (x1.t_2) this.target;
                if (toggle != null) {
                    toggle.c = enabled;
                }
                return unit;
        }
    }

    public TicketAttachmentSetter() {
        this.kind = 1;
    }
}
