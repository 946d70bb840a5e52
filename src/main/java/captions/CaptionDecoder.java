package captions;

import androidx.room.z_2;

import g6.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import p4.f0_2;
import p4.q_2;
import p4.r_2;

import s4.o_2;

/**
 * Turns caption service descriptors into a format list; the formats given to the constructor form
 * a single cue that starts at time 0.
 */
public final class CaptionDecoder implements d_2 {
    public final List formats;

    public CaptionDecoder(List list) {
        this.formats = list;
    }

    public List parse(z_2 source) {
        o_2 data = new o_2((byte[]) source.d);
        List list = this.formats;
        while (data.a() > 0) {
            int tag = data.t();
            int length = data.t();
            // next is fixed before the body is read, so the jump at the end of the loop does not
            // depend on how much of the body was consumed.
            int next = data.b + length;
            // Descriptor 134 lists the caption services
            if (tag == 134) {
                // Each descriptor 134 replaces the list, so the last one wins; with none, the
                // constructor's formats are returned.
                list = new ArrayList();

                // Only the low 5 bits count, so 0 to 31 services.
                int serviceCount = data.t() & 31;
                for (int index = 0; index < serviceCount; index++) {
                    String language = data.r(3, p9.c_2.c);
                    int flags = data.t();
                    boolean isCea708 = (flags & 128) != 0;
                    // CEA-608 services keep channel 1; CEA-708 takes the low 6 bits of flags, 0 to
                    // 63.
                    int channel = 1;
                    String mimeType = isCea708 ? "application/cea-708" : "application/cea-608";
                    if (isCea708) {
                        channel = flags & 63;
                    }
                    byte extraFlags = (byte) data.t();
                    data.G(1);
                    // CEA-708 gets one byte, 1 when bit 64 of extraFlags is set and 0 otherwise;
                    // CEA-608 gets null.
                    List initializationData = isCea708 ? Collections.singletonList((extraFlags & 64) != 0 ? new byte[]{1} : new byte[]{0}) : null;
                    q_2 builder = new q_2();
                    builder.l = f0_2.k(mimeType);
                    builder.d = language;
                    builder.E = channel;
                    builder.o = initializationData;
                    list.add(new r_2(builder));
                }
            }
            data.F(next);
        }
        return list;
    }

    @Override
    public final int g(long timeUs) {
        // The only cue is at time 0, so any negative time gets index 0 and all others get -1.
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public final long h(int index) {
        // Index 0 is the only valid index, and its time is 0.
        s4.a_2.d(index == 0);
        return 0L;
    }

    @Override
    public final List j(long timeUs) {
        // This returns the constructor's formats, not a list from parse.
        return timeUs >= 0 ? this.formats : Collections.emptyList();
    }

    @Override
    public final int m() {
        return 1;
    }
}
