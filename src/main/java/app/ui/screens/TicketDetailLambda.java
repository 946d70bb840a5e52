/*
 * Holds every argument for SupportUiKt.ticketDetailContent and passes them through unchanged, in
 * the same order, each time it is invoked with a composer and flags. The last constructor argument
 * is not stored. The incoming flags are read only for the cast, and the composable always gets the
 * value s0.d_2.V(1) instead.
 */
package app.ui.screens;

import com.bravolix.clientapp.data.model.TicketDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TicketDetailLambda implements Function2 {
    public final TicketDetail ticket;
    public final boolean showHeader;
    public final boolean isEnabled;
    public final String title;
    public final Function0 onDismiss;
    public final Function2 onSelect;
    public final Function2 onAction;
    public final Function0 onRetry;

    public TicketDetailLambda(TicketDetail ticketDetail, boolean z, boolean z2, String str, Function0 function0, Function2 function2, Function2 function22, Function0 function02, int i) {
        this.ticket = ticketDetail;
        this.showHeader = z;
        this.isEnabled = z2;
        this.title = str;
        this.onDismiss = function0;
        this.onSelect = function2;
        this.onAction = function22;
        this.onRetry = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s0.m_2 composer = (s0.m_2) obj;
        ((Number) obj2).intValue();
        SupportUiKt.ticketDetailContent(this.ticket, this.showHeader, this.isEnabled, this.title, this.onDismiss, this.onSelect, this.onAction, this.onRetry, composer, s0.d_2.V(1));
        return Unit.INSTANCE;
    }
}
