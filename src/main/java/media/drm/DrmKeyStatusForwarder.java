/*
 * Forwards platform key-status changes to an ExoPlayer OnKeyStatusChangeListener, passing the
 * stored FrameworkMediaDrm instead of the platform MediaDrm and converting the key list into
 * ExoPlayer's own KeyStatus type before the call.
 */
package media.drm;

import android.media.MediaDrm;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DrmKeyStatusForwarder implements MediaDrm.OnKeyStatusChangeListener {
    public final FrameworkMediaDrm drm;
    public final ExoMediaDrm.OnKeyStatusChangeListener listener;

    @Override // android.media.MediaDrm.OnKeyStatusChangeListener
    public final void onKeyStatusChange(MediaDrm mediaDrm, byte[] sessionId, List keyInformation, boolean hasNewUsableKey) {
        FrameworkMediaDrm frameworkMediaDrm = this.drm;
        ExoMediaDrm.OnKeyStatusChangeListener listener = this.listener;
        // Each platform KeyStatus becomes an ExoMediaDrm.KeyStatus with the same status code and
        // key id, in the same order; an empty list gives an empty list, and hasNewUsableKey is
        // passed through as given.
        ArrayList<ExoMediaDrm.KeyStatus> arrayList = new ArrayList<>();
        Iterator it = keyInformation.iterator();
        while (it.hasNext()) {
            MediaDrm.KeyStatus keyStatus = (MediaDrm.KeyStatus) it.next();
            arrayList.add(new ExoMediaDrm.KeyStatus(keyStatus.getStatusCode(), keyStatus.getKeyId()));
        }
        listener.onKeyStatusChange(frameworkMediaDrm, sessionId, arrayList, hasNewUsableKey);
    }

    public DrmKeyStatusForwarder(FrameworkMediaDrm drm, ExoMediaDrm.OnKeyStatusChangeListener listener) {
        this.drm = drm;
        this.listener = listener;
    }
}
