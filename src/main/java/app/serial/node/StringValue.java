/*
 * Encodes ASCII strings as a length prefix counted as two bytes plus the string's bytes, preceded
 * by the tag byte 2 when compact is false. The static helpers serve both this class and the map
 * keys in MapValue. readBytes can resume from bytes a caller has already pulled into a buffer.
 * size and encodedSize apply the same overhead: two bytes when compact and three otherwise.
 */
package app.serial.node;

import java.io.IOException;
import java.nio.charset.Charset;

import app.Amf0Codec;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;

public class StringValue implements Encodable {

    /**
     * Java's encoder replaces characters outside ASCII, so those characters do not round-trip.
     */
    public static final Charset charset = Charset.forName("ASCII");
    public ByteString bytes;
    public boolean compact;
    public int cachedSize = -1;

    public int size() {
        // the Value length is cached
        if (cachedSize == -1) {
            this.cachedSize = compact ? 2 : 3;
            this.cachedSize += bytes.size();
        }

        return this.cachedSize;
    }

    // return the encoded size, but do not store it
    public static int encodedSize(ByteString bytes, boolean compact) {
        // For example, "abc" costs 3 + 2 = 5 bytes when compact, or 3 + 3 = 6 bytes with the tag.
        return bytes.size() + (compact ? 2 : 3);
    }


    /**
     * abuffer may already hold leading bytes read by the caller. Those bytes are used first, and
     * only the shortfall is pulled from source. A null abuffer starts empty.
     */
    public static ByteString readBytes(BufferedSource source, boolean compact, Buffer abuffer) throws IOException {
        Buffer buffer;

        if (abuffer != null) {
            buffer = abuffer;
        } else {
            buffer = new Buffer();
        }

        // Non-compact input starts with a tag byte, which is dropped from whichever place holds
        // the next unread byte.
        if (!compact) {
            if (buffer.size() == 0) {
                source.skip(1);
            } else {
                buffer.skip(1);
            }
        }

        // Read size
        if (buffer.size() < 2) {
            // Tops the buffer up to two bytes for the length. A MapValue caller already supplies
            // three bytes, so nothing is read here in that case.
            source.readFully(buffer, 2 - buffer.size());
        }

        int size = Amf0Codec.readLength(buffer);

        // Only the bytes not already buffered are read, and readByteString then takes exactly size
        // bytes.
        if (buffer.size() < size) {
            source.readFully(buffer, size - buffer.size());
        }

        ByteString bytes = buffer.readByteString(size);

        return bytes;
    }

    public static void writeString(BufferedSink sink, String s, boolean compact) throws IOException {
        ByteString bytes = ByteString.encodeString(s, charset);
        writeBytes(sink, bytes, compact);
    }

    public static void writeBytes(BufferedSink sink, ByteString bytes, boolean compact) throws IOException {
        // Tag, length and bytes are assembled first so that the sink gets one writeAll.
        Buffer buffer = new Buffer();

        if (!compact) {
            buffer.writeByte(2);
        }

        buffer.write(Amf0Codec.encodeLength(bytes.size())).write(bytes);

        sink.writeAll(buffer);
    }


    public StringValue() {
    }

    public StringValue(String s, boolean compact) {
        this.setBytes(s);
        this.setCompact(compact);
    }

    public void setBytes(String s) {
        this.bytes = ByteString.encodeString(s, charset);
    }

    public String getString() {
        return bytes.string(charset);
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void write(BufferedSink sink) throws IOException {
        writeBytes(sink, bytes, compact);
    }

    public void read(BufferedSource source) throws IOException {
        this.bytes = readBytes(source, true, null);
        this.cachedSize = 3 + this.bytes.size();
    }
}
