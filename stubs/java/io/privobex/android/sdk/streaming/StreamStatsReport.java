// Stand-in for the media SDK's live publishing engine (camera, encoder and publishing server: a device and a
// server, not rebuilt): a plain stream statistics report.
package io.privobex.android.sdk.streaming;

public class StreamStatsReport {
    public double videoBitrate;
    public double audioBitrate;
    public double fps;
}
