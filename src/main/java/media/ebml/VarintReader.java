package media.ebml;

import common.Logger;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

public final class VarintReader {

    // Each length mask contains a single bit, aligned with the mask position in the first byte.
    public static final long[] LENGTH_MASKS = {
            0x80, 0x40, 0x20, 0x10, 0x8, 0x4, 0x2, 0x1,
    };

    public final byte[] buffer = new byte[8];
    // 0 while waiting for the first byte, 1 once the length is known.
    public int state;
    public int length;

    /**
     * varintLength must be 1 to 8. With variableWidth the marker bit is cleared first. Example:
     * bytes 40 02 at length 2 decode to 2, or 16386 with the mask kept.
     */
    public static long decodeVarint(int varintLength, boolean variableWidth, byte[] data) {
        long varint = data[0] & 0xFFL;
        if (variableWidth) {
            varint &= ~LENGTH_MASKS[varintLength - 1];
        }
        for (int i = 1; i < varintLength; i++) {
            varint <<= Byte.SIZE;
            varint |= data[i] & 0xFFL;
        }
        return varint;
    }

    public final long readVarint(
            ExtractorInput input,
            boolean allowEndOfInput,
            boolean removeLengthMask,
            int maxAllowedLength)
            throws IOException {
        // State survives a failed readFully below, so a retry skips the first byte and reuses the
        // known length.
        if (state == 0) {
            if (!input.readFully(buffer, 0, 1, allowEndOfInput)) {
                // Returned only when end of input is allowed and reached before the first byte.
                return -1L;
            }
            int firstByte = buffer[0] & 0xFF;
            int i = 0;
            for (long mask : LENGTH_MASKS) {
                if ((firstByte & mask) != 0L) {
                    break;
                }
                i++;
            }
            // A first byte of zero has no marker bit; that case throws with state still 0.
            length = i == LENGTH_MASKS.length ? -1 : 1 + i;
            if (length == -1) {
                Logger.reportError("No valid varint length mask found");
                throw new IOException("No valid varint length mask found");
            }
            state = 1;
        }

        // The remaining bytes are left unread; -2 tells the caller the length exceeded
        // maxAllowedLength.
        if (length > maxAllowedLength) {
            state = 0;
            return -2L;
        }

        if (length != 1) {
            input.readFully(buffer, 1, length - 1);
        }
        state = 0;

        return decodeVarint(length, removeLengthMask, buffer);
    }
}
