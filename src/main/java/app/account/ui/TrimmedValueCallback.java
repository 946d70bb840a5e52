/*
 * Passes the string held in text to a callback when invoked. Mode 0 passes it as it is, and any
 * other mode passes it trimmed, and only when it has non-whitespace content.
 */
package app.account.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class TrimmedValueCallback implements Function0 {
    public final int mode;
    public final Function1 callback;
    public final MutableState text;

    public TrimmedValueCallback(Function1 callback, MutableState text, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Mode 0 passes the value unchanged, including empty or blank strings such as "
                // ". A null value is passed on as null.
                this.callback.invoke((String) this.text.getValue());
                return Unit.INSTANCE;
            default:
                State composeState = this.text;
                // Other modes call callback only when the text is not blank, and then
                // pass it trimmed. Both reads happen at invoke time.
                if (!StringsKt.isBlank((String) composeState.getValue())) {
                    // For example, "  abc " reaches the callback as "abc", while "   " never
                    // reaches it.
                    this.callback.invoke(StringsKt.trim((CharSequence) (String) composeState.getValue()).toString());
                }
                return Unit.INSTANCE;
        }
    }
}
