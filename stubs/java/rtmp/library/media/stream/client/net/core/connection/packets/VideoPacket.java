// Stand-in for the RTMP client library (not served by any registry): a video packet's data.
package rtmp.library.media.stream.client.net.core.connection.packets;

import okio.Buffer;

public class VideoPacket extends Packet {
    public Buffer data;
}
