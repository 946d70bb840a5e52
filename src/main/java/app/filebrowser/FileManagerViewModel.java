package app.filebrowser;

import androidx.lifecycle.c1_2;
import androidx.lifecycle.v0_2;

import app.compose.StringUtil;

import gb.c0_2;

import jb.a0_2;
import jb.k0_2;
import jb.u_2;

/**
 * Holds the browser state as k0_2 values, each exposed through a u_2 wrapper.
 */
public final class FileManagerViewModel extends c1_2 {
    public final k0_2 currentPage;
    public final k0_2 selectedFile;
    public final k0_2 title;
    public final u_2 titleFlow;
    public final k0_2 path;
    public final u_2 pathFlow;
    public final k0_2 items;
    public final u_2 itemsFlow;
    public final k0_2 pending;
    public final u_2 pendingFlow;
    public final k0_2 loading;
    public final u_2 loadingFlow;
    public final k0_2 dialog;
    public final u_2 dialogFlow;

    public FileManagerViewModel() {
        currentPage = a0_2.b(Integer.valueOf(0));
        selectedFile = a0_2.b(null);
        title = a0_2.b("Skyline Files");
        titleFlow = new u_2(title);
        // An empty path is the root; resolvePath depends on it.
        path = a0_2.b("");
        pathFlow = new u_2(path);
        items = a0_2.b(la.r_2.a);
        itemsFlow = new u_2(items);
        pending = a0_2.b(null);
        pendingFlow = new u_2(pending);
        loading = a0_2.b(Boolean.FALSE);
        loadingFlow = new u_2(loading);
        dialog = a0_2.b(null);
        dialogFlow = new u_2(dialog);
    }

    public final void loadFolder(final String path) {
        // Loading runs in a launched coroutine, so path is not updated before this returns.
        c0_2.s(v0_2.h(this), null, new FileActionCoroutine(this, path, null, 0), 3);
    }

    // Joins the current folder path and the given name.
    public final String resolvePath(final String name) {
        final String current = (String) path.getValue();
        // Path "docs" with name "a.txt" gives "docs/a.txt"; at the root this gives just "a.txt".
        // An empty name under "docs" gives "docs/".
        return current.length() == 0 ? name : StringUtil.concat(current, "/", name);
    }
}
