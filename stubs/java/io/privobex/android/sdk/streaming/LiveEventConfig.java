// Stand-in for the media SDK's live publishing engine (camera, encoder and publishing server: a device and a
// server, not rebuilt): a plain description of a live event to create.
package io.privobex.android.sdk.streaming;

public class LiveEventConfig {
    public String title;
    public String synopsis;
}
