/*
 * Composable callback that renders one header row. It forwards its stored name, id, icon, enabled
 * flag and click handler to FileBrowserKt.SectionHeader, using the Composer passed in as the first
 * argument.
 */
package app.files2;

import core.Unit;
import functions.Function0;
import functions.Function2;
import graphics.ImageVector;
import runtime.Composer;
import runtime.ComposerKt;

public final class FileRowContent implements Function2 {
    public final String fileName;
    public final int fileId;
    public final ImageVector modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changedFlags;

    public FileRowContent(String fileName, int fileId, ImageVector modifier, boolean enabled, Function0 onClick, int changedFlags) {
        this.fileName = fileName;
        this.fileId = fileId;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        // The stored flags get bit 0 set and pass through updateChangedFlags before being
        // forwarded. The second invoke argument is never read.
        int stableChanged = ComposerKt.updateChangedFlags(this.changedFlags | 1);
        FileBrowserKt.SectionHeader(
                this.fileName,
                this.fileId,
                this.modifier,
                this.enabled,
                this.onClick,
                (Composer) param1,
                stableChanged
        );

        return Unit.INSTANCE;
    }
}
