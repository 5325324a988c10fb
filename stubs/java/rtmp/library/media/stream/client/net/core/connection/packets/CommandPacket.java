// Stand-in for the RTMP client library (not served by any registry): a command and its arguments.
package rtmp.library.media.stream.client.net.core.connection.packets;

import java.util.ArrayList;
import java.util.List;

import app.serial.node.Encodable;
import app.serial.node.StringValue;

public class CommandPacket extends Packet {
    public final String name;
    public final int transactionId;
    public final List<Encodable> data = new ArrayList<>();

    public CommandPacket(String name, int transactionId) {
        this.name = name;
        this.transactionId = transactionId;
    }

    public void addData(Encodable value) {
        data.add(value);
    }

    public void addData(String value) {
        data.add(new StringValue(value, false));
    }
}
