// Stand-in for the RTMP client library (not served by any registry): a plain connection with the
// members the SDK calls. It has no RTMP transport: connect() reports that nothing was connected.
package rtmp.library.media.stream.client.net.core.connection;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import app.serial.node.DoubleValue;
import app.serial.node.StringValue;
import io.privobex.android.sdk.streaming.base.rtmp.RtmpClient;
import rtmp.library.media.stream.client.net.core.connection.packets.Packet;
import rtmp.library.media.stream.client.net.core.output.SinkOutput;
import rtmp.library.media.stream.client.net.core.output.StreamIndex;

public class RtmpConnection {
    public final RtmpClient.EventHandler eventHandler;
    public final long timeout;
    public boolean connected;
    public int currentStreamId;
    public String publishType;
    public int transactionIdCounter;
    public String streamName;
    public boolean publishStarted;
    public String serverInfo;
    public String publishError;
    public DoubleValue serverId;
    public StringValue serverIpAddr;
    public DoubleValue serverPid;
    public final PacketFactory packetFactory = new PacketFactory();
    public long audioBytes;
    public int audioFrameCount;
    public long audioStartTimeMillis;
    public long videoBytes;
    public int videoFrameCount;
    public long videoStartTimeMillis;
    public final AtomicInteger videoFrameCacheNumber = new AtomicInteger();
    public int videoWidth;
    public int videoHeight;

    public RtmpConnection(RtmpClient.EventHandler eventHandler) {
        this(eventHandler, 0L);
    }

    public RtmpConnection(RtmpClient.EventHandler eventHandler, long timeout) {
        this.eventHandler = eventHandler;
        this.timeout = timeout;
    }

    /** Returns whether a connection was made: this stand-in makes none. */
    public boolean connect(String url) throws IOException {
        eventHandler.onRtmpConnecting("connecting " + url);
        eventHandler.onRtmpDisconnected("no RTMP transport in this stand-in");
        return false;
    }

    public void play(StreamIndex index) throws IllegalStateException, IOException {
        requireConnected();
    }

    public void play(SinkOutput output) throws IllegalStateException, IOException {
        requireConnected();
    }

    public void sendPacket(Packet packet) {
        requireConnected();
    }

    public void shutdown() {
        connected = false;
    }

    private void requireConnected() {
        if (!connected) {
            throw new IllegalStateException("Not connected to RTMP server");
        }
    }

    public static class PacketFactory {
        public Packet create(int type) {
            return new Packet();
        }
    }
}
