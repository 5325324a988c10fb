// Stand-in for the media SDK's live publishing engine (camera, encoder and publishing server: a device and a
// server, not rebuilt): a plain encoder's frame signal.
package io.privobex.android.sdk.streaming.proguard;

public interface EncoderFrameListener {
    void notifyFrameAvailable();
}
