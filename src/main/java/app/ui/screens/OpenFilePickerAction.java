/*
 * Launches a picker through the held ActivityResultLauncher when invoked and returns Unit. The
 * kind only changes the shape of the MIME argument.
 */
package app.ui.screens;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenFilePickerAction implements Function0 {
    public final int kind;
    public final ActivityResultLauncher launcher;

    public OpenFilePickerAction(ActivityResultLauncher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ActivityResultLauncher launcher = this.launcher;
        switch (this.kind) {
            case 0:
                launcher.launch("*/*");
                return unit;
            case 1:
                launcher.launch("*/*");
                return unit;
            case 2:
                launcher.launch("*/*");
                return unit;
            default:
                launcher.launch(new String[]{"*/*"});
                return unit;
        }
    }
}
