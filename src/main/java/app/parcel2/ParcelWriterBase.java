package app.parcel2;

import androidx.collection.ArrayMap;

/** A chunked parcel writer's base: the three maps its nested writers share, and what each writer answers. */
public abstract class ParcelWriterBase {

    protected final ArrayMap sizes, written, names;

    protected ParcelWriterBase(ArrayMap sizes, ArrayMap written, ArrayMap names) {
        this.sizes = sizes;
        this.written = written;
        this.names = names;
    }

    public abstract ParcelWriterBase beginNested();

    public abstract boolean seekKey(int key);

    public abstract void writeKey(int key);
}
