/*
 * Wraps a navigation push as a one-argument callback. Kind 0 pushes the given BaseAction onto the
 * snapshot list. Any other kind first wraps a FileResponse in a FilePreview. NavHostContent builds
 * it with kind 1 for the file browser.
 */
package app.ui;

import androidx.compose.runtime.snapshots.SnapshotStateList;
import com.bravolix.clientapp.data.model.FileResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultHandler implements Function1 {
    public final int kind;
    public final SnapshotStateList navController;

    public ResultHandler(SnapshotStateList navController, int kind) {
        this.kind = kind;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        SnapshotStateList navController = this.navController;
        // The argument is cast to the type the kind expects, so a wrong type throws
        // ClassCastException.
        switch (i) {
            case 0:
                NavigationKt.pushDestination(navController, (BaseAction) obj);
                break;
            default:
                FileResponse file = (FileResponse) obj;
                NavigationKt.pushDestination(navController, new FilePreview(file));
                break;
        }
        return Unit.INSTANCE;
    }
}
