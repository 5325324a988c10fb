// Stand-in for the media SDK's live publishing engine (camera, encoder and publishing server: a device and a
// server, not rebuilt): a plain screen encoder: it takes its settings and frames and encodes nothing; prepare reports that
// there is no encoder.
package io.privobex.android.sdk.streaming.proguard;

import android.graphics.SurfaceTexture;

public class ScreencastEncoder implements EncoderFrameListener {
    public final StreamConfig config;
    public SurfaceTexture surfaceTexture;
    public int bitrate;
    public int frames;

    public ScreencastEncoder(StreamConfig config) {
        this.config = config;
    }

    public boolean prepare(PrepareRequest request) {
        return false;
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceTexture = surfaceTexture;
    }

    public void start(SessionOptions options) {
    }

    public void stop() {
    }

    public void release() {
        surfaceTexture = null;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getBitrate() {
        return bitrate;
    }

    @Override
    public void notifyFrameAvailable() {
        frames++;
    }
}
