package app.media.sink;

import j5.o_2;

import u4.h_2;

public interface SampleSink {

    void start(long startTimeUs);

    void seekTo(int dataStartPosition, long dataEndPosition);

    boolean feed(o_2 rangeInput, long rangeLength) throws h_2;
}
