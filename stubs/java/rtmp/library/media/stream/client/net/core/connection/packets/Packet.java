// Stand-in for the RTMP client library (not served by any registry): a packet with its header.
package rtmp.library.media.stream.client.net.core.connection.packets;

public class Packet {
    public final PacketHeader header = new PacketHeader();
}
