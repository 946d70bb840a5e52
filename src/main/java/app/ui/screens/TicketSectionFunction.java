/*
 * A two-argument callback that replays one stored call using its first argument, cast to s0.m_2.
 * Kind 0 calls SupportUiKt.actionRow and kind 1 calls FileBrowserKt.ProviderRow, each with title,
 * number, flag and action plus the value in extra.
 */
package app.ui.screens;

import app.files2.FileBrowserKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TicketSectionFunction implements Function2 {
    public final int kind;
    public final String title;
    /**
     * Holds a Function0 click handler in kind 0 and a String value in kind 1; invoke casts it
     * according to kind.
     */
    public final Object extra;
    public final int number;
    public final boolean flag;
    public final Function0 action;

    public TicketSectionFunction(String str, Function0 function0, boolean z, Function0 function02, int i, int i2) {
        this.kind = 0;
        this.title = str;
        this.action = function0;
        this.flag = z;
        this.extra = function02;
        this.number = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Function0 onClick = (Function0) this.extra;
                s0.m_2 composer = (s0.m_2) obj;
                // The second argument is ignored, and kind 0 hands s0.d_2.V the value 49 where
                // kind 1 hands it 1.
                SupportUiKt.actionRow(this.title, this.action, this.flag, onClick, composer, s0.d_2.V(49), this.number);
                return Unit.INSTANCE;
            default:
                String value = (String) this.extra;
                s0.m_2 composer2 = (s0.m_2) obj;
                FileBrowserKt.ProviderRow(this.title, value, this.number, this.flag, this.action, composer2, s0.d_2.V(1));
                return Unit.INSTANCE;
        }
    }

    public TicketSectionFunction(String str, String str2, int i, boolean z, Function0 function0, int i2) {
        this.kind = 1;
        this.title = str;
        this.extra = str2;
        this.number = i;
        this.flag = z;
        this.action = function0;
    }
}
