/*
 * Forwards platform MediaDrm events to an ExoPlayer OnEventListener, passing the stored
 * FrameworkMediaDrm in place of the platform MediaDrm argument, so the listener sees the ExoPlayer
 * wrapper; session id, event, extra and data pass through unchanged.
 */
package media.drm;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

public final class DrmEventForwarder implements MediaDrm.OnEventListener {
    public final FrameworkMediaDrm drm;
    public final ExoMediaDrm.OnEventListener listener;

    @Override // android.media.MediaDrm.OnEventListener
    public final void onEvent(MediaDrm mediaDrm, byte[] sessionId, int event, int extra, byte[] data) {
        FrameworkMediaDrm frameworkMediaDrm = this.drm;
        this.listener.onEvent(frameworkMediaDrm, sessionId, event, extra, data);
    }

    public DrmEventForwarder(FrameworkMediaDrm drm, ExoMediaDrm.OnEventListener listener) {
        this.drm = drm;
        this.listener = listener;
    }
}
