// Stand-in for the media SDK's live publishing engine (camera, encoder and publishing server: a device and a
// server, not rebuilt): a plain screencast stream configuration.
package io.privobex.android.sdk.streaming;

public class ScreencastStreamConfig {
    public Resolution resolution = Resolution._720p;
}
