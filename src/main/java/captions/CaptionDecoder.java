/*
 * Reads a transport-stream descriptor block as a list of caption services and exposes a list of
 * Formats as a Subtitle with one event at time 0. parse walks tag-length entries in
 * EsInfo.descriptorBytes and turns each tag-134 entry into CEA-608 or CEA-708 Formats. It returns
 * the result without storing it, falling back to the list given to the constructor, which getCues
 * returns.
 */
package captions;

import androidx.media3.common.Format;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.text.Subtitle;
import androidx.media3.extractor.ts.TsPayloadReader.EsInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.text.Charsets;

public final class CaptionDecoder implements Subtitle {
    public final List formats;

    public CaptionDecoder(List formats) {
        this.formats = formats;
    }

    public List parse(EsInfo source) {
        ParsableByteArray data = new ParsableByteArray(source.descriptorBytes);
        List list = this.formats;
        while (data.bytesLeft() > 0) {
            int tag = data.readUnsignedByte();
            int length = data.readUnsignedByte();
            // next is taken before the body is read, so setPosition(next) below skips other tags
            // and any bytes a 134 entry leaves unread.
            int next = data.getPosition() + length;
            // Descriptor 134 lists the caption services
            if (tag == 134) {
                // Each tag-134 entry starts a fresh list, so when several appear only the last
                // one's services are returned.
                list = new ArrayList();

                // The low five bits give the count, at most 31; a byte of 226 gives 226 & 31 = 2
                // services.
                int serviceCount = data.readUnsignedByte() & 31;
                for (int index = 0; index < serviceCount; index++) {
                    String language = data.readString(3, Charsets.UTF_8);
                    int flags = data.readUnsignedByte();
                    boolean isCea708 = (flags & 128) != 0;
                    int channel = 1;
                    String mimeType = isCea708 ? "application/cea-708" : "application/cea-608";
                    if (isCea708) {
                        // CEA-708 takes its channel from the low six bits of flags, while CEA-608
                        // keeps 1.
                        channel = flags & 63;
                    }
                    byte extraFlags = (byte) data.readUnsignedByte();
                    // Each service uses six bytes: three for the language, then flags, extraFlags
                    // and one skipped byte.
                    data.skipBytes(1);
                    // CEA-708 gets one single-byte initialization entry, 1 when bit 64 of
                    // extraFlags is set and 0 otherwise; CEA-608 gets none.
                    List initializationData = isCea708 ? Collections.singletonList((extraFlags & 64) != 0 ? new byte[]{1} : new byte[]{0}) : null;
                    Format.Builder builder = new Format.Builder();
                    builder.setSampleMimeType(mimeType);
                    builder.setLanguage(language);
                    builder.setAccessibilityChannel(channel);
                    builder.setInitializationData(initializationData);
                    list.add(builder.build());
                }
            }
            data.setPosition(next);
        }
        return list;
    }

    @Override
    public final int getNextEventTimeIndex(long timeUs) {
        // The only event is at time 0, so index 0 is returned for negative times and -1 once that
        // time is reached.
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public final long getEventTime(int index) {
        // Only index 0 exists; any other index fails the assertion.
        Assertions.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public final List getCues(long timeUs) {
        return timeUs >= 0 ? this.formats : Collections.emptyList();
    }

    @Override
    public final int getEventTimeCount() {
        return 1;
    }
}
