/*
 * Wraps a media Format as an OptimizedBinaryReader whose id is always one fixed constant.
 */
package app.session;

import androidx.media3.common.Format;

public final class SessionKey implements OptimizedBinaryReader {

    public final Format source;

    public SessionKey(Format source) {
        this.source = source;
    }

    @Override
    public final int getId() {
        return 1718776947;
    }
}
