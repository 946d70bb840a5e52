package app.session;

import p4.r_2;

public final class SessionKey implements OptimizedBinaryReader {

    public final r_2 source;

    /**
     * The source is kept as given and exposed as a public final field.
     */
    public SessionKey(r_2 source) {
        this.source = source;
    }

    /**
     * Every instance reports the same fixed id, whatever its source.
     */
    @Override
    public final int getId() {
        return 1718776947;
    }
}
