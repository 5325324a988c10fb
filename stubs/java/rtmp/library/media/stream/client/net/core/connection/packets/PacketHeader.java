// Stand-in for the RTMP client library (not served by any registry): a packet header's fields.
package rtmp.library.media.stream.client.net.core.connection.packets;

public class PacketHeader {
    public int chunkStreamId;
    public int messageStreamId;
    public int timestamp;
    public int packetLength;
}
