// Stand-in for the RTMP client library (not served by any registry): an audio packet's data.
package rtmp.library.media.stream.client.net.core.connection.packets;

import okio.Buffer;

public class AudioPacket extends Packet {
    public Buffer data;
}
