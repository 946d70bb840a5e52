/*
 * Contract for audio sinks: set a base time, describe the data range, then feed input bytes.
 */
package app.media.sink;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

public interface SampleSink {

    void start(long startTimeUs);

    void seekTo(int dataStartPosition, long dataEndPosition);

    boolean feed(ExtractorInput rangeInput, long rangeLength) throws IOException;
}
