/*
 * A shared provider that returns a FrameworkMediaDrm for the requested scheme UUID. When the
 * platform throws UnsupportedDrmException, it logs the failure and returns a DummyExoMediaDrm, so
 * that exception never reaches callers.
 */
package media.drm;

import com.google.android.exoplayer2.drm.DummyExoMediaDrm;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.util.Log;

import java.util.UUID;

public final class FrameworkDrmProvider implements ExoMediaDrm.Provider {
    public static final FrameworkDrmProvider INSTANCE = new FrameworkDrmProvider();

    @Override // com.google.android.exoplayer2.drm.ExoMediaDrm.Provider
    public final ExoMediaDrm acquireExoMediaDrm(UUID uuid) {
        ExoMediaDrm drm;
        try {
            drm = FrameworkMediaDrm.newInstance(uuid);
        } catch (UnsupportedDrmException e) {
            String uuidText = String.valueOf(uuid);
            // 53 is the length of the fixed text around the UUID: the 52-character prefix plus the
            // closing period. A 36-character UUID string therefore gives an exact capacity of 89.
            int capacity = uuidText.length() + 53;
            Log.e("FrameworkMediaDrm",
                    new StringBuilder(capacity).append("Failed to instantiate a FrameworkMediaDrm for uuid: ").append(uuidText)
                    .append(".").toString());
            // Falls back to a media DRM that supports nothing.
            drm = new DummyExoMediaDrm();
        }
        return drm;
    }
}
