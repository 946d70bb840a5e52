/*
 * Streams raw PCM audio from an extractor input to a track output in whole-frame samples, each
 * timestamped from the number of frames already written. The constructor checks that the header's
 * block size matches channels and bits per sample, then builds the track format. seekTo publishes
 * a constant-bitrate seek map and that format, start resets the counters, and repeated feed calls
 * read capped chunks and commit complete frames.
 */
package app.media.sink;

import d6.g_2;

import j5.e0_2;
import j5.o_2;
import j5.p_2;

import java.math.RoundingMode;

import p4.f0_2;
import p4.g0_2;
import p4.q_2;
import p4.r_2;

import s4.v_2;

public final class BufferedSampleSink implements SampleSink {

    public final e0_2 trackOutput;
    public final r_2 encoder;
    public final g_2 format;
    public final int maxBufferBytes;
    public final p_2 extractorOutput;

    public long writtenFrames;
    public int bufferedBytes;
    public long startTimeUs;

    public BufferedSampleSink(
            p_2 extractorOutput,
            e0_2 trackOutput,
            g_2 format,
            String encoding,
            int bytesPerSample
    ) throws g0_2 {
        this.extractorOutput = extractorOutput;
        this.trackOutput = trackOutput;
        this.format = format;

        int channels = format.b;
        int sampleRate = format.c;
        // For stereo 16-bit audio, 2 * 16 / 8 = 4 bytes per frame; any other header block size
        // fails construction.
        int expectedBlockSize = (channels * format.e) / 8;
        if (format.d != expectedBlockSize) {
            throw g0_2.a(null, "Expected block size: " + expectedBlockSize + "; got: " + format.d);
        }

        // Calculate bitrate from PCM parameters
        int bytesPerSecond = sampleRate * expectedBlockSize;
        int bitrate = bytesPerSecond * 8;
        // Caps buffering at a tenth of a second but never below one frame: at 44100 Hz stereo
        // 16-bit, 176400 bytes/s gives a 17640-byte cap.
        maxBufferBytes = Math.max(expectedBlockSize, bytesPerSecond / 10);

        q_2 encoderFormat = new q_2();
        encoderFormat.l = f0_2.k(encoding);
        encoderFormat.g = bitrate;
        encoderFormat.h = bitrate;
        encoderFormat.m = maxBufferBytes;
        encoderFormat.z = channels;
        encoderFormat.A = sampleRate;
        encoderFormat.B = bytesPerSample;
        this.encoder = new r_2(encoderFormat);
    }

    @Override
    public void start(long startTimeUs) {
        // Resetting the frame count makes timestamps restart from the given time.
        this.startTimeUs = startTimeUs;
        this.bufferedBytes = 0;
        this.writtenFrames = 0;
    }

    @Override
    public void seekTo(int dataStartPosition, long dataEndPosition) {
        // Each frame here counts as one sample.
        CbrSeekMap seekMap = new CbrSeekMap(format, 1, dataStartPosition, dataEndPosition);
        extractorOutput.s(seekMap);
        trackOutput.d(encoder);
    }

    @Override
    public boolean feed(o_2 rangeInput, long rangeLength) {
        long remaining = rangeLength;
        // Stops when the range is used up or the buffer cap is reached; a read may return fewer
        // bytes than requested.
        while (remaining > 0 && bufferedBytes < maxBufferBytes) {
            int wanted = (int) Math.min(maxBufferBytes - bufferedBytes, remaining);
            int read = trackOutput.a(rangeInput, wanted, true);
            // A -1 read is treated as end of input, forcing remaining to 0 so feed reports
            // completion.
            if (read == -1) {
                remaining = 0;
            } else {
                bufferedBytes += read;
                remaining -= read;
            }
        }
        // Emit full frames
        int frameSize = format.d;
        int frameCount = bufferedBytes / frameSize;
        if (frameCount > 0) {
            // The timestamp is derived from the frames written so far, the sample rate and
            // startTimeUs, using floor rounding.
            long timeUs = startTimeUs + v_2.J(writtenFrames, 1_000_000L, format.c, RoundingMode.FLOOR);
            int writeSize = frameCount * frameSize;
            trackOutput.b(timeUs, 1, writeSize, bufferedBytes - writeSize, null);
            writtenFrames += frameCount;
            // Bytes short of one frame stay counted in bufferedBytes and go out with a later
            // frame.
            bufferedBytes -= writeSize;
        }
        // False means the buffer cap stopped reading before the range ended, so the caller must
        // feed again.
        return remaining <= 0;
    }
}
