/*
 * Map variant that writes tag 8 and a four-byte entry count ahead of the same key/value run and
 * end marker that MapValue uses.
 */
package app.serial.node;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;

public class PrefixedMapValue extends MapValue {

    @Override
    public int size() {
        if (cachedSize == -1) {
            // Adds the count's four bytes to the base total, so the one-entry example of 17
            // becomes 21.
            cachedSize = 4 + super.size();
        }
        return cachedSize;
    }

    @Override
    public void write(BufferedSink sink) throws IOException {
        Buffer buffer = new Buffer();

        buffer.writeByte(8);
        // The entry count is written as a four-byte big-endian int.
        buffer.writeInt(entries.size());

        for (int n = 0; n < entries.size(); n++) {

            StringValue.writeString(buffer, entries.keyAt(n), true);

            Encodable value = entries.valueAt(n);

            value.write(buffer);
        }

        buffer.write(endMarker);

        sink.writeAll(buffer);
    }

    @Override
    public void read(BufferedSource source) throws IOException {
        // skip the length and read normally
        source.skip(4);

        // The skipped count is not compared with the entries, and reading stops only at the end
        // marker.
        super.read(source);

        // add length for the magic 4 Bytes
        cachedSize += 4;
    }
}
