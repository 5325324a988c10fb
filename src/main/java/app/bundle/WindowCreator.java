/*
 * Implements several callback interfaces in one class. As an event-store function, apply wraps the
 * given Throwable in a SynchronizationException about timing out while opening the database and
 * throws it, so it never returns normally. As a Bundleable creator, fromBundle rebuilds a
 * Timeline.Window from keys made by Timeline.Window.a. The constructor ignores its variant number,
 * so both singletons behave the same.
 */
package app.bundle;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.androidbrowserhelper.trusted.QualityEnforcer;

/**
 * Shared implementation behind two singleton variants: turns a database open timeout
 * into a {@link SynchronizationException} and restores a {@link Timeline.Window}
 * from a {@link Bundle}.
 */
public final class WindowCreator implements SQLiteEventStore.b_2, Bundleable.Creator, QualityEnforcer.a_2 {

    public static final WindowCreator VARIANT_2 = new WindowCreator(2);

    public static final WindowCreator VARIANT_3 = new WindowCreator(3);

    @Override
    public Object apply(Object input) {
        Throwable th = (Throwable) input;
        Encoding encoding = SQLiteEventStore.f;
        // The input, cast to Throwable, becomes the cause, so the original stack trace survives in
        // the thrown exception.
        throw new SynchronizationException("Timed out while trying to open db.", th);
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Keys use Timeline.Window.a with indices 1 to 13, each matching one field of the window.
        @Nullable Bundle mediaItemBundle = bundle.getBundle(Timeline.Window.a(1));
        // The nested bundles for the media item and the live configuration are restored through
        // their own CREATORs and stay null when absent.
        @Nullable MediaItem mediaItem =
                mediaItemBundle != null ? MediaItem.CREATOR.fromBundle(mediaItemBundle) : null;
        // Absent time fields default to C.TIME_UNSET and absent flags to false. The default
        // position, period indices and first-period position default to 0.
        long presentationStartTimeMs =
                bundle.getLong(Timeline.Window.a(2), C.TIME_UNSET);
        long windowStartTimeMs = bundle.getLong(Timeline.Window.a(3), C.TIME_UNSET);
        long elapsedRealtimeEpochOffsetMs =
                bundle.getLong(Timeline.Window.a(4), C.TIME_UNSET);
        boolean isSeekable = bundle.getBoolean(Timeline.Window.a(5), false);
        boolean isDynamic = bundle.getBoolean(Timeline.Window.a(6), false);
        @Nullable
        Bundle liveConfigurationBundle = bundle.getBundle(Timeline.Window.a(7));
        @Nullable
        MediaItem.LiveConfiguration liveConfiguration =
                liveConfigurationBundle != null
                        ? MediaItem.LiveConfiguration.CREATOR.fromBundle(liveConfigurationBundle)
                        : null;
        boolean isPlaceholder = bundle.getBoolean(Timeline.Window.a(8), false);
        long defaultPositionUs = bundle.getLong(Timeline.Window.a(9), 0L);
        long durationUs = bundle.getLong(Timeline.Window.a(10), C.TIME_UNSET);
        int firstPeriodIndex = bundle.getInt(Timeline.Window.a(11), 0);
        int lastPeriodIndex = bundle.getInt(Timeline.Window.a(12), 0);
        long positionInFirstPeriodUs = bundle.getLong(Timeline.Window.a(13), 0L);
        Timeline.Window result = new Timeline.Window();
        // The static Timeline.Window.a fills the uid slot and the manifest is null, since neither
        // is read from the bundle.
        result.set(
                Timeline.Window.a,
                mediaItem,
                null,
                presentationStartTimeMs,
                windowStartTimeMs,
                elapsedRealtimeEpochOffsetMs,
                isSeekable,
                isDynamic,
                liveConfiguration,
                defaultPositionUs,
                durationUs,
                firstPeriodIndex,
                lastPeriodIndex,
                positionInFirstPeriodUs);
        // set() takes no placeholder argument, so the flag is assigned afterwards.
        result.isPlaceholder = isPlaceholder;
        return result;
    }

    public WindowCreator(int variant) {}

}
