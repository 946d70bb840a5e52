/*
 * Holds the state of an EBML element reader: a queue of pending elements, a varint reader for
 * element headers, and an 8-byte scratch buffer for fixed-width numbers.
 */
package media.ebml;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;
import java.util.ArrayDeque;

import androidx.media3.extractor.mkv.EbmlProcessor;

public final class EbmlReader {

    public final ArrayDeque pendingElements =
            new ArrayDeque<>();
    public final VarintReader varintReader = new VarintReader();
    public final byte[] scratch = new byte[8];

    public long position;
    public int state;
    public EbmlProcessor extractor;
    public int pendingLength;

    // Reads byteCount bytes as a big-endian unsigned number.
    public final long readBytesAsLong(ExtractorInput input, int byteCount) throws IOException {
        // byteCount must be 0 to 8 to fit scratch. For example, bytes 0x01 0x02 give 258, and a
        // byteCount of 0 gives 0.
        input.readFully(scratch, 0, byteCount);
        long number = 0L;
        for (int i = 0; i < byteCount; i++) {
            number = (number << 8) | (scratch[i] & 0xff);
        }
        return number;
    }

}
