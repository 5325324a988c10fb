/*
 * Serves the events of a DASH manifest event stream as a sample stream, each event encoded into
 * emsg bytes and stamped with its presentation time. The field eventIndex is a cursor into
 * presentationTimesUs that seekToUs, updateEventStream, readData and skipData all move. For a live
 * stream, a seek past the last known event is kept in pendingSeekUs and applied again when an
 * updated stream arrives. Otherwise an update keeps the position by finding the last delivered
 * event's time in the new times.
 */
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.metadata.emsg.EventMessageEncoder;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.dash.manifest.EventStream;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

public final class EventSampleStream implements SampleStream {
    public final EventMessageEncoder encoder;
    public final Format format;

    public long[] presentationTimesUs;
    public boolean live;
    public EventStream eventStream;
    public int eventIndex;
    public long pendingSeekUs;
    public boolean formatSent;

    /**
     * With eventIndex at 0 and no pending seek, the update call only stores the live flag and the
     * stream.
     */
    public EventSampleStream(EventStream eventStream, Format upstreamFormat, boolean live) {
        format = upstreamFormat;
        this.eventStream = eventStream;
        encoder = new EventMessageEncoder();
        pendingSeekUs = C.TIME_UNSET;
        presentationTimesUs = eventStream.presentationTimesUs;
        updateEventStream(eventStream, live);
    }

    public void seekToUs(long positionUs) {
        // First index whose time is at or after positionUs, or the array length if there is none:
        // for times [10, 20, 30], seeking to 20 gives 1 and seeking to 35 gives 3.
        eventIndex = Util.binarySearchCeil(presentationTimesUs, positionUs, true, false);
        // A live seek past every known event is remembered, so later events can be found once the
        // stream grows.
        boolean fromEnd = live && eventIndex == presentationTimesUs.length;
        pendingSeekUs = fromEnd ? positionUs : C.TIME_UNSET;
    }

    public void updateEventStream(EventStream eventStream, boolean live) {
        // Time of the event last handed out, which is read before the arrays are replaced.
        final long previousEventTime = eventIndex == 0 ? C.TIME_UNSET : presentationTimesUs[eventIndex - 1];
        this.live = live;
        this.eventStream = eventStream;
        presentationTimesUs = eventStream.presentationTimesUs;
        if (pendingSeekUs != C.TIME_UNSET) {
            seekToUs(pendingSeekUs);
        } else if (previousEventTime != C.TIME_UNSET) {
            // Exclusive search, so the next event is strictly after the one already delivered:
            // previous time 20 with new times [20, 30, 40] gives index 1, and 20 is not sent
            // twice.
            eventIndex = Util.binarySearchCeil(presentationTimesUs, previousEventTime, false, false);
        }
    }

    @Override
    public boolean isReady() {
        // All events are held in memory, so there is never anything to wait for or load.
        return true;
    }

    @Override
    public void maybeThrowError() throws IOException {
        // Do nothing.
    }

    @Override
    public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
        boolean eventTimesEnded = eventIndex == presentationTimesUs.length;
        // Only a finished non-live stream ends; a live one at its end reports nothing read and
        // waits for an update.
        if (eventTimesEnded && !live) {
            buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
            return C.RESULT_BUFFER_READ;
        }
        // The format goes out before any sample, and again whenever it is requested.
        if ((readFlags & FLAG_REQUIRE_FORMAT) != 0 || !formatSent) {
            formatHolder.format = format;
            formatSent = true;
            return C.RESULT_FORMAT_READ;
        }
        int sampleIndex = eventIndex;
        if (eventTimesEnded) {
            return C.RESULT_NOTHING_READ;
        } else if ((readFlags & FLAG_PEEK) == 0) {
            // Advance first; sampleIndex is the event being read.
            eventIndex++;
        }
        // With sample data omitted, the time and flags are still set.
        if ((readFlags & FLAG_OMIT_SAMPLE_DATA) == 0) {
            byte[] serializedEvent = encoder.encode(eventStream.events[sampleIndex]);

            buffer.ensureSpaceForWrite(serializedEvent.length);
            buffer.data.put(serializedEvent);
        }
        buffer.timeUs = presentationTimesUs[sampleIndex];
        // Every event is a standalone sample.
        buffer.setFlags(C.BUFFER_FLAG_KEY_FRAME);
        return C.RESULT_BUFFER_READ;
    }

    @Override
    public int skipData(long positionUs) {
        // The max keeps the cursor from moving backwards, so a target before the current event
        // skips 0.
        final int newIndex =
                Math.max(eventIndex, Util.binarySearchCeil(presentationTimesUs, positionUs, true, false));
        int skipped = newIndex - eventIndex;
        eventIndex = newIndex;
        return skipped;
    }
}
