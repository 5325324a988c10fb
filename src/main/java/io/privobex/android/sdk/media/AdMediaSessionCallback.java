/*
 * Routes media session commands while an ad is playing. Requests whose extras carry "AD_TAG" are
 * played by the parent callback. Any other play, prepare, queue-skip or stop request swaps the
 * session's callback to the one stored under "ACTION_PLAY_CONTENT" and forwards the same call to
 * it, so later commands go there too. Fast-forward, rewind, seek and skip next or previous do
 * nothing here.
 */
package io.privobex.android.sdk.media;

import android.net.Uri;
import android.os.Bundle;

import androidx.collection.SimpleArrayMap;

import java.io.Serializable;

public final class AdMediaSessionCallback extends PrivobexPlaybackCallback {
    public AdMediaSessionCallback(PrivobexMediaService privobexMediaService) {
        super(privobexMediaService);
        // Marks the shared state builder's active queue item id as -2 from construction on.
        stateBuilder.setActiveQueueItemId(-2L);
    }

    @Override
    public void onPrepareFromMediaId(String mediaId, Bundle extras) {
        // Handing the request over means installing the content callback on the session before
        // forwarding, so the session's next commands reach it rather than this one.
        PrivobexPlaybackCallback cb = service.playbacks.get("ACTION_PLAY_CONTENT");
        service.mediaSession.setCallback(cb);
        cb.onPrepareFromMediaId(mediaId, extras);
    }

    @Override
    public void onPrepareWithExtras(Bundle extras) {
        // A prepare request that carries an ad tag starts playback of that tag's URI at once.
        // Without an "AD_TAG" it is ignored.
        if (extras != null && extras.containsKey("AD_TAG")) {
            onPlayFromUri(Uri.parse(extras.getString("AD_TAG")), extras);
        }
    }

    @Override
    public void onFastForward() {
    }

    @Override
    public void onPlayFromMediaId(String mediaId, Bundle extras) {
        PrivobexPlaybackCallback cb = service.playbacks.get("ACTION_PLAY_CONTENT");
        service.mediaSession.setCallback(cb);
        cb.onPlayFromMediaId(mediaId, extras);
    }

    @Override
    public void onPlayFromUri(Uri uri, Bundle extras) {
        if (extras != null && extras.containsKey("AD_TAG")) {
            // Only ad requests stay with this callback.
            super.onPlayFromUri(uri, extras);
        } else {
            // Load non-ad videos
            PrivobexPlaybackCallback cb = service.playbacks.get("ACTION_PLAY_CONTENT");
            service.mediaSession.setCallback(cb);
            // The extras are not passed on, so the content callback sees null.
            cb.onPlayFromUri(uri, null);
        }
    }

    @Override
    public void onRewind() {
    }

    @Override
    public void onSeekTo(long pos) {
    }

    @Override
    public void onSkipToNext() {
    }

    @Override
    public void onSkipToPrevious() {
    }

    @Override
    public void onSkipToQueueItem(long id) {
        PrivobexPlaybackCallback cb = service.playbacks.get("ACTION_PLAY_CONTENT");
        service.mediaSession.setCallback(cb);
        cb.onSkipToQueueItem(id);
    }

    @Override
    public void onStop() {
        PrivobexPlaybackCallback cb = service.playbacks.get("ACTION_PLAY_CONTENT");
        service.mediaSession.setCallback(cb);
        cb.onStop();
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                                   float pixelWidthHeightRatio) {
        // Reports the ad's pixel size to the service as extras. Rotation and aspect ratio are not
        // kept.
        SimpleArrayMap<String, Serializable> extras = new SimpleArrayMap<>();
        extras.put("KEY_AD_VIDEO_HEIGHT", height);
        extras.put("KEY_AD_VIDEO_WIDTH", width);
        service.putExtras(extras);
    }
}
