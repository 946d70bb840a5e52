/*
 * Click handler for one breadcrumb, whose caseIndex is fixed by the constructor used. The
 * view-model constructor gives case 0, which loads the folder path built from the breadcrumbs. The
 * callback constructor gives case 1, which passes the clicked breadcrumb's id to that callback.
 */
package app.filebrowser;

import com.bravolix.clientapp.data.model.FolderBreadcrumb;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BreadcrumbClickAction implements Function0 {
    public final int caseIndex;
    public final int index;
    public final List breadcrumbs;
    /**
     * Holds the FileManagerViewModel in case 0 and the Function1 callback otherwise; invoke casts
     * it according to caseIndex.
     */
    public final Object target;

    public BreadcrumbClickAction(int index, List breadcrumbs, FileManagerViewModel viewModel) {
        caseIndex = 0;
        this.index = index;
        this.breadcrumbs = breadcrumbs;
        target = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                final FileManagerViewModel viewModel = (FileManagerViewModel) target;
                // Example: for breadcrumbs rendering as root, a, b, c, index 2 drops root, takes a
                // and b, and loads "a/b", while index 0 loads "". With a limit of -1 the "..."
                // truncation never applies.
                final int count = index;
                // Path made of the names of the breadcrumbs before the clicked one, skipping the root.
                viewModel.loadFolder(count == 0 ? "" :
                        CollectionsKt.joinToString(CollectionsKt.take(CollectionsKt.drop(breadcrumbs, 1), count), "/", "", "", -1, "...", null));
                break;
            }
            default: {
                ((Function1) target).invoke(((FolderBreadcrumb) breadcrumbs.get(index)).getId());
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Fixes caseIndex at 1, so invoke reads breadcrumbs.get(index), which needs index to be within
     * the list.
     */
    public BreadcrumbClickAction(Function1 onSelectFolder, List breadcrumbs, int index) {
        caseIndex = 1;
        target = onSelectFolder;
        this.breadcrumbs = breadcrumbs;
        this.index = index;
    }
}
