package app.media;

import android.support.v4.media.session.PlaybackStateCompat;

import io.privobex.android.sdk.media.PrivobexMediaService;

/**
 * Stops the {@link PrivobexMediaService} when its media session has a playback state that is not playing.
 */
public class StopServiceRunnable implements Runnable {

    public final PrivobexMediaService service;

    public StopServiceRunnable(PrivobexMediaService service) {
        this.service = service;
    }

    @Override
    public void run() {
        PlaybackStateCompat stateCompat = service.mediaSession.getController().getPlaybackState();
        // A null state keeps the service running; only a known state other than playing stops it.
        if (stateCompat != null && stateCompat.getState() != PlaybackStateCompat.STATE_PLAYING) {
            service.stopSelf();
        }
    }
}
