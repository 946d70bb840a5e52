/*
 * Captures the full argument list for AppScreensKt.AppContent. When invoked, it passes those
 * arguments on unchanged, with the first invoke argument cast to s0.m_2 and a fixed flags value.
 */
package app.ui;

import coil.ImageLoader;

public final class ImageScreenContent implements xa.e_2 {
    public final boolean showLabels;
    public final boolean enabled;
    public final ImageLoader imageLoader;
    public final xa.a_2 onBack;
    public final xa.c_2 onSelect;
    public final xa.a_2 onAdd;
    public final xa.a_2 onEdit;
    public final xa.a_2 onDelete;
    public final xa.a_2 onRefresh;

    /**
     * The field order follows the AppContent parameter order that invoke passes them in.
     */
    public ImageScreenContent(boolean z, boolean z2, ImageLoader imageLoader, xa.a_2 onBack, xa.c_2 onSelect, xa.a_2 onAdd, xa.a_2 onEdit, xa.a_2 onDelete, xa.a_2 onRefresh, int i) {
        this.showLabels = z;
        this.enabled = z2;
        this.imageLoader = imageLoader;
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onAdd = onAdd;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onRefresh = onRefresh;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        // The flags value comes from s0.d_2.V with the same input on every call, so it does not
        // depend on the invoke arguments.
        int flags = s0.d_2.V(115018753);
        AppScreensKt.AppContent(this.showLabels, this.enabled, this.imageLoader, this.onBack, this.onSelect, this.onAdd, this.onEdit, this.onDelete, this.onRefresh, (s0.m_2) obj, flags);
        return ka.m_2.a;
    }
}
