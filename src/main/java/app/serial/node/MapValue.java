/*
 * Holds a string-keyed map of nodes, encoded as a tag byte, then each compact key followed by its
 * value, then the end marker. write builds the whole encoding in a local buffer before handing it
 * to the sink. read loops, taking three bytes at a time until they match the marker, and passes
 * those bytes to StringValue.readBytes as the start of the next key. Both size and read keep
 * cachedSize as the running byte total.
 */
package app.serial.node;

import androidx.collection.SimpleArrayMap;

import java.io.IOException;

import app.Amf0Codec;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;

public class MapValue implements Encodable {

    public static final ByteString endMarker = new Buffer().write(new byte[] {}).readByteString();

    public SimpleArrayMap<String, Encodable> entries = new SimpleArrayMap<>();
    public int cachedSize = -1;

    public int size() {
        // Tag(1,byte), entries(lst), end marker 3 bytes
        if (cachedSize == -1) {
            // Tag byte first. For example, one key "id" holding a double gives 1 + (2 + 2) + 9 + 3
            // = 17.
            this.cachedSize = 1;
            for (int i = 0; i < this.entries.size(); i++) {
                this.cachedSize += StringValue.encodedSize(ByteString.encodeString(entries.keyAt(i), StringValue.charset), true);
                this.cachedSize += entries.valueAt(i).size();
            }

            this.cachedSize += 3; // Keine Eintrage = 4 Bytes
        }
        return this.cachedSize;
    }

    public void write(BufferedSink sink) throws IOException {
        // Encoding into a local buffer means the sink receives the complete map in a single
        // writeAll.
        Buffer buffer = new Buffer();

        buffer.writeByte(3);

        for (int n = 0; n < entries.size(); n++) {

            StringValue.writeString(buffer, entries.keyAt(n), true);

            Encodable value = entries.valueAt(n);

            value.write(buffer);
        }

        buffer.write(endMarker);

        sink.writeAll(buffer);
    }

    public void read(BufferedSource source) throws IOException {
        this.cachedSize = 1;

        while (true) {

            // Small buffer for reading the map header
            Buffer buffer = new Buffer();
            // These three bytes are either the end marker or the leading bytes of a compact key,
            // which readBytes reuses instead of reading them again.
            source.readFully(buffer, 3);

            if ((buffer.getByte(0) == endMarker.getByte(0)) && (buffer.getByte(1) == endMarker.getByte(1)) && (buffer.getByte(2) == endMarker.getByte(2))) {
                this.cachedSize += 3;
                return;
            }

            ByteString name = StringValue.readBytes(source, true, buffer);
            this.cachedSize += StringValue.encodedSize(name, true);
            Encodable value = Amf0Codec.readValue(source);

            this.cachedSize += value.size();
            // A repeated key replaces the earlier value, yet both pairs have already been added to
            // cachedSize.
            entries.put(name.string(StringValue.charset), value);
        }
    }
}
