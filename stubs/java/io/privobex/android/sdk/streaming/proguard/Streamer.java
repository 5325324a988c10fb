// Stand-in for the media SDK's live publishing engine (camera, encoder and publishing server: a device and a
// server, not rebuilt): a plain publisher: it keeps its listeners and settings, stays idle, and every step that needs the
// camera, the encoder or the publishing server fails with a PrepareException.
package io.privobex.android.sdk.streaming.proguard;

import android.view.TextureView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import io.privobex.android.sdk.authentication.identity.Identity;
import io.privobex.android.sdk.streaming.BaseImageFilter;
import io.privobex.android.sdk.streaming.CameraController;
import io.privobex.android.sdk.streaming.LiveEventConfig;
import io.privobex.android.sdk.streaming.ScreencastStreamConfig;
import io.privobex.android.sdk.streaming.StreamConfig;
import io.privobex.android.sdk.streaming.StreamStatsReport;
import io.privobex.android.sdk.streaming.error.PrepareException;
import io.privobex.android.sdk.streaming.interfaces.EventListener;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class Streamer {
    public final Identity identity;
    public final Set<EventListener> listeners = new LinkedHashSet<>();
    public boolean audioEnabled = true;
    public int statsPeriod;
    public BaseImageFilter filter;

    public Streamer(Identity identity) {
        this.identity = identity;
    }

    private static <T> Task<T> unavailable() {
        return Tasks.forException(new PrepareException("No camera, encoder or publishing server in this stand-in"));
    }

    public Task<Void> destroy() {
        listeners.clear();
        return Tasks.forResult(null);
    }

    public boolean addEventListener(EventListener listener) {
        return listeners.add(listener);
    }

    public void addEventListeners(EventListener... added) {
        listeners.addAll(Arrays.asList(added));
    }

    public boolean removeEventListener(EventListener listener) {
        return listeners.remove(listener);
    }

    public void removeAllEventListeners() {
        listeners.clear();
    }

    public int getStreamState() {
        return 0;
    }

    public Task<Void> prepare(ScreencastStreamConfig config) {
        return unavailable();
    }

    public Task<CameraController> prepare(StreamConfig config, TextureView textureView) {
        return unavailable();
    }

    public Task<String> createLiveEvent(LiveEventConfig config) {
        return unavailable();
    }

    public Task<String> startStreaming(String eventId) {
        return unavailable();
    }

    public Task<Void> startStreamingWithStreamKey(String streamKey) {
        return unavailable();
    }

    public Task<Void> endLiveEvent(String eventId) {
        return unavailable();
    }

    public Task<Void> stopStreaming(boolean endEvent) {
        return Tasks.forResult(null);
    }

    public void setAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    public void setStreamStatsReportUpdatePeriod(int period) {
        statsPeriod = period;
    }

    public StreamStatsReport getStreamStatsReport() {
        return null;
    }

    public boolean setFilter(BaseImageFilter filter) {
        this.filter = filter;
        return true;
    }
}
