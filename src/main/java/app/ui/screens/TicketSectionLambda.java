/*
 * A two-argument callback that replays one stored call using its first argument, cast to s0.m_2,
 * with kind fixed by the constructor used. Kind 0 calls SupportUiKt.attachmentImage, kind 1 calls
 * LoginScreenKt.selectionTabs and kind 2 calls UploadScreenKt.UploadStatusContent.
 */
package app.ui.screens;

import java.util.List;

import app.auth2.LoginScreenKt;
import app.chat.UploadScreenKt;
import app.files2.UploadState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TicketSectionLambda implements Function2 {
    public final int kind;
    public final int number;
    /**
     * Holds a String preview in kind 0, a List of steps in kind 1 and an UploadState in kind 2.
     */
    public final Object payload;
    public final Function0 callback;
    /**
     * Typed as the Function supertype because kind 1 stores a Function1 and kinds 0 and 2 store a
     * Function0; invoke casts it back by kind.
     */
    public final Function secondCallback;

    public TicketSectionLambda(int i, String str, Function0 function0, Function0 function02, int i2) {
        this.kind = 0;
        this.number = i;
        this.payload = str;
        this.callback = function0;
        this.secondCallback = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                String preview = (String) this.payload;
                Function0 onEdit = (Function0) this.secondCallback;
                s0.m_2 composer = (s0.m_2) obj;
                SupportUiKt.attachmentImage(this.number, preview, this.callback, onEdit, composer, s0.d_2.V(385));
                return Unit.INSTANCE;
            case 1:
                List steps = (List) this.payload;
                Function1 onSelect = (Function1) this.secondCallback;
                s0.m_2 composer2 = (s0.m_2) obj;
                LoginScreenKt.selectionTabs(steps, this.number, onSelect, this.callback, composer2, s0.d_2.V(1));
                return Unit.INSTANCE;
            default:
                UploadState state = (UploadState) this.payload;
                Function0 onClear = (Function0) this.secondCallback;
                Function0 onUpload = this.callback;
                s0.m_2 composer3 = (s0.m_2) obj;
                // Only kind 2 passes number into s0.d_2.V, after first setting its lowest bit: 4
                // becomes 5 and 5 stays 5.
                UploadScreenKt.UploadStatusContent(state, onUpload, onClear, composer3, s0.d_2.V(this.number | 1));
                return Unit.INSTANCE;
        }
    }

    public TicketSectionLambda(List list, int i, Function1 function1, Function0 function0, int i2) {
        this.kind = 1;
        this.payload = list;
        this.number = i;
        // The Function1 goes into secondCallback and becomes selectionTabs' third argument, while
        // the Function0 in callback becomes its fourth.
        this.secondCallback = function1;
        this.callback = function0;
    }

    public TicketSectionLambda(UploadState uploadState, Function0 function0, Function0 function02, int i) {
        this.kind = 2;
        this.payload = uploadState;
        this.callback = function0;
        this.secondCallback = function02;
        this.number = i;
    }
}
