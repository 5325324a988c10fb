// Stand-in for the media SDK's live publishing engine (camera, encoder and publishing server: a device and a
// server, not rebuilt): a plain listener of a publisher's state.
package io.privobex.android.sdk.streaming.interfaces;

public interface EventListener {
    void onStreamStateChanged(int state);
}
