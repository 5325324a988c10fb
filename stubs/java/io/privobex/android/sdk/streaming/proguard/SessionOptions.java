// Stand-in for the media SDK's live publishing engine (camera, encoder and publishing server: a device and a
// server, not rebuilt): a plain publishing session's options.
package io.privobex.android.sdk.streaming.proguard;

public class SessionOptions {
    public int bitrate;
}
