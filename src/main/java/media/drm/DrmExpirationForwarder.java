/*
 * Forwards platform MediaDrm expiration updates to an ExoPlayer OnExpirationUpdateListener,
 * passing the stored FrameworkMediaDrm in place of the platform MediaDrm argument, which is
 * ignored; the session id and expiration time reach the listener exactly as the platform supplied
 * them.
 */
package media.drm;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

public final class DrmExpirationForwarder implements MediaDrm.OnExpirationUpdateListener {
    public final FrameworkMediaDrm drm;
    public final ExoMediaDrm.OnExpirationUpdateListener listener;

    @Override // android.media.MediaDrm.OnExpirationUpdateListener
    public final void onExpirationUpdate(MediaDrm mediaDrm, byte[] sessionId, long expirationTime) {
        FrameworkMediaDrm frameworkMediaDrm = this.drm;
        this.listener.onExpirationUpdate(frameworkMediaDrm, sessionId, expirationTime);
    }

    public DrmExpirationForwarder(FrameworkMediaDrm drm, ExoMediaDrm.OnExpirationUpdateListener listener) {
        this.drm = drm;
        this.listener = listener;
    }
}
