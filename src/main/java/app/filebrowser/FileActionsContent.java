/*
 * Content lambda that captures an icon resource, a title, the selection mode, an optional badge, a
 * subtitle, an enabled flag, two callbacks and the view model. On invoke it forwards them, with
 * the first argument, to DirectoryEntryRows.drawEntryDetails.
 */
package app.filebrowser;

public final class FileActionsContent implements xa.e_2 {
    public final int iconRes;
    public final String title;
    public final SelectionMode mode;
    /**
     * badge is a nullable Integer and is passed through as is, null included.
     */
    public final Integer badge;
    public final String subtitle;
    public final boolean enabled;
    public final xa.c_2 onSelect;
    public final xa.a_2 onDismiss;
    public final FileManagerViewModel viewModel;

    public FileActionsContent(final int iconRes, final String title, final SelectionMode mode, final Integer badge, final String subtitle, final boolean enabled, final xa.c_2 onSelect, final xa.a_2 onDismiss, final FileManagerViewModel viewModel, final int flags) {
        this.iconRes = iconRes;
        this.title = title;
        this.mode = mode;
        this.badge = badge;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(final Object composerObject, final Object changedObject) {
        final s0.m_2 composer = (s0.m_2)composerObject;
        // As in the row content, the flags come from s0.d_2.V applied to a fixed constant rather
        // than from changedObject.
        final int updatedFlags = s0.d_2.V(12582913);
        DirectoryEntryRows.drawEntryDetails(this.iconRes, this.title, this.mode, this.badge, this.subtitle, this.enabled, this.onSelect, this.onDismiss, this.viewModel, composer, updatedFlags);
        return ka.m_2.a;
    }
}
