/*
 * One class serves three roles through three shared instances. As a Bundleable.Creator it rebuilds
 * a VideoSize from a Bundle. As a CrashlyticsReportJsonTransform.a_2, its b method hands the
 * JsonReader to CrashlyticsReportJsonTransform.a. As a DrmSessionReference, its release calls
 * DrmSessionReference.a().
 */
package media.drm;

import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

public final class VideoSizeBundleCreator implements DrmSessionManager.DrmSessionReference, Bundleable.Creator,
        CrashlyticsReportJsonTransform.a_2 {
    public static final VideoSizeBundleCreator FIRST = new VideoSizeBundleCreator(0);
    public static final VideoSizeBundleCreator SECOND = new VideoSizeBundleCreator(1);
    public static final VideoSizeBundleCreator THIRD = new VideoSizeBundleCreator(2);

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // Keys come from VideoSize.a with indexes 0 to 3; absent entries fall back to 0, 0, 0 and
        // 1.0f, so an empty Bundle yields new VideoSize(0, 0, 0, 1.0f).
        int i = bundle.getInt(VideoSize.a(0), 0);
        int i2 = bundle.getInt(VideoSize.a(1), 0);
        int i3 = bundle.getInt(VideoSize.a(2), 0);
        float f = bundle.getFloat(VideoSize.a(3), 1.0f);
        return new VideoSize(i, i2, i3, f);
    }

    // The kind is not stored; every instance serves all three interfaces.
    public VideoSizeBundleCreator(int kind) {}

    @Override
    public Object b(JsonReader reader) {
        return CrashlyticsReportJsonTransform.a(reader);
    }

    @Override // com.google.android.exoplayer2.drm.DrmSessionManager.DrmSessionReference
    public void release() {
        DrmSessionManager.DrmSessionReference.a();
    }
}
