// Stand-in for the RTMP client library (not served by any registry): a stream of a live provider.
package rtmp.library.media.stream.client.net.core.output;

public class StreamIndex {
    public int streamId;
}
