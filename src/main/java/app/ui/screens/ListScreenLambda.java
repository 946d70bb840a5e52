/*
 * Forwards a list, a flag and a selection callback to one of two composables: mode 0 goes to
 * SupportUiKt.ticketList and every other mode to IntegrationsScreensKt.BreadcrumbsBar. The fourth
 * constructor argument is not stored and the fifth becomes the mode. The flags are read only for
 * the cast.
 */
package app.ui.screens;

import java.util.List;

import app.ui.integrations.IntegrationsScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListScreenLambda implements Function2 {
    public final List items;
    public final boolean selectable;
    public final Function1 onSelect;

    public ListScreenLambda(List list, boolean z, Function1 function1, int i, int i2) {
        this.mode = i2;
        this.items = list;
        this.selectable = z;
        this.onSelect = function1;
    }
    public final int mode;
    @Override
    public final Object invoke(Object obj, Object obj2) {
        s0.m_2 composer = (s0.m_2) obj;
        ((Number) obj2).intValue();
        switch (mode) {
            case 0:
                SupportUiKt.ticketList(this.items, this.selectable, this.onSelect, composer, s0.d_2.V(1));
                break;
            default:
                IntegrationsScreensKt.BreadcrumbsBar(this.items, this.selectable, this.onSelect, composer, s0.d_2.V(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
