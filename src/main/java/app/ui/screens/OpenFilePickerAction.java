package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenFilePickerAction implements Function0 {
    public final int kind;
    public final e.i_2 launcher;

    public OpenFilePickerAction(e.i_2 launcher, int i) {
        this.kind = i;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        e.i_2 launcher = this.launcher;
        switch (this.kind) {
            case 0:
                launcher.a("*/*");
                return unit;
            case 1:
                launcher.a("*/*");
                return unit;
            case 2:
                launcher.a("*/*");
                return unit;
            default:
                // Kinds 0 to 2 pass the wildcard type as a single String. Any other kind wraps it
                // in a one-element array, so a launcher built with that kind must take an array
                // input.
                launcher.a(new String[]{"*/*"});
                return unit;
        }
    }
}
