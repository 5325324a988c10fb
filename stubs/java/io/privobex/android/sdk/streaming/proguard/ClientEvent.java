// Stand-in for the media SDK's live publishing engine (camera, encoder and publishing server: a device and a
// server, not rebuilt): a plain recording event of a video client.
package io.privobex.android.sdk.streaming.proguard;

public class ClientEvent {
    public int type;
}
