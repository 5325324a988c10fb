/*
 * Implements three callback interfaces in one class. As an event-store step, apply takes an open
 * SQLiteDatabase and lists each transport context that has at least one stored event. As a
 * Bundleable creator, fromBundle rebuilds a Timeline.Period from keys produced by
 * Timeline.Period.a. As an ID3 frame predicate, evaluate rejects every frame. The constructor
 * ignores its variant number, so the three singletons behave identically.
 */
package app.bundle;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared implementation behind three singleton variants: reads the transport contexts
 * that have events, restores a {@link Timeline.Period} from a {@link Bundle}, and
 * acts as an ID3 frame predicate that matches no frame.
 */
public final class TransportContextReader implements SQLiteEventStore.b_2, Bundleable.Creator, Id3Decoder.FramePredicate {

    public static final TransportContextReader VARIANT_1 = new TransportContextReader(1);

    public static final TransportContextReader VARIANT_2 = new TransportContextReader(2);

    public static final TransportContextReader VARIANT_3 = new TransportContextReader(3);

    @Override
    public Object apply(Object input) {
        SQLiteDatabase db = (SQLiteDatabase) input;
        Encoding f = SQLiteEventStore.f;
        // Joining on events and using DISTINCT yields one row per context that has events, however
        // many it has; try-with-resources closes the cursor even if a read throws.
        try (Cursor cursor = db.rawQuery(
                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                new String[0])) {
            List<TransportContext> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Columns are read by their position in the SELECT list: 1 is the backend name and
                // 2 the priority number, converted through PriorityMapping.
                TransportContext.Builder builder = TransportContext.builder()
                        .setBackendName(cursor.getString(1))
                        .setPriority(PriorityMapping.valueOf(cursor.getInt(2)));

                String extras = cursor.getString(3);
                // A null extras column stays null; otherwise it is Base64-decoded with default
                // flags (0).
                builder.setExtras(extras == null ? null : Base64.decode(extras, 0));
                result.add(builder.build());
            }
            // An empty list is returned when no context has events.
            return result;
        }
    }

    /**
     * Keys come from Timeline.Period.a with indices 0 to 4. Missing keys fall back to window index
     * 0, duration C.TIME_UNSET, position 0 and not a placeholder.
     */
    @Override
    public Bundleable fromBundle(Bundle bundle) {
        int windowIndex = bundle.getInt(Timeline.Period.a(0), 0);
        long durationUs = bundle.getLong(Timeline.Period.a(1), C.TIME_UNSET);
        long positionInWindowUs = bundle.getLong(Timeline.Period.a(2), 0L);
        boolean isPlaceholder = bundle.getBoolean(Timeline.Period.a(3));
        Bundle adGroupBundle = bundle.getBundle(Timeline.Period.a(4));
        // Without a nested ad bundle the period gets AdPlaybackState.NONE.
        AdPlaybackState adPlaybackState = adGroupBundle != null
                ? AdPlaybackState.CREATOR.fromBundle(adGroupBundle)
                : AdPlaybackState.NONE;
        Timeline.Period result = new Timeline.Period();
        // The id and uid arguments are left null because the bundle carries neither.
        result.set(
                null,
                null,
                windowIndex,
                durationUs,
                positionInWindowUs,
                adPlaybackState,
                isPlaceholder);
        return result;
    }

    public TransportContextReader(int variant) {}

    /**
     * Returns false for every frame whatever the version or ID bytes, so a decoder given this
     * predicate skips all frames.
     */
    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        Id3Decoder.FramePredicate framePredicate = Id3Decoder.NO_FRAMES_PREDICATE;
        return false;
    }

}
