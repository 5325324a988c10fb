/*
 * Media session that, on construction, registers its token with the owning browser service and
 * enables media-button and transport-control handling. It also goes active and starts with empty
 * extras and metadata. It remembers the last callback set, so setPlaybackStateIfCurrent can ignore
 * state updates from a callback that has since been replaced.
 */
package app.media;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.MediaBrowserServiceCompat;

public class MediaSessionWrapper extends MediaSessionCompat {

    public Callback callback;

    public MediaSessionWrapper(Context context, String tag, ComponentName compName,
                               PendingIntent mbrIntent) {
        super(context, tag, compName, null);

        // The context must be a MediaBrowserServiceCompat, or this cast throws ClassCastException.
        MediaBrowserServiceCompat service = (MediaBrowserServiceCompat) context;
        service.setSessionToken(getSessionToken());

        Bundle extras = new Bundle();
        setExtras(extras);

        int flags = FLAG_HANDLES_MEDIA_BUTTONS | FLAG_HANDLES_TRANSPORT_CONTROLS;
        setFlags(flags);
        setActive(true);
        setMetadata(new MediaMetadataCompat.Builder().build());
    }

    public void setPlaybackStateIfCurrent(Callback callback, PlaybackStateCompat state) {
        // This is a reference comparison: only the exact object last passed to setCallback may
        // publish state, and all others are silently ignored.
        if (this.callback != callback) {
            return;
        }
        super.setPlaybackState(state);
    }

    @Override
    public void setCallback(Callback callback, Handler handler) {
        this.callback = callback;
        super.setCallback(callback, handler);
    }
}
