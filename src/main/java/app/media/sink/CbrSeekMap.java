/*
 * Seek map for constant-size frames lying between two byte offsets. The frame count is the byte
 * span divided by the block size, and the duration follows from that count. A time lookup maps to
 * a frame-aligned position and, when the target falls past that frame, also supplies the following
 * frame as a second point.
 */
package app.media.sink;

import d6.g_2;

import j5.a0_2;
import j5.y_2;
import j5.z_2;

import java.math.RoundingMode;

import s4.v_2;

public final class CbrSeekMap implements z_2 {

    public final long startOffset;
    public final long durationUs;
    public final long frameCount;
    public final g_2 format;
    public final int samplesPerFrame;

    public CbrSeekMap(g_2 format, int samplesPerFrame, long startOffset, long endOffset) {
        this.format = format;
        this.samplesPerFrame = samplesPerFrame;
        this.startOffset = startOffset;
        // Integer division drops a trailing partial frame; a 1002-byte span with a block size of 4
        // gives 250 frames.
        this.frameCount = (endOffset - startOffset) / format.d;
        this.durationUs = frameToUs(frameCount);
    }

    public long frameToUs(long frameCount) {
        return v_2.J(frameCount * samplesPerFrame, 1_000_000L, format.c, RoundingMode.FLOOR);
    }

    @Override
    public boolean f() {
        return true;
    }

    @Override
    public y_2 k(long timeUs) {
        // The raw index is rate times time over samplesPerFrame * 1,000,000, truncated: 44100 Hz
        // at 500000 us with one sample per frame gives 22050.
        long frameIndex = v_2.h(
                format.c * timeUs / (samplesPerFrame * 1_000_000L), 0, frameCount - 1);
        // Offsets are whole multiples of the block size past startOffset, so every point lands on
        // a frame boundary.
        long seekPosition = startOffset + format.d * frameIndex;
        long seekTimeUs = frameToUs(frameIndex);
        a0_2 seekPoint = new a0_2(seekTimeUs, seekPosition);
        // Add the following frame as a second point when the target lies after the found one
        if (seekTimeUs < timeUs && frameIndex != frameCount - 1) {
            long nextFrameIndex = frameIndex + 1;
            return new y_2(
                    seekPoint,
                    new a0_2(
                            frameToUs(nextFrameIndex),
                            startOffset + format.d * nextFrameIndex));
        } else {
            return new y_2(seekPoint, seekPoint);
        }
    }

    @Override
    public long m() {
        return durationUs;
    }

}
