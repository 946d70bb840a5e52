/*
 * Writes and reads a Parcel as keyed chunks, each laid out as a length int, a key int and then the
 * payload, where the length counts from the chunk start through its payload. writeKey opens a
 * chunk and fills in the previous chunk's length when the next key begins. seekKey walks chunk
 * headers forward from readPosition. beginNested creates a child over the same Parcel that shares
 * the size, write and name maps.
 */
package app.parcel2;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

public final class ParcelWriter extends  ParcelWriterBase{

    /**
     * Bounds of the region this instance reads; seekKey moves readPosition from startPosition
     * toward endPosition.
     */
    public final int startPosition, endPosition;
    public int readPosition;
    public final String prefix;

    /**
     * -1 means no chunk is open yet, so the first writeKey has nothing to back-patch.
     */
    public int lastKey = -1;
    public int currentKey = -1;
    public final Parcel parcel;
    /**
     * Maps each key to the position of its length slot so writeKey can back-patch it.
     */
    public final SparseIntArray offsets = new SparseIntArray();

    /**
     * Covers the Parcel from its current position to its data size, with new empty maps.
     */
    public ParcelWriter(Parcel p) {
        this(p, p.dataPosition(), p.dataSize(), "",
                new ArrayMap(0), new ArrayMap(0), new ArrayMap(0));
    }

    public ParcelWriter(Parcel p, int start, int end, String pre, ArrayMap sizes, ArrayMap written, ArrayMap names) {
        super(sizes, written, names);
        parcel = p;
        startPosition = start;
        endPosition = end;
        readPosition = start;
        prefix = pre;
    }


    @Override
    public ParcelWriter beginNested() {
        return new ParcelWriter(
                parcel,
                parcel.dataPosition(),
                readPosition == startPosition ? endPosition : readPosition,
                prefix + "  ",
                this.sizes, this.written, this.names
        );
    }

    // Skips length-prefixed chunks until the given key is found or passed.
    @Override
    public boolean seekKey(int key) {
        // Keys are compared as strings: with currentKey 2 and key 15, '2' sorts after '15', so the
        // loop stops and returns false.
        while(true) {
            if (readPosition >= endPosition || currentKey == key) return currentKey == key;
            if (String.valueOf(currentKey).compareTo(String.valueOf(key)) > 0) return false;
            parcel.setDataPosition(readPosition);
            // Reads the header at readPosition, then moves readPosition forward by the stored
            // length to the next chunk.
            int chunkLength = parcel.readInt();
            currentKey = parcel.readInt();
            readPosition += chunkLength;
        }
    }

    // Back-patches the length of the previous chunk, then opens a new one for the key.
    @Override
    public void writeKey(int key) {
        // Example: for a chunk opened at 100 whose payload ends at 140, 40 is written at 100 and
        // writing resumes at 140.
        if (lastKey >= 0) {
            int p = offsets.get(lastKey);
            int end = parcel.dataPosition();
            parcel.setDataPosition(p);
            parcel.writeInt(end - p);
            parcel.setDataPosition(end);
        }
        lastKey = key;
        offsets.put(lastKey, parcel.dataPosition());
        // A zero placeholder holds the length slot until the next writeKey fills it.
        parcel.writeInt(0);
        parcel.writeInt(lastKey);
    }
}
