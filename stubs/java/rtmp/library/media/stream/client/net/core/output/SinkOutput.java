// Stand-in for the RTMP client library (not served by any registry): where a played stream goes.
package rtmp.library.media.stream.client.net.core.output;

import okio.Sink;

public class SinkOutput {
    public final Sink sink;

    public SinkOutput(Sink sink) {
        this.sink = sink;
    }
}
