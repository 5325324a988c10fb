// Stand-in for the media SDK's live publishing engine (camera, encoder and publishing server: a device and a
// server, not rebuilt): a plain base of the video clients, with the state they share.
package io.privobex.android.sdk.streaming.proguard;

import android.graphics.SurfaceTexture;

public abstract class BaseVideoClient {
    public final Object lock = new Object();
    public final StreamConfig config;
    public ScreencastEncoder encoder;
    public boolean started;

    public BaseVideoClient(StreamConfig config) {
        this.config = config;
    }

    public void configure(PrepareRequest request, int width, int height) {
        config.width = width;
        config.height = height;
    }

    public abstract boolean setEnabled(boolean enabled);

    public abstract boolean isPaused();

    public abstract boolean isRecording();

    public abstract boolean isSeekable();

    public abstract int getRotation();

    public abstract void prepare(PrepareRequest request) throws Exception;

    public abstract boolean start2(SessionOptions options);

    public abstract boolean stop();

    public abstract boolean reset();

    public abstract void setBitrate(int bitrate);

    public abstract int getBitrate();

    public abstract void onSizeChanged(int width, int height);

    public abstract boolean onSurfaceChanged(SurfaceTexture surface, int width, int height);

    public abstract void onRecordingEvent(ClientEvent clientEvent);
}
